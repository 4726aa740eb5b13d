package strings;

/** Ends a message: appends both parts and gives the text. */
public final class Joiner {

    public static String join(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
