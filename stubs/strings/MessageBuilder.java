// Stand-in for strings.MessageBuilder, an R8-outlined helper: a StringBuilder started with a string.
package strings;

public class MessageBuilder {

    public static StringBuilder start(String s) {
        return new StringBuilder().append(s);
    }
}
