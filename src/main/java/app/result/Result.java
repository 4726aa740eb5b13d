/*
 * Holds an outcome in which a success is stored as the value itself and a failure is wrapped in
 * Failure. exceptionOrNull tells them apart by type: it returns the wrapped exception for a
 * Failure and null for anything else, including null.
 */
package app.result;

import java.io.Serializable;

import app.lang.Equality;

/** A discriminated union that encapsulates successful outcome with a value of type {@code T} or a failure. */
public final class Result<T> implements Serializable {

    public static final Throwable exceptionOrNull(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    /** Failure. */
    public static final class Failure implements Serializable {

        public final Throwable exception;
        public Failure(Throwable exception) {
            this.exception = exception;
        }

        /**
         * Two Failures are equal when Equality.areEqual holds for their exceptions.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Failure && Equality.areEqual(this.exception, ((Failure)o).exception);
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ')';
        }
    }
}
