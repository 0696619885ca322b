/*
 * Starts, once per class, an HTTPS MockWebServer trusted through a generated CA and a Moquette
 * broker, both on free loopback ports. It writes a copy of network-sessions.json with the fixed
 * ports replaced and points core.data at it. The test pumps the main looper until the core reports
 * both robots connected. It then checks the request the server got, the core's log line for each
 * answer, and the connection state.
 */
package com.ixvetix.corejni

import android.os.Looper
import com.ixvetix.core.platform.network.utils.AssetConnectionUtils
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Properties
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * The core opens the sessions that the run's data (network-sessions.json, its ports made free ones
 * here) names through the handlers that the app registers at start: one HTTPS exchange with a
 * server and one MQTT exchange with a broker on this machine; the answers reach the core, whose
 * outcome (the robots connected) the app then reads.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkSessionsJobTest {
    companion object {
        /**
         * A CA made once for the class; it signs the server certificate, and the default factory
         * set below trusts only it.
         */
        private val ca = HeldCertificate.Builder().certificateAuthority(0).build()
        private val server = MockWebServer()
        private val broker = Server()
        private lateinit var defaultFactory: SSLSocketFactory

        @BeforeClass
        @JvmStatic
        fun startServerAndBroker() {
            val cert = HeldCertificate.Builder().signedBy(ca).addSubjectAlternativeName("127.0.0.1").build()
            server.useHttps(HandshakeCertificates.Builder().heldCertificate(cert, ca.certificate).build().sslSocketFactory(), false)
            // The single queued answer is what the core's one HTTPS request receives.
            server.enqueue(MockResponse().setBody("""{"phase":"run"}"""))
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            // Saves and then replaces the JVM-wide default factory, so HTTPS clients using it
            // trust the test CA; stop() puts the saved one back.
            defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
            HttpsURLConnection.setDefaultSSLSocketFactory(HandshakeCertificates.Builder().addTrustedCertificate(ca.certificate).build().sslSocketFactory())
            // Binding port 0 and closing gives a free port for the broker.
            val mqttPort = ServerSocket(0).use { it.localPort }
            broker.startServer(MemoryConfig(Properties().apply {
                setProperty("host", "127.0.0.1"); setProperty("port", "$mqttPort"); setProperty("websocket_port", "disabled")
                setProperty("persistence_enabled", "false"); setProperty("allow_anonymous", "true")
            }))
            val data = File.createTempFile("network-sessions", ".json").apply { deleteOnExit() }
            // The data names ports 8443 and 1883, and each is replaced by the port actually in
            // use; the !! fails at once if the resource is missing.
            data.writeText(NetworkSessionsJobTest::class.java.getResource("/coredata/network-sessions.json")!!.readText()
                .replace("127.0.0.1:8443", "127.0.0.1:${server.port}").replace("127.0.0.1:1883", "127.0.0.1:$mqttPort"))
            System.setProperty("core.data", data.path)
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            System.clearProperty("core.data")
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory)
            server.shutdown()
            broker.stopServer()
        }
    }

    @Test
    fun theCoreExchangesWithAServerAndABrokerThroughTheAppsHandlers() {
        val connected = { id: String -> AssetConnectionUtils.getAssetConnectionState(id).isConnectedLocallyOrRemotely }
        // Up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 seconds,
        // stopping as soon as both robots count as connected.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (connected("robot1") && connected("robot2")) break
            Thread.sleep(50)
        }
        // takeRequest blocks until the server has recorded a request; it must be the core's GET
        // for robot1's mission.
        assertEquals("GET /v1/robot1/mission HTTP/1.1", server.takeRequest().requestLine)
        // Messages the core logged under the tag core; each session's answer must appear among
        // them.
        val told = ShadowLog.getLogsForTag("core").map { it.msg }
        assertTrue(told.toString(), "RemoteHttps robot1 missionStatus answered: {\"phase\":\"run\"}" in told)
        assertTrue(told.toString(), "AwsIoTService robot2 publish answered: {}" in told)
        // Also fails if the polling loop ran out before both robots were connected.
        assertTrue(connected("robot1") && connected("robot2"))
    }
}
