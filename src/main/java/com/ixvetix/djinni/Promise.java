/*
 * Producer side of the pair: getFuture wraps the same SharedState that setValue and setError write
 * to, so each Future sees whatever this promise sets.
 */
package com.ixvetix.djinni;

import java.util.concurrent.atomic.AtomicReference;

public class Promise<T> {
    private final SharedState<T> mSharedStateReadOnly = new SharedState<>();
    private final AtomicReference<SharedState<T>> mSharedState = new AtomicReference<>(mSharedStateReadOnly);

    public Promise() {
    }

    public Future<T> getFuture() {
        return new Future<T>(mSharedStateReadOnly);
    }

    public void setValue(T value) {
        mSharedState.get().setValue(value);
    }

    public void setError(Throwable error) {
        mSharedState.get().setError(error);
    }
}
