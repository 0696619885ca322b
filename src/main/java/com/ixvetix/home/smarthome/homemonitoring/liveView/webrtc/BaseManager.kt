/*
 * Defines the common contract for a WebRTC session manager. Callers pass remote ICE candidates in
 * and observe local candidates and connection state as shared flows. Nested listeners report
 * renderer creation and release, remote frame size changes and snapshot bytes.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc

import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.VideoRenderers
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.ConnectionState
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.Ice
import kotlinx.coroutines.flow.SharedFlow

interface BaseManager {

    interface Listener {
        fun onVideoRenderersCreate(videoRenderers: VideoRenderers)
        fun onVideoRenderersRelease()
    }
    interface RendererListener {
        fun onSizeChanged(width: Int, height: Int)
    }
    interface SnapshotListener {
        fun onSnapshot(byteArray: ByteArray)
    }
    val localIces: SharedFlow<Ice>
    val connectionState: SharedFlow<ConnectionState>
    fun addRemoteIce(remoteIce: Ice)
    /**
     * Ends the session; implementations may also release the renderers announced through Listener.
     */
    fun close()
    fun setRemoteVideoDisabled(videoDisabled: Boolean)
    fun setRemoteRenderListener(listener: RendererListener?)
    fun takeSnapshot(listener: SnapshotListener)
    fun setListener(listener: Listener)
}
