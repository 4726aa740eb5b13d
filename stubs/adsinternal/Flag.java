// Stand-in for an ads SDK flag: a value with its default.
package adsinternal;

public class Flag<T> {

    public final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
