/*
 * Drives the signaling WebSocket client against a local MockWebServer and records what reaches it
 * as strings in queues. The server's listener pushes signaling events as soon as the socket opens
 * and stores whatever the client sends back. The callback object turns each callback into a tagged
 * string, and the test thread waits on those queues. The order of the polled strings therefore
 * checks both which events reach a callback and which reach none. A second test checks that a bad
 * URL and a port with nothing listening both come back as errors through the callback.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.signaling

import android.util.Base64
import com.ixvetix.home.smarthome.homemonitoring.liveView.signaling.model.Event
import com.ixvetix.home.smarthome.homemonitoring.liveView.signaling.model.Message
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.webrtc.SessionDescription

@RunWith(RobolectricTestRunner::class)
class WebSocketClientTest {
    /**
     * The server is shut down after every test. In the second test it is also shut down on purpose
     * before the client connects.
     */
    private val server = MockWebServer()
    /**
     * Callbacks arrive on the client's threads, so a blocking queue hands them to the test thread.
     * A poll that times out gives null, which fails the assertEquals it feeds.
     */
    private val calls = LinkedBlockingQueue<String>()
    private val received = LinkedBlockingQueue<String>()

    private val callback = object : WebSocketClient.Callback {
        override fun onOpen() { calls.add("open") }
        override fun onSdpOffer(event: Event) { calls.add("offer") }
        // Records the parsed answer's sdp text, so for example "answer:v=0" shows that the payload
        // was decoded.
        override fun onSdpAnswer(event: Event) { calls.add("answer:" + Event.parseAnswerEvent(event)) }
        override fun onIceCandidate(event: Event) { calls.add("ice:" + Event.parseIceCandidate(event).sdp) }
        override fun onError(error: String?) { calls.add("error") }
        override fun onClose() { calls.add("close") }
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds an event as the client expects it: the JSON payload is Base64-encoded without line
     * breaks and wrapped with its messageType.
     */
    private fun event(type: String, payload: JSONObject) = JSONObject().put("messageType", type)
        .put("messagePayload", Base64.encodeToString(payload.toString().toByteArray(), Base64.NO_WRAP)).toString()

    @Test
    fun signalingEventsReachTheirCallbacksAndOffersReachTheServer() {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // Neither the status response nor the ICE candidate with an empty payload adds
                // anything to calls. Otherwise the polls below would see an extra entry before
                // "answer" or "ice".
                webSocket.send(event("STATUS_RESPONSE", JSONObject().put("x", 1)))
                // The type is lowercase here, yet the client still routes it to onSdpAnswer.
                webSocket.send(event("sdp_answer", JSONObject().put("type", "answer").put("sdp", "v=0")))
                webSocket.send("""{"messageType":"ICE_CANDIDATE","messagePayload":""}""")
                webSocket.send(event("ICE_CANDIDATE", JSONObject().put("candidate", "candidate:1").put("sdpMid", "0").put("sdpMLineIndex", 0)))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                received.add(text)
            }
        }))
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val client = WebSocketClient.WebSocketClientImpl()

        client.connect(server.url("/").toString().replace("http", "ws"), callback)

        assertEquals("open", calls.poll(5, TimeUnit.SECONDS))
        assertEquals("answer:v=0", calls.poll(5, TimeUnit.SECONDS))
        assertEquals("ice:candidate:1", calls.poll(5, TimeUnit.SECONDS))
        client.sendSdpOffer(Message.createOfferMessage(SessionDescription(SessionDescription.Type.OFFER, "v=0 offer"), "viewer-1"))
        val sent = JSONObject(received.poll(5, TimeUnit.SECONDS)!!)
        assertEquals("SDP_OFFER", sent.getString("action"))
        assertEquals("viewer-1", sent.getString("senderClientId"))
        // The offer's payload comes back Base64-encoded JSON that carries the sdp string.
        val payload = JSONObject(String(Base64.decode(sent.getString("messagePayload"), Base64.DEFAULT)))
        assertEquals("v=0 offer", payload.getString("sdp"))
        client.disconnect()
        // Disconnecting may be reported either as an error or as a close, so either one is
        // accepted.
        assertTrue(calls.poll(5, TimeUnit.SECONDS) in listOf("error", "close"))
    }

    @Test
    fun aMalformedUrlOrAClosedPortIsReportedAsAnError() {
        val client = WebSocketClient.WebSocketClientImpl()
        // An unparsable URL is reported through onError; connect does not throw.
        client.connect("not a url", callback)
        assertEquals("error", calls.poll(5, TimeUnit.SECONDS))

        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = server.url("/").toString().replace("http", "ws")
        // Shutting the server down leaves a URL whose port has no listener, so connecting to it
        // fails.
        server.shutdown()
        client.connect(url, callback)
        assertEquals("error", calls.poll(5, TimeUnit.SECONDS))
    }
}
