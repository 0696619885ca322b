/*
 * Wraps the code, message, body and raw bytes of one API Gateway reply and classifies any error in
 * it. The constructor parses the JSON body into a ResponseError, whose errorType, or for a 200
 * reply the result member, is looked up in a fixed table to give an ErrorReason. Association and
 * authentication reasons also record a CredentialsUnavailableException, which callers may replace
 * through the setter. hasErrors combines that reason with the HTTP code, and toString trims
 * successful bodies for logging.
 */
package com.ixvetix.awsservices.apigateway;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.ixvetix.awsservices.auth.IrobotSessionCredentialsProvider;
import com.ixvetix.common.logging.ILogger;
import com.ixvetix.common.logging.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class holds the results from a request made to Amazon Cloud API Gateway RESTful API.
 */
public class ApiGatewayResponse {

    private static final String TAG = "ApiGatewayResponse";
    private static final ILogger mLog = Log.getGlobalLogger();

    @SuppressWarnings("unused")
    public static final String StatusAssetNotFound = "AssetNotFound";

    @SuppressWarnings("unused")
    public static final String StatusErrorTooNew = "ErrorTooNew";

    @SuppressWarnings("unused")
    public static final String StatusErrorTooOld = "ErrorTooOld";

    @SuppressWarnings("unused")
    public static final String StatusErrorNoMatch = "ErrorNoMatch";


    /**
     * Stays null unless the constructor or a caller records why credentials are unusable; toString
     * reports credentials as available while it is null.
     */
    private IrobotSessionCredentialsProvider.CredentialsUnavailableException mCredentialsUnavailableReason;

    private final int mResponseCode;
    private final String mResponseMessage;
    private final String mResponseJson;
    private final byte[] mResponseData;

    private final ResponseError mResponseError;


