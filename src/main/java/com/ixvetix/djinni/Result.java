/*
 * Immutable holder of either a value or an error; only a non-null error marks the result as
 * failed.
 */
package com.ixvetix.djinni;

public class Result<T> {

    private final T value;
    private final Error error;

    private Result(T value, Error error) {
        this.value = value;
        this.error = error;
    }

    /**
     * On error this returns the given fallback, so a failed result never exposes its null value.
     */
    public T resultOr(T value) {
        return isError() ? value : this.value;
    }

    public Error errorOrNull() {
        return isError() ? error : null;
    }

    public static<T>  Result<T> fromResult(T value) {
        return new Result<>(value, null);
    }

    public static<T>  Result<T> fromError(Error error) {
        return new Result<>(null, error);
    }

    public boolean isError() {
        return error != null;
    }
}
