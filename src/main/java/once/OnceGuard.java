/*
 * Sets triggered once. A volatile read skips the lock after the first call, and a second check
 * inside the lock settles racing first calls.
 */
package once;

public final class OnceGuard {

    public volatile boolean triggered;

    public void trigger() {
        if (triggered) {
            return;
        }

        synchronized (this) {
            if (triggered) return;
            triggered = true;
        }
    }
}
