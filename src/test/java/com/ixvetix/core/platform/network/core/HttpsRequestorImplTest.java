/*
 * Tests HttpsRequestorImpl and NetworkAddressSessionHandler against a MockWebServer that serves
 * HTTPS on loopback with a certificate from a CA made for each test instance. Before each test the
 * server starts on a free port, and the JVM-wide default HttpsURLConnection socket factory is
 * swapped for one that trusts only that CA. After each test the saved factory is put back. Every
 * callback pushes a string into one blocking queue, and next() takes the strings in order, so each
 * assertion waits for one outcome of the call before it.
 */
package com.ixvetix.core.platform.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixvetix.core.AssetId;
import com.ixvetix.core.Error;
import com.ixvetix.core.HttpsRequestCallback;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.NetworkResponse;
import com.ixvetix.core.NetworkSessionType;
import com.ixvetix.core.platform.authentication.AuthenticationUtils;
import com.ixvetix.core.platform.authentication.AwsCredentialsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/** HTTPS requests and sessions against a server that the test starts on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpsRequestorImplTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * certificateAuthority(0) makes a CA that may sign leaf certificates but no intermediate CAs;
     * it signs the server's certificate and is the only root the swapped-in factory trusts.
     */
    private final HeldCertificate localCa = new HeldCertificate.Builder().certificateAuthority(0).build();
    /**
     * Callbacks may arrive on other threads, so results go through a thread-safe queue that next()
     * polls with a timeout.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    /**
     * Holds the JVM default factory found at setup, so that stopServer and the local-session test
     * can restore it.
     */
    private SSLSocketFactory defaultFactory;

    /**
     * Reports a response as the status code, a space and the UTF-8 body, e.g. 200 {"v":1}; the
     * headers are ignored.
     */
    private final HttpsRequestCallback httpsCallback = new HttpsRequestCallback() {
        public void onResponse(int code, HashMap<String, String> headers, byte[] body) { results.add(code + " " + new String(body, StandardCharsets.UTF_8)); }
        public void onFailure(Error error) { results.add("failed"); }
    };
    private final NetworkJsonCallback jsonCallback = new NetworkJsonCallback() {
        public void onSuccess(NetworkResponse response, String json) { results.add(json); }
        public void onFailure(NetworkResponse response, Error error) { results.add("failed"); }
    };

    @Before
    public void startServer() throws Exception {
        HeldCertificate robotCert = new HeldCertificate.Builder().signedBy(localCa).addSubjectAlternativeName("127.0.0.1").build();
        // The false argument leaves proxy tunnelling off, so clients speak TLS to the server
        // directly.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(robotCert, localCa.certificate()).build().sslSocketFactory(), false);
        // Port 0 picks a free port; the tests read it back with getPort().
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Replaces the process-wide default, so any HttpsURLConnection using the default factory
        // trusts the test CA; being static, it must be restored in stopServer or it would carry
        // into later tests.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(localCa.certificate()).build().sslSocketFactory());
        AuthenticationUtils.setApplicationReference(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        server.shutdown();
    }

    /**
     * Waits up to 10 seconds for the next callback result; a missing result fails the test with
     * "no result" rather than blocking forever.
     */
    private Object next() throws InterruptedException {
        Object result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull("no result", result);
        return result;
    }

    @Test
    public void getIsAnsweredAndRevalidatedFromTheWebCache() throws Exception {
        String url = "https://127.0.0.1:" + server.getPort() + "/manifest.json";
        // The first answer carries an ETag but no caching headers; the second is a bodiless 304
        // for the revalidation checked at the end.
        server.enqueue(new MockResponse().setHeader("ETag", "\"v1\"").setBody("{\"v\":1}"));
        server.enqueue(new MockResponse().setResponseCode(304));
        new HttpsRequestorImpl().request("GET", url, new HashMap<>(), null, 5, httpsCallback);
        assertEquals("200 {\"v\":1}", next());
        new HttpsRequestorImpl().request("GET", url, new HashMap<>(), null, 5, httpsCallback);
        // The 304 still reaches the callback as 200 with the stored body, so the cache turned the
        // revalidation into a full response.
        assertEquals("200 {\"v\":1}", next());
        // Discards the first recorded request, so the next takeRequest returns the revalidating
        // one.
        server.takeRequest();
        assertEquals("\"v1\"", server.takeRequest().getHeader("If-None-Match"));
    }

    @Test
    public void unreachableServerFails() throws Exception {
        String url = "https://127.0.0.1:" + server.getPort() + "/x";
        // Shutting down before the request leaves nothing listening on the port, so the connection
        // fails and the callback reports failure.
        server.shutdown();
        new HttpsRequestorImpl().request("GET", url, new HashMap<>(), null, 5, httpsCallback);
        assertEquals("failed", next());
    }

    @Test
    public void localSessionTrustsOnlyItsTrustStore() throws Exception {
        // Puts back the JVM default factory, which cannot know the freshly generated CA, so only a
        // session's own trust store can make this server trusted.
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // A KeyStore must be loaded before use; load(null, null) gives an empty one that then
        // holds just the test CA.
        trustStore.load(null, null);
        trustStore.setCertificateEntry("local-ca", localCa.certificate());
        NetworkAddressSessionHandler local = new NetworkAddressSessionHandler(NetworkSessionType.LocalHttps);
        local.setSessionTrustStore(trustStore);
        AssetId robot = AssetId.assetIdForString("ROBOT1");
        local.startSession(robot, "127.0.0.1:" + server.getPort());
        server.enqueue(new MockResponse().setBody("{\"state\":\"ok\"}"));
        // The request JSON gives the path and method; the body of the one queued response comes
        // back as the success JSON.
        local.sendRequest(robot, "state", "1", "{\"requestPath\":\"/umi\",\"requestMethod\":\"GET\"}", 5, jsonCallback);
        assertEquals("{\"state\":\"ok\"}", next());

        // This remote session has no trust store set and runs on the restored default trust, so
        // its handshake with the same server fails.
        NetworkAddressSessionHandler remote = new NetworkAddressSessionHandler(NetworkSessionType.RemoteHttps);
        remote.startSession(robot, "127.0.0.1:" + server.getPort());
        remote.sendRequest(robot, "state", "2", "{\"requestPath\":\"/umi\"}", 5, jsonCallback);
        assertEquals("failed", next());
    }

    @Test
    public void apiGatewaySessionSignsWithTheStoredCredentials() throws Exception {
        NetworkAddressSessionHandler gateway = new NetworkAddressSessionHandler(NetworkSessionType.AwsApiGateway);
        AssetId robot = AssetId.assetIdForString("ROBOT1");
        gateway.startSession(robot, "127.0.0.1:" + server.getPort());
        String request = "{\"requestPath\":\"/v1/robots/ROBOT1/history\",\"requestMethod\":\"POST\",\"requestPayload\":\"{}\"}";

        // With the credentials cleared, the request fails. The takeRequest below returns the
        // earliest recorded request and expects a signature on it, so this unsigned attempt must
        // never reach the server.
        AwsCredentialsService.getInstance().clearCredentials();
        gateway.sendRequest(robot, "history", "1", request, 5, jsonCallback);
        assertEquals("failed", next());

        // The expiry is in epoch seconds one hour from now, so the credentials are still valid
        // when the request is signed.
        AwsCredentialsService.getInstance().setSessionCredentials("AKIDTEST", "secret", "token",
                System.currentTimeMillis() / 1000 + 3600, "eu-west-1");
        server.enqueue(new MockResponse().setBody("{\"missions\":[]}"));
        gateway.sendRequest(robot, "history", "2", request, 5, jsonCallback);
        assertEquals("{\"missions\":[]}", next());
        String auth = server.takeRequest().getHeader("Authorization");
        // Matches the Signature Version 4 credential scope: access key, an eight-digit date,
        // region, the execute-api service and aws4_request; the signature after it is not checked.
        assertTrue(auth, auth.matches("AWS4-HMAC-SHA256 Credential=AKIDTEST/\\d{8}/eu-west-1/execute-api/aws4_request, .*"));
    }
}
