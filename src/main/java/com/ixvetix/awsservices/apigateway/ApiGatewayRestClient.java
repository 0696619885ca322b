package com.ixvetix.awsservices.apigateway;

import android.text.TextUtils;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.ixvetix.awsservices.apigateway.utils.HttpRequestUtil;
import com.ixvetix.awsservices.auth.IrobotSessionCredentialsProvider;
import com.ixvetix.common.logging.Log;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * A client for accessing the Amazon AWS API Gateway, using session credentials retrieved from a credentials provider.
 */
public class ApiGatewayRestClient {

    public static final String API_GATEWAY_SERVICE_NAME = "execute-api";
    private static final String LOG_TAG = "ApiGatewayRestClient";
    private final String mApiGatewayEndpointName;


    /**
     * Holds the failure from the last provider call. It is cleared at the start of each call and
     * never cleared when no provider is set.
     */
    private IrobotSessionCredentialsProvider.CredentialsUnavailableException mCredentialsUnavailableReason;
    private IrobotSessionCredentialsProvider mSessionCredentialsProvider;
    private AWSSessionCredentials mSessionCredentials;
    private Region mRegion;

    /**
     * Constructor.
     * @param apiGatewayEndpointName The Amazon Api Gateway "service id" that can receive REST requests.
     */
    public ApiGatewayRestClient(final String apiGatewayEndpointName, final Region region) {
        final Region usEast1_virginia = Region.getRegion(Regions.US_EAST_1); // Virginia

        mApiGatewayEndpointName = apiGatewayEndpointName;
        mRegion = region;
    }

    /**
     * Starts or refreshes the session credentials used by this client to sign requests.
     *
     * @return Error occurred while attempting to use the credential provider, null if no failure occurred
     */
    public IrobotSessionCredentialsProvider.CredentialsUnavailableException authenticate() {
        isSessionCredentialsValid();
        return mCredentialsUnavailableReason;
    }

    /**
     * After this call, requests sent on this client will attempt to retrieve session credentials from your credential provider.
     *
     * @param sessionCredentialsProvider The credential provider for providing session credentials for REST requests.
     */
    public void setSessionCredentialsProvider(IrobotSessionCredentialsProvider sessionCredentialsProvider) {
        mSessionCredentialsProvider = sessionCredentialsProvider;

        // Cached credentials that the provider reports invalid are cleared before any request can
        // use them.
        if (mSessionCredentialsProvider != null && !mSessionCredentialsProvider.areCachedCredentialsValid()) {
            mSessionCredentialsProvider.clearCredentials();
        }
    }

    /**
     * Signs with the credentials from the last validation and does not refresh them. Call
     * authenticate() first, or the request carries null credentials.
     */
    public HttpsURLConnection createSignedConnection(Map<String, Object> restRequestParams) {
        return HttpRequestUtil.createSignedConnection(createApiGatewayRequest(restRequestParams));
    }

    /**
     * Performs a REST call using the encapsulated session credentials.
     *
     * @see #authenticate()
     */
    public ApiGatewayResponse performRequest(Map<String, Object> restRequestParams) {
        if (!isSessionCredentialsValid()) {
            final ApiGatewayResponse r = new ApiGatewayResponse(HttpURLConnection.HTTP_UNAVAILABLE, "", "", new byte[0]);
            r.setCredentialsUnavailableReason(mCredentialsUnavailableReason);
            return r;
        }

        ApiGatewayResponse response = new HttpRequestUtil().performRequest(createApiGatewayRequest(restRequestParams));

        if (mSessionCredentialsProvider != null) {
            if (!response.hasErrors()) {
                mSessionCredentialsProvider.authenticationSucceeded();
            } else if (response.getErrorReason() == ApiGatewayResponse.ErrorReason.AuthenticationFailure) {
                mSessionCredentialsProvider.authenticationFailed();
                response.setCredentialsUnavailableReason(mSessionCredentialsProvider.getAuthenticationFailedReason());
            }
        }

        return response;

    }

    /*******************************************************************
     *
     * Private
     *
     *******************************************************************/

    private boolean isSessionCredentialsValid() {
        if (mSessionCredentialsProvider != null) {
            try {
                // Cleared first, so a successful fetch removes an earlier failure.
                mCredentialsUnavailableReason = null;
                mSessionCredentials = mSessionCredentialsProvider.getSessionCredentials();
                // All three parts must be non-empty. The fetched credentials are kept in
                // mSessionCredentials, which createApiGatewayRequest signs with.
                return mSessionCredentials != null && !TextUtils.isEmpty(mSessionCredentials.getAWSAccessKeyId()) && !TextUtils.isEmpty(mSessionCredentials.getAWSSecretKey()) && !TextUtils.isEmpty(mSessionCredentials.getSessionToken());
            } catch (IrobotSessionCredentialsProvider.CredentialsUnavailableException exception) {
                mCredentialsUnavailableReason = exception;
                return false;
            }
        } else {

            Log.getGlobalLogger().e(LOG_TAG, "Cannot perform signed REST requests without a credential provider");
            return false;
        }
    }

    private ApiGatewayRequest createApiGatewayRequest(Map<String, Object> restRequestParams) {
        ApiGatewayRequest request = new ApiGatewayRequest();
        request.setRegion(mRegion);
        // "execute-api" is the service name AWS Signature Version 4 uses for API Gateway calls.
        request.setServiceName(API_GATEWAY_SERVICE_NAME);
        request.setServiceEndpointName(mApiGatewayEndpointName);
        request.setRestRequestParams(restRequestParams);
        request.setSessionCredentials(mSessionCredentials);

        return request;
    }
}
