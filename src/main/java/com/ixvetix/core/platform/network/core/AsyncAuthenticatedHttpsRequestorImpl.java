package com.ixvetix.core.platform.network.core;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.regions.Region;
import com.ixvetix.awsservices.apigateway.ApiGatewayRestClient;
import com.ixvetix.awsservices.apigateway.utils.RequestHeaderSigner;
import com.ixvetix.awsservices.auth.IrobotSessionCredentialsProvider;
import com.ixvetix.awsservices.utils.Aws4SigningException;
import com.ixvetix.core.AuthenticatedHttpsRequestor;
import com.ixvetix.core.Error;
import com.ixvetix.core.HttpsRequestCallback;
import com.ixvetix.core.platform.authentication.AwsCredentialsService;
import com.ixvetix.core.platform.network.utils.ErrorUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

/**
 * The core's cloud requests, off the calling thread: each HTTPS request is signed (Signature
 * Version 4) with the AWS session credentials of AwsCredentialsService and carries the account's
 * country code.
 */
public class AsyncAuthenticatedHttpsRequestorImpl extends AuthenticatedHttpsRequestor {
    static final String COUNTRY_CODE_HEADER = "X-Country-Code";
    static final int ERROR_CODE_AUTHENTICATION = 1;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final HttpsRequestorImpl mRequestor = new HttpsRequestorImpl() {
        @Override
        void decorate(HttpURLConnection connection, byte[] body) throws IOException {
            if (mCountryCode != null) connection.setRequestProperty(COUNTRY_CODE_HEADER, mCountryCode);
            try {
                AWSSessionCredentials credentials = mCredentialsProvider.getSessionCredentials();
                Region region = Region.getRegion(mCredentialsProvider.getRegions(connection.getURL().getHost()));
                String endpoint = connection.getURL().getAuthority();
                RequestHeaderSigner.signConnectionWithAWS4(endpoint, ApiGatewayRestClient.API_GATEWAY_SERVICE_NAME,
                        body != null ? new String(body, StandardCharsets.UTF_8) : "", region, credentials, false,
                        (HttpsURLConnection) connection);
            } catch (IrobotSessionCredentialsProvider.CredentialsUnavailableException | Aws4SigningException | ClassCastException e) {
                throw new IOException("Not signed: " + e.getMessage(), e);
            }
        }
    };
    private final IrobotSessionCredentialsProvider mCredentialsProvider = AwsCredentialsService.getInstance();
    private volatile String mCountryCode;

    @Override
    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    @Override
    public void request(String method, String url, HashMap<String, String> headers, byte[] body, double timeout,
                        HttpsRequestCallback callback) {
        mExecutor.execute(() -> {
            try {
                HttpsRequestorImpl.Response response = mRequestor.execute(method, url, headers, body, timeout);
                if (response.code == HttpURLConnection.HTTP_FORBIDDEN || response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mCredentialsProvider.authenticationFailed();
                } else {
                    mCredentialsProvider.authenticationSucceeded();
                }
                callback.onResponse(response.code, response.headers, response.body);
            } catch (SocketTimeoutException e) {
                callback.onFailure(Error.create(HttpsRequestorImpl.ERROR_CODE_TIMEOUT, "Request timed out: " + url, ErrorUtils.createInfoMapForException(e)));
            } catch (IOException e) {
                Throwable cause = e.getCause();
                boolean notSigned = cause instanceof IrobotSessionCredentialsProvider.CredentialsUnavailableException
                        || cause instanceof Aws4SigningException || cause instanceof ClassCastException;
                int code = notSigned ? ERROR_CODE_AUTHENTICATION : HttpsRequestorImpl.ERROR_CODE_NETWORK;
                callback.onFailure(Error.create(code, "Request failed: " + url, ErrorUtils.createInfoMapForException(e)));
            }
        });
    }
}
