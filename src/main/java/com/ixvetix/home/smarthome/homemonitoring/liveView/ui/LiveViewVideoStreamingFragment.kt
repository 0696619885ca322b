/*
 * Shows the remote live video for one asset and reports its progress to a host through
 * UiCallbacks. A VideoStreamingPresenter, built in onViewCreated with this fragment as its
 * VideoStreamingView, emits VideoStreamingState through showState. It also calls back into
 * addRenderers, removeRenderers and onSnapshot. Error and connection states are turned into
 * UiCallbacks calls, and orientation changes from LiveViewActivity resize the video container.
 * Because presenter and the views are lateinit, takeSnapshot, startVideoStreaming and the other
 * view setters work only after onViewCreated. Events raised before setUiCallbacks are silently
 * dropped.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.providers.MotionProvider
import com.ixvetix.common.ui.providers.MotionState
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.PercentFrameLayout
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.R
import com.ixvetix.home.smarthome.homemonitoring.liveView.model.VideoStreamingState
import com.ixvetix.home.smarthome.homemonitoring.liveView.presenter.VideoStreamingPresenter
import com.ixvetix.home.smarthome.homemonitoring.liveView.presenter.VideoStreamingView
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.VideoRenderer
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.VideoRenderers
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.ConnectionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LiveViewVideoStreamingFragment : BaseUIComponentFragment(), VideoStreamingView {
    private val log: ILogger = Log.getGlobalLogger()

    /**
     * Collects motion events in a standalone CoroutineScope that is not tied to the lifecycle, so
     * onDestroyView must cancel it by hand.
     */
    private var motionProviderJob: Job? = null

    /**
     * Nullable, and every forward uses a safe call, so nothing is reported until setUiCallbacks
     * has run.
     */
    private var uiCallbacks: UiCallbacks? = null

    private lateinit var videoOverlayInfo: LinearLayout
    private lateinit var videoContainer: RelativeLayout
    private lateinit var remoteVideo: PercentFrameLayout
    private lateinit var statusMessage: TextView
    private lateinit var progress: LinearLayout

    /**
     * Set only through newInstance and read once in onViewCreated to build the presenter.
     */
    private var assetId: String by FragmentArgumentDelegate()

    private lateinit var presenter: VideoStreamingPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_live_view_video_streaming, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts before the views below are looked up. Dispatchers.Main dispatches
        // rather than running inline, so the collector first runs after onViewCreated returns and
        // the lateinit views are assigned by then.
        MotionProvider.MotionProviderImpl(view).state.onEach { motionState ->
            log.d(TAG, "[state] $motionState")

            if (motionState is MotionState.SingleTapUp) {
                // A tap passes the overlay's current visibility, leaving the host to decide what
                // the tap means.
                uiCallbacks?.onStreamOnRoute(videoOverlayInfo.isVisible)
            }

            uiCallbacks?.onMotionOnLiveView(motionState)
        }.launchIn(CoroutineScope(Dispatchers.Main)).also { motionProviderJob = it }

        videoOverlayInfo = view.findViewById(R.id.videoOverlayInfo)
        videoContainer = view.findViewById(R.id.videoContainer)
        remoteVideo = view.findViewById(R.id.remoteVideoLayout)
        statusMessage = view.findViewById(R.id.statusMessage)
        progress = view.findViewById(R.id.progress)

        // Passing this as the view lets the presenter attach renderers and deliver snapshots back
        // into the fragment.
        presenter = VideoStreamingPresenter(assetId, requireContext(), this)

        presenter.showState.observe(viewLifecycleOwner) { state ->
            log.d(TAG, "$state")

            // Idle is ignored. Each other family is smart-cast, so the matching handleState
            // overload is chosen by its type.
            when (state) {
                is VideoStreamingState.Idle -> {
                    // Do nothing
                }
                is VideoStreamingState.Configuration -> {
                    handleState(state)
                }
                is VideoStreamingState.Signaling -> {
                    handleState(state)
                }
                is VideoStreamingState.WebRtc -> {
                    handleState(state)
                }
            }
        }

        (activity as? LiveViewActivity)?.liveOrientationData?.observe(viewLifecycleOwner) {
            // Orientation is only tracked when the host is LiveViewActivity. Under any other host
            // the layout keeps its inflated sizing.
            updateOrientation(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops motion forwarding before the presenter tears down the stream.
        motionProviderJob?.cancel()
        presenter.stopVideoStreaming()
    }

    override fun onBackPressed(): Boolean {
        uiCallbacks?.onBackPressed()
        // Always consumes the back press, even when no callbacks are set.
        return true
    }

    override fun addRenderers(videoRenderers: VideoRenderers) {
        // Cleared first so at most one renderer view is ever shown.
        remoteVideo.removeAllViews()

        // Only the first remote renderer is attached. A null renderer list leaves the container
        // empty.
        videoRenderers.remoteRenderers?.get(0)?.let { remoteRender ->
            log.d(TAG, "[addRenderers] remoteRender: $remoteRender")

            // A view may have only one parent, so it is detached before addView. This clears every
            // child of that old parent, not just the renderer.
            if (remoteRender.getParent() is ViewGroup) {
                log.d(TAG, "[addRenderers] remoteRender has parent: ${remoteRender.getParent()}")

                (remoteRender.getParent() as ViewGroup).removeAllViews()
            }

            remoteVideo.addView(remoteRender.getView() as View)

            (remoteRender.getView() as View).visibleOrGone(true)
            log.d(TAG, "[addRenderers] remoteRenderLayout: $remoteVideo")

            // Aspect fill crops the stream to cover the container, and the remote feed is shown
            // unmirrored.
            remoteRender.setScalingType(VideoRenderer.ScalingType.SCALE_ASPECT_FILL)
            remoteRender.setMirror(false)

            arrangeWidgetsOnScreen()
        }
    }

    override fun removeRenderers() {
        remoteVideo.removeAllViews()

        log.d(TAG, "[removeRenderers] remoteRenderLayout: $remoteVideo")
    }

    /**
     * Snapshot bytes from the presenter pass straight to the host. They are lost if no callbacks
     * are set.
     */
    override fun onSnapshot(snapshot: ByteArray) {
        uiCallbacks?.onSnapshot(snapshot)
    }

    fun setUiCallbacks(uiCallbacks: UiCallbacks) {
        this.uiCallbacks = uiCallbacks
    }

    fun takeSnapshot() {
        presenter.takeSnapshot()
    }

    fun setStatusMessage(message: String) {
        statusMessage.text = message
    }

    fun showProgress(show: Boolean) {
        // Progress visibility changes the stacking, so the widgets are re-layered after every
        // toggle.
        progress.visibleOrGone(show)
        arrangeWidgetsOnScreen()

        log.d(TAG, "[progress] ${if (show) "show" else "hide"}")
    }

    /**
     * The enable flag is only written to the log. The message text is set even when the overlay is
     * being hidden.
     */
    fun showOverlayInfo(message: String, show: Boolean, enable: Boolean) {
        videoOverlayInfo.findViewById<CustomTextView>(R.id.message).text = message
        videoOverlayInfo.visibleOrGone(show)
        arrangeWidgetsOnScreen()

        log.d(TAG, "[overlayInfo] ${if (show) "show" else "hide"}, ${if (enable) "enable" else "disable"}")
    }

    fun startVideoStreaming() {
        presenter.startVideoStreaming()
    }

    private fun updateOrientation(orientation: Int) {
        // Portrait gives the container a fixed height from resources, and landscape fills the
        // parent. Any other value, such as ORIENTATION_UNDEFINED, leaves the sizes unchanged but
        // still hides the status message.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                videoContainer.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        requireContext().dimensionPixelSize(R.dimen.live_view_video_streaming_portrait_height))

                // portrait
                remoteVideo.setPosition(posXp, posYp, sizeXp, sizeYp)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                videoContainer.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT)

                // landscape
                remoteVideo.setPosition(posXl, posYl, sizeXl, sizeYl)
            }
        }

        // The status line shows only in portrait.
        statusMessage.visibleOrGone(orientation == Configuration.ORIENTATION_PORTRAIT)
        arrangeWidgetsOnScreen()
    }

    /**
     * Each bringToFront moves its view to the top, so the last call ends uppermost. The final
     * order from back to front is video, status, progress, overlay.
     */
    private fun arrangeWidgetsOnScreen() {
        videoContainer.bringToFront()
        statusMessage.bringToFront()
        progress.bringToFront()
        videoOverlayInfo.bringToFront()
    }

    /**
     * Only Error subtypes are reported. Other configuration states are ignored.
     */
    private fun handleState(state: VideoStreamingState.Configuration) {
        if (state is VideoStreamingState.Configuration.Error) {
            uiCallbacks?.onVideoStreamingFailed(VideoStreamingError(VideoStreamingErrorType.Configuration, state.error))
        }
    }

    /**
     * Signaling failures carry the presenter's error text under the Signaling type.
     */
    private fun handleState(state: VideoStreamingState.Signaling) {
        if (state is VideoStreamingState.Signaling.Error) {
            uiCallbacks?.onVideoStreamingFailed(VideoStreamingError(VideoStreamingErrorType.Signaling, state.error))
        }
    }

    private fun handleState(state: VideoStreamingState.WebRtc) {
        when (state) {
            is VideoStreamingState.WebRtc.Connection -> {
                // CONNECTED reports that streaming started. FAILED reports a WebRtc error whose
                // text is the enum's name, for example "FAILED".
                when (state.connectionState) {
                    ConnectionState.CONNECTED -> {
                        uiCallbacks?.onStreamingStarted()
                    }
                    ConnectionState.FAILED -> {
                        uiCallbacks?.onVideoStreamingFailed(
                                VideoStreamingError(VideoStreamingErrorType.WebRtc, state.connectionState.toString()))
                    }
                    else -> {
                        // Not interested in others that yet
                    }
                }
            }
            is VideoStreamingState.WebRtc.Error -> {
                // Explicit WebRtc errors use the state's own error text instead of a connection
                // state name.
                uiCallbacks?.onVideoStreamingFailed(VideoStreamingError(VideoStreamingErrorType.WebRtc, state.error))
            }
            else -> {}
        }
    }

    companion object {
        private const val TAG = "HM-VideoStreamingFragment"

        /**
         * The only place assetId is set, so fragments built any other way have no asset for the
         * presenter.
         */
        fun newInstance(assetId: String): LiveViewVideoStreamingFragment = LiveViewVideoStreamingFragment().apply {
            this.assetId = assetId
        }
    }
}
