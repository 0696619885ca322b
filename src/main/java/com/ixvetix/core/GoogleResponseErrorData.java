/*
 * Immutable record of an error with an int type, an int code and a text description. The ints are
 * stored exactly as given, with no mapping or range check.
 */
package com.ixvetix.core;

public final class GoogleResponseErrorData {


    /*package*/ final int mErrorType;

    /*package*/ final int mErrorCode;

    /*package*/ final String mErrorDescription;

    public GoogleResponseErrorData(
            int errorType,
            int errorCode,
            String errorDescription) {
        this.mErrorType = errorType;
        this.mErrorCode = errorCode;
        this.mErrorDescription = errorDescription;
    }

    public int getErrorType() {
        return mErrorType;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    @Override
    public String toString() {
        // Prints fields in constructor order. For example, type 1, code 404 and description x give
        // GoogleResponseErrorData{mErrorType=1,mErrorCode=404,mErrorDescription=x}.
        return "GoogleResponseErrorData{" +
                "mErrorType=" + mErrorType +
                "," + "mErrorCode=" + mErrorCode +
                "," + "mErrorDescription=" + mErrorDescription +
        "}";
    }

}
