/*
 * Wraps one WebRTC SurfaceViewRenderer that serves as the only remote video sink. It reports the
 * renderer's resolution changes to a listener and captures a single JPEG snapshot from it on
 * request. getRemoteRenders stores the listener and returns the renderer. takeSnapshot attaches a
 * frame listener that removes itself after one frame. release frees the renderer and clears the
 * listener. The renderer is built and initialized when the implementation is constructed, using
 * the EGL context from getEglContext, which is null.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory

import android.content.Context
import android.graphics.Bitmap
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.BaseManager
import com.ixvetix.home.threading.ThreadHelper
import java.io.ByteArrayOutputStream
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSink

interface RenderProvider {

    companion object {
        const val TAG = "HM-RenderProvider"
    }

    fun takeSnapshot(listener: BaseManager.SnapshotListener)

    fun getRemoteRenders(listener: BaseManager.RendererListener?): List<VideoSink>

    fun getEglContext(): EglBase.Context?

    fun release()


    /**
     * Each instance owns exactly one renderer, so every caller of getRemoteRenders on the same
     * instance gets the same sink.
     */
    class RenderProviderImpl(val context: Context)
        : RenderProvider {

        private val log: ILogger = Log.getGlobalLogger()

        // No shared EGL context is provided to the renderers.
        override fun getEglContext(): EglBase.Context? = null

        private val eglBase: EglBase
            get() = EglBase.create()

        // Built during construction, so a renderer exists before any caller asks for one; the
        // callbacks below can fire from then until release.
        private val remoteRender = SurfaceViewRenderer(context).apply {
            init(getEglContext(), object : RendererCommon.RendererEvents {
                override fun onFirstFrameRendered() {
                    log.e(TAG, "[onFirstFrameRendered]: [remoteRender]")
                }

                override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {
                    log.d(TAG, "[surfaceChanged]: [remoteRender] surface($width, $height)")
                    // remoteListener is read when the event fires, so the event goes to the
                    // listener set by the latest getRemoteRenders call, and nothing is reported
                    // while it is null.
                    remoteListener?.onSizeChanged(width, height)
                }
            })
        }

        private var remoteListener: BaseManager.RendererListener? = null

        // A scale of 1.0f asks for the next frame at full resolution; the caller gets JPEG bytes
        // at quality 100, or no callback if the frame arrives as null or compression throws.
        override fun takeSnapshot(listener: BaseManager.SnapshotListener) {
            remoteRender.addFrameListener(object : EglRenderer.FrameListener {
                override fun onFrame(bitmap: Bitmap?) {
                    // Compression and the callback run on the UI thread; the listener is removed
                    // in every case, even when the bitmap is null or an exception is logged.
                    ThreadHelper.runOnUiThread {
                        if (bitmap != null) {
                            try {
                                val stream = ByteArrayOutputStream()
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                val byteArray = stream.toByteArray()
                                stream.close()
                                listener.onSnapshot(byteArray)
                            } catch (e: Exception) {
                                log.d(TAG, "[takeScreenshot]: Error: ${e.message}")
                            }
                        }
                        // Only a single frame is captured per snapshot.
                        remoteRender.removeFrameListener(this)
                    }
                }
            }, 1.0f)
        }

        // Each call replaces the previous listener, and passing null stops size reports; the
        // returned list always holds the single shared renderer.
        override fun getRemoteRenders(listener: BaseManager.RendererListener?): List<VideoSink> {
            remoteListener = listener
            return listOf(remoteRender)
        }

        // The listener is cleared last, so no size callbacks reach it after the renderer is
        // released.
        override fun release() {
            remoteRender.release()
            eglBase.release()
            remoteListener = null
        }
    }
}
