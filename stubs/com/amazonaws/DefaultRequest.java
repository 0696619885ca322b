// Stand-in for the AWS Android SDK's com.amazonaws.DefaultRequest: a plain holder of a request.
package com.amazonaws;

import com.amazonaws.http.HttpMethodName;

import java.io.InputStream;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultRequest<T> implements Request<T> {
    private final String serviceName;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private String resourcePath;
    private URI endpoint;
    private HttpMethodName httpMethod = HttpMethodName.POST;
    private InputStream content;
    private int timeOffset;

    public DefaultRequest(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override public void addHeader(String name, String value) { headers.put(name, value); }
    @Override public Map<String, String> getHeaders() { return headers; }
    @Override public void addParameter(String name, String value) { parameters.put(name, value); }
    @Override public Map<String, String> getParameters() { return parameters; }
    @Override public void setResourcePath(String path) { resourcePath = path; }
    @Override public String getResourcePath() { return resourcePath; }
    @Override public void setEndpoint(URI endpoint) { this.endpoint = endpoint; }
    @Override public URI getEndpoint() { return endpoint; }
    @Override public void setHttpMethod(HttpMethodName method) { httpMethod = method; }
    @Override public HttpMethodName getHttpMethod() { return httpMethod; }
    @Override public void setContent(InputStream content) { this.content = content; }
    @Override public InputStream getContent() { return content; }
    @Override public String getServiceName() { return serviceName; }
    @Override public void setTimeOffset(int timeOffset) { this.timeOffset = timeOffset; }
    @Override public int getTimeOffset() { return timeOffset; }
}