    public ApiGatewayResponse(int responseCode, String responseMessage, String responseJson, byte[] responseData) {
        mResponseCode = responseCode;
        mResponseMessage = responseMessage;
        mResponseJson = responseJson;
        mResponseData = responseData;

        mResponseError = new ResponseError(responseCode, responseJson);
        // A 200 reply whose result is, say, ErrorTooOld maps to AssociationMissing, so it records
        // unavailable credentials and hasErrors returns true despite the success code.
        if (mResponseError.getReason() == ErrorReason.AssociationMissing ||
                mResponseError.getReason() == ErrorReason.AuthenticationFailure) {
            // report these errors as unavailable credentials
            setCredentialsUnavailableReason(new IrobotSessionCredentialsProvider.CredentialsUnavailableException(mResponseError.mErrorMessage, new Exception(mResponseError.mErrorMessage)));
        }
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getResponseMessage() {
        return mResponseMessage;
    }

    public String getResponseJson() {
        return mResponseJson;
    }

    public byte[] getResponseData() {
        return mResponseData;
    }

    public IrobotSessionCredentialsProvider.CredentialsUnavailableException getCredentialsUnavailableReason() {
        return mCredentialsUnavailableReason;
    }

    public void setCredentialsUnavailableReason(IrobotSessionCredentialsProvider.CredentialsUnavailableException credentialsUnavailableReason) {
        mCredentialsUnavailableReason = credentialsUnavailableReason;
    }

    @Override
    public String toString() {
        // Bodies of replies under 300 are trimmed, while error bodies are shown in full.
        String json = getResponseCode() < 300 ? getTrimmedStringForLogging(getResponseJson()) : getResponseJson();
        return String.format(Locale.getDefault(), "response code: %d\nresponse message: %s\nresponse json: %s\ncredentials available: %s", getResponseCode(), getResponseMessage(), json, (mCredentialsUnavailableReason == null ? "yes" : "No, error: " + mCredentialsUnavailableReason.getMessage()));
    }

    public boolean hasErrors() {
        if (mResponseError != null && getErrorReason() != ErrorReason.None) {
            return true;
        }

        // A code of 400 or above counts as an error even when its errorType is missing or not in
        // the table.
        return mResponseCode >= 400;
    }

    public ErrorReason getErrorReason() {
        return mResponseError != null ? mResponseError.getReason() : ErrorReason.None;
    }

    public static String getTrimmedStringForLogging(String originalString) {
        final int maxSize = 200;
        // Strings of 200 characters or more keep their first 199 and gain "...", so a
        // 250-character body becomes 202 characters; null and empty strings come back unchanged.
        if (!TextUtils.isEmpty(originalString) && originalString.length() >= maxSize) {
            return originalString.substring(0, maxSize - 1) + "...";
        }
        return originalString;
    }

    /**
     * Error details parsed from a response body.
     */
    private static class ResponseError {
        @SerializedName("errorMessage")
        String mErrorMessage;

        @SerializedName("errorType")
        String mErrorType;

        /**
         * Keys are errorType values; the four association status strings all map to
         * AssociationMissing.
         */
        private final Map<String, ErrorReason> ERROR_REASON_MAP = new HashMap<String, ErrorReason>() {{
            put("AspenError.AuthenticationFailed", ErrorReason.AuthenticationFailure);
            put("AspenError.InvalidPasswordError", ErrorReason.InvalidPasswordError);
            put("AspenError.InvalidCognitoUser", ErrorReason.InvalidCognitoUser);
            put("AspenError.RobotNotFound", ErrorReason.RobotNotFound);
            put("AspenError.InvalidEvent", ErrorReason.InvalidEvent);
            put("AspenError.NoEventProvided", ErrorReason.NoEventProvided);
            put("AspenError.MapNotFound", ErrorReason.MapNotFound);
            put("RuntimeError", ErrorReason.RuntimeError);

            // Robot Association errors
            put(StatusErrorTooOld, ErrorReason.AssociationMissing);
            put(StatusErrorTooNew, ErrorReason.AssociationMissing);
            put(StatusErrorNoMatch, ErrorReason.AssociationMissing);
            put(StatusAssetNotFound, ErrorReason.AssociationMissing);
        }};

        /**
         * Used by Gson when it parses a body into a ResponseError.
         */
        public ResponseError() {
        }

        public ResponseError(int responseCode, String responseJson) {
            ResponseError parsedResponse = null;
            try {
                Gson gson = new Gson();
                // Only codes of 400 and above and exactly 200 are parsed; any other code, such as
                // 201 or 302, leaves both fields null and the reason None.
                if (responseCode >= 400) {
                    parsedResponse = gson.fromJson(responseJson, ResponseError.class);
                } else if (responseCode == 200) {
                    // a successful response may still carry an association status
                    AssociationResponseError associationResponse = gson.fromJson(responseJson, AssociationResponseError.class);
                    // The status string goes into both fields so getReason can look it up as an
                    // errorType.
                    if (associationResponse != null && associationResponse.associationStatus != null) {
                        mErrorMessage = associationResponse.associationStatus;
                        mErrorType = associationResponse.associationStatus;
                    } else {
                        mLog.e(TAG, "Couldn't translate response error to AssociationResponseError");
                    }
                }

            } catch (final JsonSyntaxException jsonSyntaxException) {
                // Malformed JSON is only logged; the fields stay null and the reason becomes None,
                // so hasErrors then rests on the code alone.
                mLog.e(TAG, "[Not a bug!] Couldn't translate response to a known ErrorType " + jsonSyntaxException.getMessage());
            }

            // Copied across because Gson fills a separate instance, not this one.
            if (parsedResponse != null) {
                mErrorMessage = parsedResponse.mErrorMessage;
                mErrorType = parsedResponse.mErrorType;
            }
        }

        private ErrorReason getReason() {
            // A null or unknown errorType finds no entry, so the reason falls back to None.
            final ErrorReason mappedReason = ERROR_REASON_MAP.get(mErrorType);
            return mappedReason != null ? mappedReason : ErrorReason.None;
        }
    }


    /**
     * An enumeration of all possible top-level reasons an error could occur.
     */
    public enum ErrorReason {
        None, // this is used in lieu of returning a null value
        AssociationMissing,
        AuthenticationFailure,
        InvalidPasswordError,
        InvalidCognitoUser,
        RobotNotFound,
        InvalidEvent,
        NoEventProvided,
        MapNotFound,
        RuntimeError,
    }

    private static class AssociationResponseError {

        @SerializedName("result")
        String associationStatus;

        AssociationResponseError() {
        }

    }

}
