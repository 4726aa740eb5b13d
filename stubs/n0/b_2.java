// Stand-in for androidx.core.util.Pair (also called util.RangePair): two values, a the first, b the second.
package n0;

public class b_2<F, S> {

    public final F a;
    public final S b;

    public b_2(F first, S second) {
        a = first;
        b = second;
    }
}
