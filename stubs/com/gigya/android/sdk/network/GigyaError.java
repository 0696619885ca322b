/* Stand-in for the Gigya SDK's GigyaError (not served). */
package com.gigya.android.sdk.network;

public class GigyaError {
    /** The SDK's code for a request that could not be sent. */
    public static final int ERROR_CODE_UNAVAILABLE = 400106;

    private final int errorCode;
    private final String localizedMessage;
    private final String data;

    public GigyaError(int errorCode, String localizedMessage, String data) {
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
        this.data = data;
    }

    public static GigyaError unavailable(String api) {
        return new GigyaError(ERROR_CODE_UNAVAILABLE, "Account service not available",
                "{\"errorCode\":" + ERROR_CODE_UNAVAILABLE + ",\"api\":\"" + api + "\"}");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    public String getData() {
        return data;
    }
}
