// Stand-in for the AWS Android SDK's com.amazonaws.auth.AWS4Signer: AWS Signature Version 4
// (HMAC-SHA256) written from the public description of the algorithm. It adds X-Amz-Date, Host,
// the session token and Authorization to the request's headers.
package com.amazonaws.auth;

import com.amazonaws.AmazonClientException;
import com.amazonaws.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AWS4Signer {
    private static final String ALGORITHM = "AWS4-HMAC-SHA256";
    private String regionName;
    private String serviceName;

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void sign(Request<?> request, AWSCredentials credentials) {
        try {
            Date now = new Date(System.currentTimeMillis() - request.getTimeOffset() * 1000L);
            String amzDate = format("yyyyMMdd'T'HHmmss'Z'", now);
            String date = amzDate.substring(0, 8);

            URI endpoint = request.getEndpoint();
            String host = endpoint.getHost() + (endpoint.getPort() > 0 ? ":" + endpoint.getPort() : "");
            byte[] payload = readContent(request.getContent());
            String payloadHash = hex(sha256(payload));

            request.addHeader("Host", host);
            request.addHeader("X-Amz-Date", amzDate);
            if (credentials instanceof AWSSessionCredentials) {
                request.addHeader("x-amz-security-token", ((AWSSessionCredentials) credentials).getSessionToken());
            }
            if ("required".equals(request.getHeaders().get("x-amz-content-sha256"))) {
                request.addHeader("x-amz-content-sha256", payloadHash);
            }

            TreeMap<String, String> headers = new TreeMap<>();
            for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(Locale.US), e.getValue().trim().replaceAll(" +", " "));
            }
            StringBuilder canonicalHeaders = new StringBuilder();
            for (Map.Entry<String, String> e : headers.entrySet()) {
                canonicalHeaders.append(e.getKey()).append(':').append(e.getValue()).append('\n');
            }
            String signedHeaders = String.join(";", headers.keySet());

            TreeMap<String, String> query = new TreeMap<>();
            for (Map.Entry<String, String> e : request.getParameters().entrySet()) {
                query.put(encode(e.getKey()), encode(e.getValue() == null ? "" : e.getValue()));
            }
            StringBuilder canonicalQuery = new StringBuilder();
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (canonicalQuery.length() > 0) canonicalQuery.append('&');
                canonicalQuery.append(e.getKey()).append('=').append(e.getValue());
            }

            String path = request.getResourcePath();
            // The path is encoded only once here, while the SDK's default AWS4Signer encodes it
            // twice for services other than S3, so a path with encoded characters signs
            // differently.
            String canonicalRequest = request.getHttpMethod().name() + '\n'
                    + (path == null || path.isEmpty() ? "/" : encode(path).replace("%2F", "/")) + '\n'
                    + canonicalQuery + '\n'
                    + canonicalHeaders + '\n'
                    + signedHeaders + '\n'
                    + payloadHash;

            // An unset region or service name goes into the scope as null here, while the SDK's
            // signer works such names out from the endpoint host.
            String scope = date + "/" + regionName + "/" + serviceName + "/aws4_request";
            String stringToSign = ALGORITHM + '\n' + amzDate + '\n' + scope + '\n'
                    + hex(sha256(canonicalRequest.getBytes(StandardCharsets.UTF_8)));

            byte[] key = hmac(("AWS4" + credentials.getAWSSecretKey()).getBytes(StandardCharsets.UTF_8), date);
            key = hmac(key, regionName);
            key = hmac(key, serviceName);
            key = hmac(key, "aws4_request");
            String signature = hex(hmac(key, stringToSign));

            request.addHeader("Authorization", ALGORITHM + " Credential=" + credentials.getAWSAccessKeyId() + "/" + scope
                    + ", SignedHeaders=" + signedHeaders + ", Signature=" + signature);
        } catch (Exception e) {
            throw new AmazonClientException("Unable to sign the request", e);
        }
    }

    private static String format(String pattern, Date date) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static String encode(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    /**
     * The stream is read to its end and not reset, so it cannot be read again, while the SDK's
     * signer resets the content after hashing it.
     */
    private static byte[] readContent(InputStream in) throws IOException {
        if (in == null) return new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] sha256(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    private static byte[] hmac(byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
