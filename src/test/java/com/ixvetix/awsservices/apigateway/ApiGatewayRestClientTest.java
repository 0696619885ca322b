/*
 * Runs ApiGatewayRestClient against a MockWebServer over HTTPS with a freshly generated
 * certificate. The certificate is trusted by swapping the JVM-wide HttpsURLConnection socket
 * factory during each test and restoring it afterwards. The first test rebuilds the Signature
 * Version 4 signature from what the server received and compares it with the Authorization header.
 * It covers the canonical request, the string to sign and the derived key chain. The second test
 * checks that a 403 authentication error is classified and reported once to the credentials
 * provider.
 */
package com.ixvetix.awsservices.apigateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.ixvetix.awsservices.apigateway.utils.HttpRequestUtil;
import com.ixvetix.awsservices.auth.IrobotSessionCredentialsProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/** Signed API Gateway requests to an HTTPS server on 127.0.0.1, checked as the service would. */
@RunWith(RobolectricTestRunner.class)
public class ApiGatewayRestClientTest {
    private final MockWebServer server = new MockWebServer();
    private SSLSocketFactory defaultFactory;
    private int failures;

    /**
     * Fixed session credentials; failures counts the authenticationFailed calls.
     */
    private final IrobotSessionCredentialsProvider provider = new IrobotSessionCredentialsProvider() {
        public AWSSessionCredentials getSessionCredentials() { return new BasicSessionCredentials("AKIDTEST", "secret/key", "session-token"); }
        public void clearCredentials() { }
        public boolean shouldDisableSSLVerification() { return false; }
        public Regions getRegions(String key) { return Regions.US_EAST_1; }
        public boolean areCachedCredentialsValid() { return true; }
        public void authenticationFailed() { failures++; }
        public void authenticationSucceeded() { }
        public CredentialsUnavailableException getAuthenticationFailedReason() { return null; }
    };

    @Before
    public void startServer() throws Exception {
        // The certificate is issued for the IP address the client dials, so hostname verification
        // passes.
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        // false means the server speaks TLS directly rather than through a CONNECT tunnel.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        // Port 0 lets the system choose a free port, which getPort reads back.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The JVM-wide factory is saved so stopServer can put it back for other tests.
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Until restored, every HttpsURLConnection trusts only the test certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(cert.certificate()).build().sslSocketFactory());
    }

    @After
    public void stopServer() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        server.shutdown();
    }

    private ApiGatewayResponse post(String path, String payload) {
        // The client gets host and port without a scheme, and the port changes on every run.
        ApiGatewayRestClient client = new ApiGatewayRestClient("127.0.0.1:" + server.getPort(), Region.getRegion(Regions.US_EAST_1));
        client.setSessionCredentialsProvider(provider);
        Map<String, Object> params = new HashMap<>();
        params.put(HttpRequestUtil.PARAM_KEY_REQUEST_PATH, path);
        params.put(HttpRequestUtil.PARAM_KEY_REQUEST_METHOD, HttpRequestUtil.HTTP_POST);
        params.put(HttpRequestUtil.PARAM_KEY_REQUEST_PAYLOAD, payload);
        params.put(HttpRequestUtil.PARAM_KEY_TIMEOUT, 5000);
        return client.performRequest(params);
    }

    @Test
    public void signsRequestWithSignatureV4() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ok\":true}"));
        ApiGatewayResponse response = post("/v1/robots/abc/mission?b=2&a=1", "{\"cmd\":\"start\"}");
        assertEquals(200, response.getResponseCode());
        assertEquals("{\"ok\":true}", response.getResponseJson());

        RecordedRequest request = server.takeRequest();
        String auth = request.getHeader("Authorization");
        String amzDate = request.getHeader("X-Amz-Date");
        // Credential scope is the yyyyMMdd part of X-Amz-Date, then region, service and the
        // aws4_request terminator.
        String scope = amzDate.substring(0, 8) + "/us-east-1/execute-api/aws4_request";
        // Extracts the semicolon-separated list between SignedHeaders= and the next comma.
        String signedHeaders = auth.replaceAll(".*SignedHeaders=([^,]*),.*", "$1");
        assertTrue(auth, auth.startsWith("AWS4-HMAC-SHA256 Credential=AKIDTEST/" + scope + ", "));
        // The session token must be among the signed headers, not merely sent.
        assertTrue(signedHeaders, signedHeaders.contains("x-amz-security-token"));
        assertEquals("session-token", request.getHeader("x-amz-security-token"));

        String body = request.getBody().readUtf8();
        // The payload hash header must match the body the server actually received.
        assertEquals(hex(sha256(body)), request.getHeader("x-amz-content-sha256"));
        StringBuilder canonicalHeaders = new StringBuilder();
        // Canonical headers follow the order listed in SignedHeaders, one name:value line each,
        // with values trimmed.
        for (String name : signedHeaders.split(";")) {
            canonicalHeaders.append(name).append(':').append(request.getHeader(name).trim()).append('\n');
        }
        // The path is signed without its query string. The query is sorted by parameter name, so
        // ?b=2&a=1 becomes a=1&b=2.
        String canonical = "POST\n/v1/robots/abc/mission\na=1&b=2\n" + canonicalHeaders + "\n" + signedHeaders + "\n" + hex(sha256(body));
        String toSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n" + hex(sha256(canonical));
        // The key chain starts with an HMAC over the date, keyed by "AWS4" plus the secret. It
        // then chains through region, service and terminator.
        byte[] key = hmac(("AWS4secret/key").getBytes(StandardCharsets.UTF_8), amzDate.substring(0, 8));
        for (String part : new String[]{"us-east-1", "execute-api", "aws4_request"}) key = hmac(key, part);
        // The signature is the hex HMAC of the string to sign under the final derived key.
        assertTrue(auth, auth.endsWith("Signature=" + hex(hmac(key, toSign))));
    }

    @Test
    public void authenticationFailureIsReportedToTheProvider() {
        server.enqueue(new MockResponse().setResponseCode(403)
                .setBody("{\"errorType\":\"AspenError.AuthenticationFailed\",\"errorMessage\":\"expired\"}"));
        ApiGatewayResponse response = post("/v1/x", "{}");
        assertTrue(response.hasErrors());
        assertEquals(ApiGatewayResponse.ErrorReason.AuthenticationFailure, response.getErrorReason());
        // The provider must be told exactly once.
        assertEquals(1, failures);
    }

    private static byte[] sha256(String s) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] hmac(byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Formatter treats a negative byte as unsigned for %x, so every byte gives exactly two
        // lowercase hex digits.
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
