// Stand-in for the AWS Android SDK's com.amazonaws.AmazonWebServiceClient: the base of the service
// clients. It posts a request's JSON body to the service endpoint (from the region, or the one set),
// signed with AWS4Signer, and reads the JSON answer into the result type.
package com.amazonaws;

import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.regions.Region;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class AmazonWebServiceClient {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    private final AWSCredentials credentials;
    private String serviceName;
    private String signerRegion;
    private URI endpoint;

    protected AmazonWebServiceClient(AWSCredentials credentials, String serviceName) {
        this.credentials = credentials;
        this.serviceName = serviceName;
    }

    public void setRegion(Region region) {
        endpoint = URI.create("https://" + serviceName + "." + region.getName() + ".amazonaws.com");
        if (signerRegion == null) signerRegion = region.getName();
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = URI.create(endpoint.contains("://") ? endpoint : "https://" + endpoint);
    }

    public void setSignerRegionOverride(String region) {
        signerRegion = region;
    }

    public void setServiceNameIntern(String serviceName) {
        this.serviceName = serviceName;
    }

    protected <T> T invoke(String path, Object body, Class<T> resultType) {
        byte[] content = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        DefaultRequest<Object> request = new DefaultRequest<>(serviceName);
        request.setEndpoint(endpoint);
        request.setResourcePath(path);
        request.setHttpMethod(HttpMethodName.POST);
        request.addHeader("Content-Type", "application/json");
        request.setContent(new ByteArrayInputStream(content));
        AWS4Signer signer = new AWS4Signer();
        signer.setRegionName(signerRegion);
        signer.setServiceName(serviceName);
        signer.sign(request, credentials);
        try {
            HttpURLConnection connection = (HttpURLConnection) endpoint.resolve(path).toURL().openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                if (!header.getKey().equalsIgnoreCase("Host")) connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(content);
            }
            int status = connection.getResponseCode();
            String answer = read(status < 300 ? connection.getInputStream() : connection.getErrorStream());
            // An error status gives a plain AmazonClientException carrying the status and body
            // text after a single attempt, while the SDK's clients retry under their retry policy
            // and report service errors as AmazonServiceException.
            if (status >= 300) throw new AmazonClientException("Status Code: " + status + ", " + answer, null);
            return GSON.fromJson(answer, resultType);
        } catch (AmazonClientException e) {
            throw e;
        } catch (Exception e) {
            throw new AmazonClientException("Unable to execute HTTP request: " + e.getMessage(), e);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
