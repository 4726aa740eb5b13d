// Stand-in for androidx.core.util.Pair (also called util.RangePair): two values, a the first, b the second.
package androidx.core.util;

public class Pair<F, S> {

    public final F a;
    public final S b;

    public Pair(F first, S second) {
        a = first;
        b = second;
    }
}
