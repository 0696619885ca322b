package com.ixvetix.core.platform.network.core;

import com.amazonaws.regions.Region;
import com.ixvetix.awsservices.apigateway.ApiGatewayResponse;
import com.ixvetix.awsservices.apigateway.ApiGatewayRestClient;
import com.ixvetix.awsservices.apigateway.utils.HttpRequestUtil;
import com.ixvetix.core.AssetId;
import com.ixvetix.core.Error;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.NetworkResponse;
import com.ixvetix.core.NetworkSessionHandler;
import com.ixvetix.core.NetworkSessionType;
import com.ixvetix.core.platform.authentication.AwsCredentialsService;
import com.ixvetix.core.platform.network.utils.ErrorUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTPS sessions to an asset at a network address (host[:port]): a robot on the local network
 * (LocalHttps, its certificate checked against the local trust store), the cloud (RemoteHttps), or
 * API Gateway (AwsApiGateway, signed through ApiGatewayRestClient with AwsCredentialsService).
 * A request's JSON holds HttpRequestUtil's keys: requestPath, requestMethod, requestPayload,
 * requestHeader and isBinary.
 */
public class NetworkAddressSessionHandler extends NetworkSessionHandler {
    static final int ERROR_CODE_NO_SESSION = 5;
    private static final Map<String, String> sLocalAddresses = new ConcurrentHashMap<>();

    private final NetworkSessionType mSessionType;
    private final Map<String, String> mAddresses = new ConcurrentHashMap<>();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private SSLSocketFactory mSocketFactory;

    public NetworkAddressSessionHandler(NetworkSessionType sessionType) {
        mSessionType = sessionType;
    }

    /** The local address of a robot with an open LocalHttps session, or null. */
    public static String localAddressOf(String assetId) {
        return sLocalAddresses.get(assetId);
    }

    public NetworkSessionType getSessionType() {
        return mSessionType;
    }

