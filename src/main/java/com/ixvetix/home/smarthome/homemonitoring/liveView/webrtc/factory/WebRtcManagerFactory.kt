/*
 * Converts TURN settings into WebRTC ICE server entries and builds a WebRtcManagerImpl with them,
 * the relay-only flag and the peer connection observer. The native WebRTC library is loaded when
 * the implementation is constructed, so one must be created before any WebRTC calls are made.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory

import android.content.Context
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.WebRtcManager
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.TurnConfigs
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers.PeerConnectionObserver
import org.webrtc.PeerConnection

interface WebRtcManagerFactory {

    companion object {
        const val TAG = "HM-WebRtcManagerFactory"
    }

    fun create(turnConfigs: TurnConfigs, observer: PeerConnectionObserver): WebRtcManager

    class WebRtcManagerFactoryImpl(private val context: Context)
        : WebRtcManagerFactory {

        private val log: ILogger = Log.getGlobalLogger()

        /**
         * Runs for each new instance; System.loadLibrary has no further effect once the library is
         * loaded in the same class loader.
         */
        init {
            // Loads the native WebRTC library.
            System.loadLibrary("jingle_peerconnection_so")
        }

        override fun create(turnConfigs: TurnConfigs, observer: PeerConnectionObserver): WebRtcManager {
            log.d(TAG, "[create] turnConfigs count: ${turnConfigs.turnConfigs.size}")
            return createInner(turnConfigs, observer)
        }

        private fun createInner(turnConfigs: TurnConfigs,
                                observer: PeerConnectionObserver): WebRtcManager {
            // Presized to the config count; one server is added per config, so three configs give
            // three servers.
            val servers = ArrayList<PeerConnection.IceServer>(turnConfigs.turnConfigs.size)
            // The config is destructured by position: its first three components are taken as the
            // URLs, username and credential.
            turnConfigs.turnConfigs.forEach { (urls, username, credential) ->
                val server = PeerConnection.IceServer.builder(urls)
                        .setUsername(username)
                        .setPassword(credential)
                        .createIceServer()
                servers.add(server)
                log.e(TAG, "[createInner] PeerConnection.IceServer: ${server.urls}")
            }
            // relayOnly reaches the manager unchanged and later limits ICE to relay candidates.
            return WebRtcManager.WebRtcManagerImpl(context, servers, turnConfigs.relayOnly, observer)
        }
    }
}
