/*
 * Base for one request to the robot, run as a Runnable: run calls the subclass's startOperation
 * and then posts a timeout on the shared handler. The first of onSuccess, onFailure or the timeout
 * marks the operation finished under the shared lock and releases one permit of the shared
 * semaphore. Success and failure also cancel the timeout and report to the NetworkJsonCallback,
 * and any later call is ignored. Equality uses the request key, identifier and JSON text.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.core.Error;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.NetworkResponse;
import com.ixvetix.core.platform.network.utils.ErrorUtils;

import java.io.IOException;

import org.json.JSONException;

abstract public class AltadenaNetworkOperation implements Runnable {
    protected final AltadenaNetworkOperationAttributes mAttributes;
    private final String mRequestKey;
    private final String mRequestIdentifier;
    protected final String mJsonRequest;
    /**
     * In seconds; run converts it to milliseconds, so 2.5 posts the timeout 2500 ms later.
     */
    private final double mTimeout;
    private final NetworkJsonCallback mCallback;
    /**
     * Read and written only while holding the shared timeout lock, which makes completion happen
     * at most once.
     */
    private boolean mOperationFinished = false;
    private boolean mIsPriority = false;
    private Runnable mOperationTimeoutRunnable;

    protected String mCommandType;

    AltadenaNetworkOperation(AltadenaNetworkOperationAttributes attributes,
                                    String requestKey, String requestIdentifier,
                                    String jsonRequest, double timeout, NetworkJsonCallback callback) {
        mAttributes = attributes;
        mRequestKey = requestKey;
        mRequestIdentifier = requestIdentifier;
        mJsonRequest = jsonRequest;
        mTimeout = timeout;
        mCallback = callback;
    }

    abstract void startOperation();

    @Override
    public void run() {

        // startOperation runs before the timeout is posted; if it completes at once, the timeout
        // posted afterwards still finds the flag set and does nothing.
        startOperation();

        mOperationTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (mAttributes.getOperationTimeoutLock()) {
                    if (!mOperationFinished) {
                        // The permit is released here directly, as finishOperation is not called
                        // on this path, and the flag set above makes the onFailure call below
                        // return at once.
                        mOperationFinished = true;
                        mAttributes.getOperationSemaphore().release();
                        final String message = "Network Operation Timed Out for " + mRequestKey;
                        Error error = Error.create(3, message, ErrorUtils.createInfoMapForException(new IOException(message)));
                        onFailure(error);// don't send back anyting
                    }
                }
            }
        };
        mAttributes.getOperationTimeoutHandler().postDelayed(mOperationTimeoutRunnable, (long) (mTimeout * 1000));
    }

    public String getRequestKey() {
        return  mRequestKey;
    }

    public void setIsPriority(boolean isPriority) {
        mIsPriority = isPriority;
    }

    public boolean getIsPriority() {
        return mIsPriority;
    }

    public String getCommand() {
        // The command type is only meaningful for "send_command"; any other key throws
        // AssertionError.
        if (!mRequestKey.equals("send_command")) {
            throw new AssertionError("Request must be a command request not " + mRequestKey);
        }

        return mCommandType;
    }

    public void onSuccess(String result) {
        synchronized (mAttributes.getOperationTimeoutLock()) {
            if (!mOperationFinished) {
                finishOperation();
                // Success is always reported with status 200.
                NetworkResponse response = NetworkResponse.create(mAttributes.getAssetId(), null, mRequestKey, 200);
                mCallback.onSuccess(response, result);
            }
        }
    }

    public void onFailure(Error e) {
        synchronized (mAttributes.getOperationTimeoutLock()) {
            if (!mOperationFinished) {
                finishOperation();
                // Failure status is the error's own code, e.g. 3 for a timeout or 4 for a bad
                // request.
                NetworkResponse response = NetworkResponse.create(mAttributes.getAssetId(), null, mRequestKey, e.code());
                mCallback.onFailure(response, e);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AltadenaNetworkOperation operation1 = (AltadenaNetworkOperation) o;

        // A null field equals only a null field, matching hashCode, which counts a null field as
        // 0.
        if (mRequestKey != null ? !mRequestKey.equals(operation1.mRequestKey) : operation1.mRequestKey != null)
            return false;
        if (mRequestIdentifier != null ? !mRequestIdentifier.equals(operation1.mRequestIdentifier) : operation1.mRequestIdentifier != null)
            return false;
        return mJsonRequest != null ? mJsonRequest.equals(operation1.mJsonRequest) : operation1.mJsonRequest == null;

    }

    @Override
    public int hashCode() {
        int result = mRequestKey != null ? mRequestKey.hashCode() : 0;
        result = 31 * result + (mRequestIdentifier != null ? mRequestIdentifier.hashCode() : 0);
        result = 31 * result + (mJsonRequest != null ? mJsonRequest.hashCode() : 0);
        return result;
    }

    protected void handleJsonParseError(JSONException e) {
        // Subclasses report JSON parse problems through this; code 4 sets them apart from the
        // timeout's code 3.
        onFailure(Error.create(4, "Invalid argument in request " + mRequestKey, ErrorUtils.createInfoMapForException(e)));
    }


    /**
     * Must be called with the timeout lock held; it cancels the pending timeout and frees one
     * semaphore permit.
     */
    private void finishOperation() {
        mOperationFinished = true;
        mAttributes.getOperationTimeoutHandler().removeCallbacks(mOperationTimeoutRunnable);
        mAttributes.getOperationSemaphore().release();
    }
}
