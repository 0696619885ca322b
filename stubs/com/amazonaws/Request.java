// Stand-in for the AWS Android SDK's com.amazonaws.Request: the request that AWS4Signer signs.
package com.amazonaws;

import com.amazonaws.http.HttpMethodName;

import java.io.InputStream;
import java.net.URI;
import java.util.Map;

public interface Request<T> {
    void addHeader(String name, String value);

    Map<String, String> getHeaders();

    void addParameter(String name, String value);

    Map<String, String> getParameters();

    void setResourcePath(String path);

    String getResourcePath();

    void setEndpoint(URI endpoint);

    URI getEndpoint();

    void setHttpMethod(HttpMethodName method);

    HttpMethodName getHttpMethod();

    void setContent(InputStream content);

    InputStream getContent();

    String getServiceName();

    /** Seconds that this device's clock is ahead of the service's. */
    void setTimeOffset(int timeOffset);

    int getTimeOffset();
}
