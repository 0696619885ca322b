package com.ixvetix.core.platform.network.core;

import com.ixvetix.core.Error;
import com.ixvetix.core.HttpsRequestCallback;
import com.ixvetix.core.HttpsRequestor;
import com.ixvetix.core.platform.network.utils.ErrorUtils;
import com.ixvetix.core.platform.network.webcache.PlatformWebCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The core's plain HTTPS requests. A GET whose response carried an ETag is kept in
 * PlatformWebCache and asked again with If-None-Match; a 304 answer gets the kept body.
 */
public class HttpsRequestorImpl extends HttpsRequestor {
    static final int ERROR_CODE_NETWORK = 3;
    static final int ERROR_CODE_TIMEOUT = 2;

    @Override
    public void request(String method, String url, HashMap<String, String> headers, byte[] body, double timeout,
                        HttpsRequestCallback callback) {
        try {
            Response response = execute(method, url, headers, body, timeout);
            callback.onResponse(response.code, response.headers, response.body);
        } catch (SocketTimeoutException e) {
            callback.onFailure(Error.create(ERROR_CODE_TIMEOUT, "Request timed out: " + url, ErrorUtils.createInfoMapForException(e)));
        } catch (IOException e) {
            callback.onFailure(Error.create(ERROR_CODE_NETWORK, "Request failed: " + url, ErrorUtils.createInfoMapForException(e)));
        }
    }

    static class Response {
        int code;
        HashMap<String, String> headers = new HashMap<>();
        byte[] body;
    }

    /**
     * Opens, sends and reads one request. Subclasses add headers through decorate().
     */
    Response execute(String method, String url, Map<String, String> headers, byte[] body, double timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int timeoutMs = (int) (timeout * 1000);
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            boolean cacheable = "GET".equals(method);
            PlatformWebCache.Entry cached = cacheable ? PlatformWebCache.INSTANCE.get(url) : null;
            if (cached != null) {
                connection.setRequestProperty("If-None-Match", cached.getETag());
            }
            decorate(connection, body);
            if (body != null && body.length > 0) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            Response response = new Response();
            response.code = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) response.headers.put(header.getKey(), String.join(",", header.getValue()));
            }
            if (cached != null && response.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                response.code = HttpURLConnection.HTTP_OK;
                response.body = cached.getBody();
                return response;
            }
            InputStream in = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            response.body = in != null ? readAll(in) : new byte[0];
            String eTag = connection.getHeaderField("ETag");
            if (cacheable && response.code == HttpURLConnection.HTTP_OK && eTag != null) {
                PlatformWebCache.INSTANCE.put(url, eTag, response.body);
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    void decorate(HttpURLConnection connection, byte[] body) throws IOException {
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
