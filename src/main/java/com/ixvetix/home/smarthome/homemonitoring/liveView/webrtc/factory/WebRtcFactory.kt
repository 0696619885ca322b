/*
 * Builds the WebRTC objects for a live-view session. createPeerConnectionFactory initializes the
 * native library and builds a factory with default video codec factories bound to an EGL context.
 * createPeerConnection uses that factory and a configuration built from WebRtcParams. Callers must
 * create the factory first and pass it in, because a null factory yields no connection.
 * createRenderProvider returns a new renderer holder on each call.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory

import android.content.Context
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.WebRtcParams
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory

/**
 * +: PeerConnectionFactory.initialize(option)
 */
interface WebRtcFactory {

    companion object {
        const val TAG = "HM-WebRtcFactory"
    }

    fun createPeerConnectionFactory(eglContext: EglBase.Context?): PeerConnectionFactory
    fun createPeerConnection(factory: PeerConnectionFactory?,
                             observer: PeerConnection.Observer): PeerConnection?
    fun createRenderProvider(): RenderProvider

    class WebRtcFactoryImpl(
            private val context: Context,
            private val parameters: WebRtcParams)
        : WebRtcFactory {

        private val log: ILogger = Log.getGlobalLogger()


        override fun createRenderProvider(): RenderProvider {
            log.d(TAG, "Create peer connection provider")
            return RenderProvider.RenderProviderImpl(context)
        }

        override fun createPeerConnectionFactory(eglContext: EglBase.Context?): PeerConnectionFactory {
            // The two true flags enable the Intel VP8 encoder and H.264 High Profile in WebRTC's
            // default encoder factory.
            val encoderFactory = DefaultVideoEncoderFactory(eglContext, true, true)
            val decoderFactory = DefaultVideoDecoderFactory(eglContext)
            val builder = PeerConnectionFactory.builder()

            log.d(TAG, "Create peer connection factory.")
            // Runs on every call and must come before createPeerConnectionFactory on the builder.
            PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions()
            )

            val pcFactory =
                builder
                    .setVideoEncoderFactory(encoderFactory)
                    .setVideoDecoderFactory(decoderFactory)
                    .createPeerConnectionFactory()
            log.d(TAG, "PeerConnectionFactory is created.")
            return pcFactory
        }

        override fun createPeerConnection(
                factory: PeerConnectionFactory?,
                observer: PeerConnection.Observer)
                : PeerConnection? {
            // ICE servers come straight from parameters, typically the TURN entries built by
            // WebRtcManagerFactory.
            val configuration = PeerConnection.RTCConfiguration(parameters.iceServers)
            configuration.apply {
                // One shared transport for all media, Unified Plan SDP, and candidate gathering
                // that continues after the first round so network changes can yield new
                // candidates.
                bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
                sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
                continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
                // ECDSA certificate keys, RTP and RTCP required on one port, and TCP candidates
                // allowed alongside UDP.
                keyType = PeerConnection.KeyType.ECDSA
                rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
                tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED
                // Relay only: the connection uses the TURN servers' candidates alone.
                if (parameters.relayOnly) {
                    iceTransportsType = PeerConnection.IceTransportsType.RELAY
                }
            }
            // Returns null when factory is null; otherwise it returns whatever the factory returns
            // for this configuration.
            return factory?.createPeerConnection(
                    configuration,
                    observer)
        }
    }
}
