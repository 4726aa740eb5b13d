// Stand-in for RxJava's ExceptionHelper: rethrows what a scheduler callable threw.
package p5;

public final class a_2 {

    /** Throws an Error as it is, gives a RuntimeException back as it is, wraps anything else. */
    public static RuntimeException a(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
