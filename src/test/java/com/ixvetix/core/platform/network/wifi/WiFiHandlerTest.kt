/*
 * Checks the Wi-Fi handler's unicast UDP request against a DatagramSocket on loopback that plays
 * the robot. A reply is reported as its text and is followed by a finished report. A robot that
 * stays silent past the timeout yields an error. All callback outcomes go into one queue, which
 * next() reads in order.
 */
package com.ixvetix.core.platform.network.wifi

import com.ixvetix.core.Error
import com.ixvetix.core.NetworkAddress
import com.ixvetix.core.SendUdpPacketResultCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The core's UDP requests to a robot, through the Wi-Fi handler that CoreSetup installs. */
@RunWith(RobolectricTestRunner::class)
class WiFiHandlerTest {
    private val results = LinkedBlockingQueue<String>()
    private val callback = object : SendUdpPacketResultCallback() {
        override fun onReceive(text: String, networkAddress: NetworkAddress) { results.add("reply:$text") }
        override fun onSendUpdPacketError(error: Error, networkAddress: NetworkAddress) { results.add("error") }
        override fun onUdpSessionFinished(networkAddress: NetworkAddress) { results.add("finished") }
    }

    private fun address(port: Int) = object : NetworkAddress() {
        override fun host() = "127.0.0.1"
        override fun port() = port
    }

    /**
     * Returns null after 10 seconds without a result, which then fails the assertion that compares
     * it.
     */
    private fun next() = results.poll(10, TimeUnit.SECONDS)

    @Test
    fun unicastRequestGetsTheRobotsReplyOrAnErrorOnTimeout() {
        val handler = WiFiHandlerHolder.get(RuntimeEnvironment.getApplication())
        DatagramSocket(0, InetAddress.getByName("127.0.0.1")).use { robot ->
            handler.sendUdpPacket(false, "ping", address(robot.localPort), 5000, callback)
            val request = DatagramPacket(ByteArray(64), 64)
            robot.receive(request)
            // Only request.length bytes hold the datagram; the rest of the 64-byte buffer is
            // unused.
            assertEquals("ping", String(request.data, 0, request.length))
            // The reply ends in a NUL byte, and the handler reports the text without it, as pong.
            val reply = "pong\u0000".toByteArray()
            robot.send(DatagramPacket(reply, reply.size, request.socketAddress))
            assertEquals("reply:pong", next())
            assertEquals("finished", next())

            // The robot never reads or answers this packet, so the 200 timeout runs out and an
            // error is reported.
            handler.sendUdpPacket(false, "ping", address(robot.localPort), 200, callback)
            assertEquals("error", next())
        }
    }
}
