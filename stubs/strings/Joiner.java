// Stand-in for strings.Joiner, an R8-outlined helper: appends the last parts of a message and gives its text.
package strings;

/** Ends a message: appends both parts and gives the text. */
public final class Joiner {

    public static String join(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
