package com.ixvetix.home

import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.content.Intent
import android.widget.EditText
import com.ixvetix.core.RegistryService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

/**
 * C4: a classic robot picked on the add-robot screen goes through the Wi-Fi setup wizard's steps;
 * the person joins the robot's own network in the phone's Wi-Fi settings and comes back, the app
 * finds the robot on it (it answers on this machine), hands it the home network and asks for its
 * name, then hands it to its personalisation.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicWifiSetupJobTest {
    @Test
    fun aClassicRobotIsSetUpStepByStep() {
        LauncherRun("coredata/c4-classic-setup.json").use { run ->
            run.click("Vacuum 900")
            assertTrue(run.top is BroadcastSetupActivity)
            run.click("Begin setup")
            run.click("Enter Wi-Fi manually")
            run.top.findViewById<EditText>(R.id.ssidInput).setText("HomeNet")
            run.top.findViewById<EditText>(R.id.passwordInput).setText("secret1")
            assertTrue(run.find("Continue")!!.isEnabled)
            // The phone itself is on no Wi-Fi here: the first tap only hands the network over.
            run.click("Continue")
            run.click("Continue")
            assertEquals("secret1", RegistryService.getInstance().assetSetupUIService.serviceData.wifiPassword)
            assertNotNull(run.find("Place the base against a wall, with room in front of it."))
            run.click("Continue")
            assertNotNull(run.find("Activate robot: Rosie"))
            run.click("Option")
            run.click("Continue")
            assertNotNull(run.find("Setup connect phone to robot: Rosie"))
            run.click("Go to Wi-Fi settings")
            // In the phone's settings the person joins the robot's network, whose DHCP gives the phone an address
            // (this machine's loopback network); the robot answers discovery there.
            val app = RuntimeEnvironment.getApplication()
            val wifi = shadowOf(app.getSystemService(WifiManager::class.java))
            val here = InetAddress.getLoopbackAddress()
            val address = (0..3).sumOf { (here.address[it].toInt() and 0xFF) shl (8 * it) }
            wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Rosie-1234") })
            wifi.setDhcpInfo(DhcpInfo().apply { ipAddress = address; gateway = address; netmask = 0x00FFFFFF })
            wifi.setScanResults(listOf(ShadowScanResult.newInstance("Rosie-1234", "02:00:00:00:00:01", "", -40, 2437)))
            val screen = ReflectionHelpers.getField<List<ActivityController<*>>>(run, "started").last()
            screen.pause().stop().restart().start().resume()
            val robotAnswer = """{"sku":"R980020","macAddress":"02:00:00:00:00:01","provisioningType":"WifiV1","lastProvisioningStatus":"Idle","networkAddress":{"host":"${here.hostAddress}"},"assetInfo":{"assetId":{"id":"robot1"},"name":"Rosie"}}"""
            DatagramSocket(5678, here).use { robot ->
                thread(isDaemon = true) {
                    val asked = DatagramPacket(ByteArray(64), 64)
                    runCatching { robot.receive(asked) }.onSuccess {
                        robot.send(DatagramPacket(robotAnswer.toByteArray(), robotAnswer.length, asked.socketAddress))
                    }
                }
                // What Android tells the app once the phone is on the robot's network.
                app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
                app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)))
                // Discovery runs in the background while time passes on the main looper.
                val until = System.currentTimeMillis() + 60_000
                while (run.top.findViewById<EditText?>(R.id.robotName) == null && System.currentTimeMillis() < until) {
                    run.settle()
                    Thread.sleep(200)
                }
            }
            assertEquals("Rosie", run.top.findViewById<EditText>(R.id.robotName).text.toString())
            run.click("Continue")
            // A robot that mops without the cloud goes on to its personalisation and registration (C5).
            assertTrue(run.top is CustomerRegistrationActivity)
            assertNotNull(run.find("Mopping robot personalize"))
        }
    }
}
