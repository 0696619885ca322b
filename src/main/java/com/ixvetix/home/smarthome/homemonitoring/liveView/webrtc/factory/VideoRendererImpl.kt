/*
 * Adapts a WebRTC SurfaceViewRenderer to VideoRenderer by mapping the scaling enum one-to-one onto
 * WebRTC's and forwarding mirroring; each instance gets a process-wide numeric id used only in
 * toString.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory

import android.view.View
import android.view.ViewParent
import java.util.concurrent.atomic.AtomicInteger
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSink

internal class VideoRendererImpl(delegate: VideoSink) : VideoRenderer {

    private val delegate: SurfaceViewRenderer
    /**
     * Drawn from a counter shared by all instances, so the first renderer is 1, the next 2, and
     * ids stay unique across threads.
     */
    private val id = idGenerator.incrementAndGet()

    companion object {
        private val idGenerator = AtomicInteger()
    }

    /**
     * Reading it through getScalingType before any setScalingType call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scalingType: VideoRenderer.ScalingType

    init {
        // The sink must be a SurfaceViewRenderer; any other VideoSink makes construction throw
        // ClassCastException.
        this.delegate = delegate as SurfaceViewRenderer
    }

    override fun toString(): String {
        return "VideoRenderer(id=$id)"
    }

    override fun getView(): View =
            delegate

    override fun getParent(): ViewParent? =
            delegate.parent

    override fun setScalingType(scalingType: VideoRenderer.ScalingType) {
        val type = when (scalingType) {
            VideoRenderer.ScalingType.SCALE_ASPECT_FIT -> RendererCommon.ScalingType.SCALE_ASPECT_FIT
            VideoRenderer.ScalingType.SCALE_ASPECT_FILL -> RendererCommon.ScalingType.SCALE_ASPECT_FILL
            VideoRenderer.ScalingType.SCALE_ASPECT_BALANCED -> RendererCommon.ScalingType.SCALE_ASPECT_BALANCED
        }
        delegate.setScalingType(type)
        // Stored only after the delegate has accepted the mapped type, so the getter returns the
        // app-level value last applied.
        this.scalingType = scalingType
    }

    override fun getScalingType(): VideoRenderer.ScalingType =
            scalingType

    override fun setMirror(mirror: Boolean) {
        delegate.setMirror(mirror)
    }
}
