/*
 * Sets up a fake robot on the loopback address. The shadow Wi-Fi manager reports a DHCP address
 * and netmask around it, and a daemon thread answers one UDP probe with a JSON description. The
 * scan runs on its own thread while the test pumps the main looper until the scan ends. The test
 * then checks that exactly one discovered asset carries the answer's SKU, MAC address, host and
 * asset id.
 */
package com.ixvetix.home.discovery

import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import com.ixvetix.core.DiscoveredAsset
import com.ixvetix.core.DiscoveredWifiAsset
import com.ixvetix.core.DiscoveryType
import com.ixvetix.core.platform.discovery.DiscoveredAssetCallback
import com.ixvetix.core.platform.discovery.Discovery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** The app's Wi-Fi scanner, which the Application hands the core's discovery, finds a robot that answers on this machine. */
@RunWith(RobolectricTestRunner::class)
class WifiDiscoveryJobTest {
    @Test
    fun aRobotsUdpAnswerReachesTheCoreWithItsData() {
        val here = InetAddress.getLoopbackAddress()
        val robotAnswer = """{"sku":"R980020","macAddress":"02:00:00:00:00:01","networkAddress":{"host":"${here.hostAddress}"},"assetInfo":{"assetId":{"id":"robot1"}}}"""
        // The phone's Wi-Fi is this machine's loopback network (a /24 around it).
        val quads = here.address
        val wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply {
            ipAddress = (0..3).sumOf { (quads[it].toInt() and 0xFF) shl (8 * it) }
            netmask = 0x00FFFFFF
        })
        // The fake robot listens on port 5678 at the loopback address, so the scan's probe has to
        // reach it there.
        DatagramSocket(5678, here).use { robot ->
            thread(isDaemon = true) {
                val asked = DatagramPacket(ByteArray(64), 64)
                // receive blocks for one packet, and runCatching keeps the thread from failing
                // when the socket closes at the end of use. Only the exact probe text gets an
                // answer.
                runCatching { robot.receive(asked) }.onSuccess {
                    if (String(asked.data, 0, asked.length) == "irobotmcs") {
                        robot.send(DatagramPacket(robotAnswer.toByteArray(), robotAnswer.length, asked.socketAddress))
                    }
                }
            }
            val found = CopyOnWriteArrayList<DiscoveredAsset>()
            val scan = thread {
                Discovery.startScanAndWaitWithResults(HashMap(), object : DiscoveredAssetCallback {
                    override fun discoveredAssetData(discoveryType: DiscoveryType, discoveredAsset: DiscoveredAsset) {
                        found.add(discoveredAsset)
                    }
                    override fun finishedDiscovering(discoveryType: DiscoveryType) {}
                })
            }
            // The multicast DNS search reports on the main looper; the UDP probes run on their own threads.
            while (scan.isAlive) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                // The short join lets the loop alternate looper time with checks on the scan
                // thread until the scan returns.
                scan.join(100)
            }
            // single() fails on zero assets or on several, so a duplicate answer would also fail
            // the test.
            val asset = found.single() as DiscoveredWifiAsset
            assertEquals("R980020", asset.sku())
            assertEquals("02:00:00:00:00:01", asset.macAddress())
            assertEquals(here.hostAddress, asset.networkAddress().host())
            assertEquals("robot1", asset.assetInfo().assetId.id)
        }
    }
}
