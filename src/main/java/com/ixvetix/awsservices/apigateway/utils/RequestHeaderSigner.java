package com.ixvetix.awsservices.apigateway.utils;

import android.net.UrlQuerySanitizer;

import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.logging.LogFactory;
import com.amazonaws.regions.Region;
import com.ixvetix.awsservices.utils.Aws4SigningException;
import com.ixvetix.awsservices.utils.TimeProvider;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Utility class for AWS Signature V4.
 */
public class RequestHeaderSigner {


    /**
     * Added to the request before signing, so it is included among the signed headers and copied
     * onto the connection afterwards.
     */
    private static final String AMAZON_REQUEST_HEADER_KEY_PAYLOAD_HASH = "x-amz-content-sha256";
    private static final String AMAZON_REQUEST_HEADER_VALUE_REQUIRED = "required";
    private static final Map<String, HttpMethodName> mHttpMethodMap;

    static {
        // Maps the method strings used by HttpURLConnection to the SDK enum. Any other method is
        // rejected during signing.
        Map<String,HttpMethodName> baseMap = new HashMap<>();
        baseMap.put("GET",HttpMethodName.GET);
        baseMap.put("POST",HttpMethodName.POST);
        baseMap.put("DELETE",HttpMethodName.DELETE);
        baseMap.put("PUT",HttpMethodName.PUT);
        baseMap.put("HEAD",HttpMethodName.HEAD);
        baseMap.put("PATCH",HttpMethodName.PATCH);
        mHttpMethodMap = Collections.unmodifiableMap(baseMap);
    }

    /*
     * Signs the headers of the connection's request with AWS Signature V4.
     *
     * @param serviceEndpointName AWS Endpoint
     * @param serviceName The name of the service (iotdatapass) used for signing
     * @param jsonString HTTP request payload
     * @param region AWS region
     * @param sessionCredentials session credentials to sign the AWS request
     * @param isBinary whether the request uses the binary content type
     * @param connection the connection that receives the signed headers
     *
     */

    public static void signConnectionWithAWS4(String serviceEndpointName,
            String serviceName,
            String jsonString,
            Region region,
            AWSSessionCredentials sessionCredentials,
            Boolean isBinary,
            HttpsURLConnection connection) throws Aws4SigningException {

        // Code to sign the headers in the request

        try {

            // Generate and sign the AWS request
            Request<String> request = new DefaultRequest<String>(serviceName);

            URI targetURL = null;

            try {
                // Only the scheme and endpoint form the signed endpoint. The URL path is set
                // separately as the resource path below.
                targetURL = new URI(HttpRequestUtil.SCHEME_HTTPS + serviceEndpointName);
                request.setEndpoint(targetURL);
            } catch (URISyntaxException e) {
                throw new Aws4SigningException("Missing or malformed API gateway endpoint name");
            }

            // The request content must be inserted as a stream
            byte[] contentBytes = jsonString.getBytes(HttpRequestUtil.UTF8);
            request.setContent(new ByteArrayInputStream(contentBytes));

            // Mirrors the headers set in HttpRequestUtil so the signed values equal the sent
            // values.
            if (isBinary != null && isBinary) {
                request.addHeader("Accept", HttpRequestUtil.CONTENT_TYPE_BINARY);
                request.addHeader("Content-type", HttpRequestUtil.CONTENT_TYPE_BINARY);
            } else {
                request.addHeader("Accept", HttpRequestUtil.CONTENT_TYPE_JSON);
                request.addHeader("Content-type", HttpRequestUtil.CONTENT_TYPE_JSON);
            }

            request.addHeader(AMAZON_REQUEST_HEADER_KEY_PAYLOAD_HASH, AMAZON_REQUEST_HEADER_VALUE_REQUIRED);

            // Set the HTTP Method
            try {
                String method = connection.getRequestMethod();
                if (mHttpMethodMap.containsKey(method)) {
                    request.setHttpMethod(mHttpMethodMap.get(connection.getRequestMethod()));
                } else {
                    // An unknown method is turned into the same exception path as a null method,
                    // giving one error message for both.
                    throw new NullPointerException();
                }
            } catch (NullPointerException e) {
                throw new Aws4SigningException("Missing or invalid request method in HttpConnection");
            }
            try {
                // Takes the path only. The query string is parsed separately so each parameter
                // enters the signed request individually.
                request.setResourcePath(connection.getURL().getPath());


                // Process the parameters (the stuff after the question mark) and add them
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                sanitizer.setAllowUnregisteredParamaters(true);
                sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
                sanitizer.parseUrl(connection.getURL().toString());

                for (UrlQuerySanitizer.ParameterValuePair param : sanitizer.getParameterList()) {
                    request.addParameter(param.mParameter, param.mValue);
                }

            } catch (NullPointerException e) {
                throw new Aws4SigningException("Missing or invalid URL");
            }

            // Set the time offset from TimeProvider
            request.setTimeOffset(TimeProvider.getInstance().getTimeOffset());

            // Raise the SDK log level to INFO while signing
            LogFactory.Level logLevel = LogFactory.getLevel();
            // Restored once sign() finishes.
            LogFactory.setLevel(LogFactory.Level.INFO);

            try {
                AWS4Signer signer = new AWS4Signer();
                signer.setRegionName(region.getName());
                signer.setServiceName(serviceName);
                signer.sign(request, sessionCredentials);
            } finally {
                // Reset logging level to previous value
                LogFactory.setLevel(logLevel);
            }

            // Add the headers in the request to the connection
            if (request.getHeaders().entrySet().size() != 0) {
                for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                    // setRequestProperty replaces values, so the signed headers (date,
                    // authorization, token) overwrite any earlier value for the same key.
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

        } catch (Aws4SigningException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new Aws4SigningException("Unable to sign the headers in the request");
        }

    }


}
