// Stand-in for the Play services ObjectWrapper: an object handed to the SDK side.
package wrapper;

public class Wrapper<T> {

    public final T value;

    public Wrapper(T value) {
        this.value = value;
    }
}
