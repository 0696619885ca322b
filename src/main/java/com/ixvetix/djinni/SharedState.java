/*
 * One-shot meeting point between a Promise and its Futures. A latch of count 1 opens when setValue
 * or setError stores the Result, and readers block on that latch. A single continuation is either
 * stored for later or run right away. The setters and setContinuation lock on this, so a callback
 * cannot slip in between the ready check and the storing of the result.
 */
package com.ixvetix.djinni;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SharedState<T> {

    public void setContinuation(Future.CompletionHandler<T> callback) {
        synchronized (this) {
            if (!isReady()) {
                // Only one pending callback is kept; a later call replaces an earlier one.
                this.callback = callback;
                return;
            }
        }
        callback.handleResult(this.mResult);
    }

    public Result<T> getValue() throws InterruptedException {
        latch.await();
        return this.mResult;
    }

    public Result<T> getValue(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        // await returns false when the wait expires before the latch opens, and that case is
        // reported as a TimeoutException.
        if (!latch.await(timeout, unit))
            throw new TimeoutException("Future::get timed out after waiting for "+timeout+ " "+unit);
        return this.mResult;
    }

    public void setValue(T value) {
        Future.CompletionHandler<T> cb;
        synchronized (this) {
            mResult = Result.fromResult(value);
            latch.countDown();
            cb = callback;
        }
        // The callback is read inside the lock but invoked after it, on the thread that set the
        // value.
        if (cb != null)
            cb.handleResult(mResult);
    }

    public void setError(Error error) {
        Future.CompletionHandler<T> cb;
        synchronized (this) {
            mResult = Result.fromError(error);
            latch.countDown();
            cb = callback;
        }
        if (cb != null)
            cb.handleResult(mResult);
    }

    public void setError(Throwable e) {
        setError(new Error(e));
    }

    public boolean isReady() {
        return latch.getCount() == 0;
    }

    private final CountDownLatch latch = new CountDownLatch(1);
    private Result<T> mResult;
    private Future.CompletionHandler<T> callback;
}
