package listeners;

public final class LongMath {

    //this is minus operation with long using Long object

    public static Long subtract(Long a, long b) {
        // Unboxing a throws NullPointerException when a is null. The result is boxed again.
        return a - b;
    }
}
