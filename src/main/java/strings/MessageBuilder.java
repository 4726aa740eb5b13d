package strings;

/** Starts a message built piece by piece. */
public final class MessageBuilder {

    public static StringBuilder start(String s) {
        return new StringBuilder(s);
    }
}
