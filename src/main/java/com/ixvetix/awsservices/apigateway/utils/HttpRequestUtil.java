package com.ixvetix.awsservices.apigateway.utils;

import android.text.TextUtils;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.regions.Region;
import com.ixvetix.awsservices.apigateway.ApiGatewayRequest;
import com.ixvetix.awsservices.apigateway.ApiGatewayResponse;
import com.ixvetix.awsservices.utils.Aws4SigningException;
import com.ixvetix.common.logging.ILogger;
import com.ixvetix.common.logging.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Static helpers that build HTTPS connections from a request-parameter map, optionally sign them
 * with AWS Signature V4, and read the response into an ApiGatewayResponse.
 */
public class HttpRequestUtil {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static final String EMPTY_JSON = "{}";

    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String HTTP_DELETE = "DELETE";
    public static final String HTTP_PUT = "PUT";
    public static final String HTTP_HEAD = "HEAD";
    public static final String HTTP_PATCH = "PATCH";

    public static final String CONTENT_TYPE_BINARY = "application/x-gtar";
    public static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    public static final String PARAM_KEY_REQUEST_HEADER = "requestHeader";
    public static final String PARAM_KEY_REQUEST_PATH = "requestPath";
    public static final String PARAM_KEY_REQUEST_PAYLOAD = "requestPayload";
    public static final String PARAM_KEY_REQUEST_METHOD = "requestMethod";
    public static final String PARAM_KEY_REQUEST_IS_BINARY = "isBinary";
    public static final String PARAM_KEY_TIMEOUT = "timeout";

    /**
     * HTTPS is always used as the URL's protocol.
     */
    public static final String SCHEME_HTTPS = "https://";

    public static final String ACCEPT_HEADER = "Accept";
    public static final String CONTENT_TYPE_HEADER = "Content-type";

    private static final String LOG_TAG = HttpRequestUtil.class.getSimpleName();

    private static final ILogger sLog = Log.getGlobalLogger();

    /**
     * Returns the connection from the private overload. If the URL is malformed or opening fails
     * it can be null, and if signing fails it is returned unsigned.
     */
    public static HttpsURLConnection createSignedConnection(ApiGatewayRequest request) {
        return createSignedConnection(request.getRestRequestParams(),
                request.getServiceEndpointName(), request.getServiceName(), request.getRegion(),
                request.getSessionCredentials());
    }