    /**
     * Certificates of this session's servers must chain to trustStore (the robots' local CA).
     */
    public void setSessionTrustStore(KeyStore trustStore) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            mSocketFactory = context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalArgumentException("Unusable trust store", e);
        }
    }

    @Override
    public void startSession(AssetId assetId, String address) {
        mAddresses.put(assetId.getId(), address);
        if (mSessionType == NetworkSessionType.LocalHttps) sLocalAddresses.put(assetId.getId(), address);
    }

    @Override
    public void stopSession(AssetId assetId) {
        mAddresses.remove(assetId.getId());
        if (mSessionType == NetworkSessionType.LocalHttps) sLocalAddresses.remove(assetId.getId());
    }

    @Override
    public void sendRequest(AssetId assetId, String requestKey, String requestIdentifier, String jsonRequest,
                            double timeout, NetworkJsonCallback callback) {
        String address = mAddresses.get(assetId.getId());
        if (address == null) {
            fail(callback, assetId, requestKey, ERROR_CODE_NO_SESSION, "No " + mSessionType + " session for " + assetId.getId(),
                    new IllegalStateException("no session"));
            return;
        }
        final Map<String, Object> params;
        try {
            params = toParams(new JSONObject(jsonRequest), timeout);
        } catch (JSONException e) {
            fail(callback, assetId, requestKey, 4, "Invalid request " + requestKey, e);
            return;
        }
        mExecutor.execute(() -> {
            if (mSessionType == NetworkSessionType.AwsApiGateway) {
                sendSigned(assetId, requestKey, address, params, callback);
            } else {
                send(assetId, requestKey, address, params, timeout, callback);
            }
        });
    }

    private void sendSigned(AssetId assetId, String requestKey, String address, Map<String, Object> params,
                            NetworkJsonCallback callback) {
        AwsCredentialsService credentials = AwsCredentialsService.getInstance();
        ApiGatewayRestClient client = new ApiGatewayRestClient(address, Region.getRegion(credentials.getRegions(address)));
        client.setSessionCredentialsProvider(credentials);
        ApiGatewayResponse response = client.performRequest(params);
        NetworkResponse networkResponse = NetworkResponse.create(assetId, null, requestKey, response.getResponseCode());
        if (response.hasErrors()) {
            HashMap<String, String> info = new HashMap<>();
            info.put("errorReason", response.getErrorReason().name());
            callback.onFailure(networkResponse, Error.create(response.getResponseCode(), String.valueOf(response.getResponseMessage()), info));
        } else {
            callback.onSuccess(networkResponse, response.getResponseJson());
        }
    }

    private void send(AssetId assetId, String requestKey, String address, Map<String, Object> params, double timeout,
                      NetworkJsonCallback callback) {
        HttpsRequestorImpl requestor = new HttpsRequestorImpl() {
            @Override
            void decorate(HttpURLConnection connection, byte[] body) {
                if (mSocketFactory != null && connection instanceof HttpsURLConnection) {
                    HttpsURLConnection https = (HttpsURLConnection) connection;
                    https.setSSLSocketFactory(mSocketFactory);
                    // robots have no host name: the local CA vouches for them
                    if (mSessionType == NetworkSessionType.LocalHttps) https.setHostnameVerifier((host, session) -> true);
                }
            }
        };
        @SuppressWarnings("unchecked")
        Map<String, String> headers = (Map<String, String>) params.get(HttpRequestUtil.PARAM_KEY_REQUEST_HEADER);
        String payload = (String) params.get(HttpRequestUtil.PARAM_KEY_REQUEST_PAYLOAD);
        try {
            HttpsRequestorImpl.Response response = requestor.execute((String) params.get(HttpRequestUtil.PARAM_KEY_REQUEST_METHOD),
                    HttpRequestUtil.SCHEME_HTTPS + address + params.get(HttpRequestUtil.PARAM_KEY_REQUEST_PATH), headers,
                    payload.isEmpty() ? null : payload.getBytes(StandardCharsets.UTF_8), timeout);
            NetworkResponse networkResponse = NetworkResponse.create(assetId, response.headers, requestKey, response.code);
            String body = new String(response.body, StandardCharsets.UTF_8);
            if (response.code >= 400) {
                callback.onFailure(networkResponse, Error.create(response.code, body, new HashMap<>()));
            } else {
                callback.onSuccess(networkResponse, body);
            }
        } catch (IOException e) {
            fail(callback, assetId, requestKey, HttpsRequestorImpl.ERROR_CODE_NETWORK, "Request failed: " + requestKey, e);
        }
    }

    private static Map<String, Object> toParams(JSONObject json, double timeout) throws JSONException {
        Map<String, Object> params = new HashMap<>();
        params.put(HttpRequestUtil.PARAM_KEY_REQUEST_PATH, json.optString(HttpRequestUtil.PARAM_KEY_REQUEST_PATH, "/"));
        params.put(HttpRequestUtil.PARAM_KEY_REQUEST_METHOD, json.optString(HttpRequestUtil.PARAM_KEY_REQUEST_METHOD, HttpRequestUtil.HTTP_GET));
        params.put(HttpRequestUtil.PARAM_KEY_REQUEST_PAYLOAD, json.optString(HttpRequestUtil.PARAM_KEY_REQUEST_PAYLOAD, ""));
        params.put(HttpRequestUtil.PARAM_KEY_REQUEST_IS_BINARY, json.optBoolean(HttpRequestUtil.PARAM_KEY_REQUEST_IS_BINARY, false));
        params.put(HttpRequestUtil.PARAM_KEY_TIMEOUT, (int) (timeout * 1000));
        Map<String, String> headers = new HashMap<>();
        JSONObject headerJson = json.optJSONObject(HttpRequestUtil.PARAM_KEY_REQUEST_HEADER);
        if (headerJson != null) {
            for (Iterator<String> keys = headerJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                headers.put(key, headerJson.getString(key));
            }
        }
        params.put(HttpRequestUtil.PARAM_KEY_REQUEST_HEADER, headers);
        return params;
    }

    public static void fail(NetworkJsonCallback callback, AssetId assetId, String requestKey, int code, String message, Exception e) {
        callback.onFailure(NetworkResponse.create(assetId, null, requestKey, code),
                Error.create(code, message, ErrorUtils.createInfoMapForException(e)));
    }
}
