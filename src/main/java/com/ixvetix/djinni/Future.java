/*
 * Wraps a SharedState as a java.util.concurrent.Future. get blocks on the shared state, unwraps
 * its Result and turns a stored error into an ExecutionException. onComplete hands a callback to
 * the same state. Cancellation is not supported, so cancel and isCancelled always return false.
 */
package com.ixvetix.djinni;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public class Future<T> implements java.util.concurrent.Future<T> {
    @Override
    public boolean cancel(boolean b) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return isReady();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        SharedState<T> sharedState = mSharedState.get();
        Result<T> value;
        // A timeout below 1, such as the 0 passed by get(), waits with no limit instead of timing
        // out at once.
        if (timeout < 1)
         value = sharedState.getValue();
        else
         value = sharedState.getValue(timeout, unit);
        if (value.isError()) {
            Throwable error = value.errorOrNull();
            throw new ExecutionException(error.getMessage(), error);
        }
        // On success this returns the stored value, which may itself be null.
        return value.resultOr(null);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            // The untimed path never throws TimeoutException, so the catch only satisfies the
            // checked signature.
            return get(0, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            return null;
        }
    }

    @FunctionalInterface
    public interface CompletionHandler<U> {
        public void handleResult(Result<U> res);
    }

    private final AtomicReference<SharedState<T>> mSharedState;

    Future(SharedState<T> sharedState) {
        mSharedState = new AtomicReference<>(sharedState);
    }

    public boolean isReady() {
        return mSharedState.get().isReady();
    }

    /**
     * Delegates to SharedState.setContinuation, so the handler runs at once on this thread if the
     * value is already set.
     */
    public void onComplete(CompletionHandler<T> completionHandler) {
        mSharedState.get().setContinuation(completionHandler);
    }
}