    /**
     * Performs the actual HTTP(s) request and returns the response (or error) that is obtained
     *
     * @param requestParameters  Map containing the parameters for the request, i.e. path, method,
     *                           payload, etc.
     * @param serviceEndpointName The base URL for the service (e.g. for Shadow it wops be
     *                           "xxxxxxxx.iot.e1.amazonaws.com/service/"
     *                           To construct the complete URL we append the path e.g. "shadows"
     * @param serviceName        the AWS service (e.g. "iotdatapass")
     * @param region             AWS region e.g. Region.getRegion(Regions.DEFAULT_REGION)
     * @param sessionCredentials temporary AWS credentials from the Cognito pool for the devices
     * @return ApiGatewayResponse representing the response
     */
    @SuppressWarnings({"StatementWithEmptyBody"})
    private static ApiGatewayResponse makeHttpRequest(Map<String, Object> requestParameters,
                                                      String serviceEndpointName,
                                                      String serviceName,
                                                      Region region,
                                                      AWSSessionCredentials sessionCredentials) {

        HttpsURLConnection connection = null;
        String jsonString = null;
        byte[] byteArray = new byte[0]; // empty
        String errorMessage = null;
        InputStream stream = null;
        // Stays -1 when the request fails before a response code is read.
        int status = -1;

        try {

            connection = createSignedConnection(requestParameters, serviceEndpointName, serviceName,
                    region, sessionCredentials);

            if (connection == null) {
                return new ApiGatewayResponse(status, errorMessage, jsonString, byteArray);
            }

            connection.connect();
            status = connection.getResponseCode();

            // Standard API response does not contain a body so allow for its absence
            try {
                // HttpURLConnection throws here for 4xx/5xx statuses, and the body then comes from
                // the error stream instead.
                stream = connection.getInputStream();
            } catch (IOException e) {
                stream = connection.getErrorStream();
            }

            if (stream != null) {
                // Same key as PARAM_KEY_REQUEST_IS_BINARY. Binary responses fill byteArray and
                // leave jsonString null. Otherwise byteArray stays the empty array.
                Boolean isBinary = (Boolean) requestParameters.get("isBinary");
                if (isBinary != null && isBinary) {
                    byteArray = inputStreamToBytes(stream);
                } else {
                    jsonString = inputStreamToString(stream);
                }
                stream.close();
            }


            try {
                // The reason phrase, for example "OK", is stored as errorMessage even for
                // successful responses.
                errorMessage = connection.getResponseMessage();
            } catch (IOException e) {
                // Without a response message, fall back to the error stream
                stream = connection.getErrorStream();
                if (stream != null) {
                    errorMessage = inputStreamToString(stream);
                    stream.close();
                }
            }

        } catch (SocketTimeoutException e) {
            // A timeout is reported as 408 with whatever was read so far. The finally block still
            // closes the stream and disconnects before this return.
            status = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
            return new ApiGatewayResponse(status, errorMessage, jsonString, byteArray);
        } catch (IOException e) {
            // Other I/O errors fall through and return status -1, or the code already read.
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) stream.close();
                if (connection != null) connection.disconnect();
            } catch (IOException e) {
                sLog.e(LOG_TAG, "Could not close connection stream(s)");
            }
        }

        return new ApiGatewayResponse(status, errorMessage, jsonString, byteArray);
    }

    /*
     * Create and return a signed HTTP(S) URL connection
     */
    private static HttpsURLConnection createSignedConnection(Map<String, Object> requestParameters,
            String serviceEndpointName,
            String serviceName,
            Region region,
            AWSSessionCredentials sessionCredentials) {
        HttpsURLConnection connection = null;
        OutputStream out = null;
        String requestMethod = (String) requestParameters.get("requestMethod");

        try {
            if (TextUtils.isEmpty(requestMethod)) {
                sLog.d(LOG_TAG, "Missing method name, assuming GET");
                requestMethod = HTTP_GET;
            }

            URL endPoint = new URL(SCHEME_HTTPS + serviceEndpointName
                    + requestParameters.get(PARAM_KEY_REQUEST_PATH));
            connection = (HttpsURLConnection) endPoint.openConnection();

            // Read timeout is three times the connect timeout, in milliseconds. For example, 5000
            // gives 15000. The map must hold an Integer under PARAM_KEY_TIMEOUT, because unboxing
            // a missing value throws.
            connection.setReadTimeout(3 * (Integer) requestParameters.get(PARAM_KEY_TIMEOUT));
            connection.setConnectTimeout((Integer) requestParameters.get(PARAM_KEY_TIMEOUT));
            connection.setDoInput(true);
            // Only methods that may carry a body enable output here.
            connection.setDoOutput(HTTP_POST.equals(requestMethod) || HTTP_PUT.equals(requestMethod)
                    || HTTP_PATCH.equals(requestMethod) || HTTP_DELETE.equals(requestMethod));
            connection.setRequestMethod(requestMethod);

            // The payload must be non-null but may be empty. Its byte length becomes the fixed
            // streaming length, so the body written below must be exactly these bytes.
            String payload = (String) requestParameters.get(PARAM_KEY_REQUEST_PAYLOAD);

            // Set the minimum required headers

            // If the content is empty, the body must be empty too.
            connection.setFixedLengthStreamingMode(payload.getBytes().length);

            // The signer adds the same Accept and Content-type pair to the request it signs, so
            // the sent and signed values agree.
            Boolean isBinary = (Boolean) requestParameters.get("isBinary");
            if (isBinary != null && isBinary) {
                connection.setRequestProperty(ACCEPT_HEADER, CONTENT_TYPE_BINARY);
                connection.setRequestProperty(CONTENT_TYPE_HEADER, CONTENT_TYPE_BINARY);
            } else {
                connection.setRequestProperty(ACCEPT_HEADER, CONTENT_TYPE_JSON);
                connection.setRequestProperty(CONTENT_TYPE_HEADER, CONTENT_TYPE_JSON);
            }

            // Add any extra user-supplied headers (note that passing a null map here will NOT throw)
            Map<String, String> extraHeaders = (Map<String, String>) requestParameters.get
                    (PARAM_KEY_REQUEST_HEADER);

            if (extraHeaders != null && !extraHeaders.isEmpty()) {
                for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                    // addRequestProperty appends, so a key already set above gets a second value
                    // instead of being replaced.
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // We omit the AWS signing if the session credentials are null
            if (sessionCredentials != null) {
                // Signing must happen after all headers are set and before getOutputStream below.
                // Opening the output stream connects, and headers can no longer be changed after
                // that.
                RequestHeaderSigner.signConnectionWithAWS4(serviceEndpointName, serviceName,
                        payload, region, sessionCredentials, isBinary, connection);
            }

            // Add the JSON string to the request body (if it's not a GET request)
            if (!TextUtils.isEmpty(payload) && !HTTP_GET.equals(requestMethod)) {
                out = new BufferedOutputStream(connection.getOutputStream());
                out.write(payload.getBytes());
                out.flush();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Aws4SigningException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return connection;
    }

    /*
     * Helper method to convert an InputStream into a UTF-8 String
     */
    private static String inputStreamToString(InputStream stream) throws IOException {

        // The response is always decoded as UTF-8, whatever charset the server declares.
        BufferedReader in = new BufferedReader(new InputStreamReader(stream, UTF8));

        // available() is only a capacity hint and may be 0.
        StringBuilder sb = new StringBuilder(stream.available());

        int len;
        char[] buf = new char[256];

        while ((len = in.read(buf)) != -1) {
            sb.append(buf, 0, len);
        }

        return sb.toString();
    }

    /**
     * Reads in 1024-byte chunks until end of stream. An empty stream yields an empty array.
     */
    private static byte[] inputStreamToBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        Integer bufferSize = 1024;
        byte[] byteBuffer = new byte[bufferSize];
        int len = 0;
        while ((len = stream.read(byteBuffer)) != -1) {
            baos.write(byteBuffer, 0, len);
        }
        baos.flush();

        return baos.toByteArray();
    }

    /**
     * Performs a Http request for data.
     *
     * @param request The ApiGatewayRequest defining the GET/POST/PUT/etc request and the request
     *                parameters.
     * @return the response from the request.
     */
    public ApiGatewayResponse performRequest(ApiGatewayRequest request) {
        // Instance entry point that delegates to the static request logic.
        return makeHttpRequest(request.getRestRequestParams(), request.getServiceEndpointName(),
                request.getServiceName(), request.getRegion(), request.getSessionCredentials());
    }
}
