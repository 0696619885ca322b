/*
 * Runs the live view screen for one asset. It creates two view models from the registry factory
 * under a shared scope, embeds child fragments for the header, video, viewpoint controls and
 * (lazily) mission controls, and relays traffic both ways. View model updates reach the children
 * through a callback object, and child UI events go back to the view models through per-child
 * UiCallbacks. The order is fixed: onViewCreated clears old view models, creates new ones, binds
 * containers, attaches children and builds the callback. onStart registers it and loads, onStop
 * unregisters it, and onDestroyView destroys the view models again.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

import android.animation.ObjectAnimator
import android.content.ContentResolver
import android.content.ContentValues
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.providers.MotionState
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.DriveControlViewModel
import com.ixvetix.core.HomeMonitoringLiveViewViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R
import com.ixvetix.home.permission.PermissionHelper
import com.ixvetix.home.smarthome.homemonitoring.liveView.ui.delegate.LiveViewViewModelCallbackManager
import com.ixvetix.home.smarthome.homemonitoring.liveView.util.calculateVelocity
import java.io.OutputStream

class LiveViewFragment : BaseUIComponentFragment() {

    /**
     * Only used in the shown code to log video streaming failures under TAG.
     */
    val log: ILogger = Log.getGlobalLogger()

    /**
     * Set by newInstance; passed as the single-element argument list to both view model creations
     * and to the streaming fragment.
     */
    private var assetId by FragmentArgumentDelegate<String>()
    /**
     * Handed to the live view view model's load on every onStart, not just the first.
     */
    private var payload by FragmentArgumentDelegate<String>()

    lateinit var permissionHelper: PermissionHelper
    lateinit var driveControlViewModel: DriveControlViewModel
    /**
     * Nullable, so every use goes through a safe call; it is assigned in onViewCreated and
     * replaced each time the view is recreated.
     */
    var liveViewViewModel: HomeMonitoringLiveViewViewModel? = null
    /**
     * Assigned only at the end of onViewCreated when the live view view model exists, and read
     * only inside null checks on that view model, so it is never touched while unset.
     */
    private lateinit var liveViewViewModelCallback: CoreViewModelCallback
    private var actionHeaderFragment: LiveViewActionHeaderFragment? = null
    var videoStreamingFragment: LiveViewVideoStreamingFragment? = null
    private var viewpointControlFragment: LiveViewViewpointControlFragment? = null
    /**
     * Stays null until the view model first asks for the mission control panel to be visible.
     */
    private var missionControlFragment: LiveViewMissionControlFragment? = null

    companion object {
        /**
         * One key for creating, looking up and destroying both view models, so destroyViewModels
         * finds exactly what the create methods registered.
         */
        private const val VIEW_MODEL_SCOPE = "HomeMonitoringLiveView"
        private const val TAG = "HM-LiveViewFragment"

        fun newInstance(assetId: String, payload: String) = LiveViewFragment().apply {
            this.assetId = assetId
            this.payload = payload
        }
    }

    /**
     * These containers must be bound before any attachFragment call, since each attach reads its
     * container's id and updateOrientation moves them.
     */
    private lateinit var actionHeaderContainer: FragmentContainerView
    private lateinit var videoStreamingContainer: FragmentContainerView
    private lateinit var viewpointControlContainer: FragmentContainerView
    private lateinit var missionControlContainer: FragmentContainerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears anything still registered under this scope first, so each new view gets freshly
        // created view models rather than ones left from an earlier view.
        destroyViewModels()
        // Either creation throws IllegalArgumentException if the factory returns null, which
        // aborts the rest of setup.
        createHomeMonitoringLiveViewViewModel()
        createDriveControlViewModel()

        actionHeaderContainer = view.findViewById(R.id.actionHeaderContainer)
        videoStreamingContainer = view.findViewById(R.id.videoStreamingContainer)
        viewpointControlContainer = view.findViewById(R.id.viewpointControlContainer)
        missionControlContainer = view.findViewById(R.id.missionControlContainer)

        (activity as? LiveViewActivity)?.liveOrientationData?.observe(viewLifecycleOwner, Observer {
            updateOrientation(it)
        })

        // After recreation the child manager may already hold a header in this container; that
        // instance is reused and only gets fresh callbacks, because commitFragment skips fragments
        // already added.
        val headerFragment = childFragmentManager.findFragmentById(R.id.actionHeaderContainer) as? LiveViewActionHeaderFragment
            ?: LiveViewActionHeaderFragment.newInstance()
        attachFragment(headerFragment)
        this.actionHeaderFragment = headerFragment

        val streamingFragment = childFragmentManager.findFragmentById(R.id.videoStreamingContainer) as? LiveViewVideoStreamingFragment
            ?: LiveViewVideoStreamingFragment.newInstance(assetId)
        attachFragment(streamingFragment)
        this.videoStreamingFragment = streamingFragment

        val controlFragment = childFragmentManager.findFragmentById(R.id.viewpointControlContainer) as? LiveViewViewpointControlFragment
            ?: LiveViewViewpointControlFragment.newInstance()
        attachFragment(controlFragment)
        this.viewpointControlFragment = controlFragment

        // Needed by the snapshot path, which saves to the gallery only when storage permission is
        // held.
        permissionHelper = PermissionHelper(requireActivity())

        // Turns view model updates into calls on whichever child fragments exist; any update for a
        // child that is still null is silently dropped.
        val callbacks = object : LiveViewViewModelCallbackManager.Callback {
            override fun onAlertDialog(alertDialogViewState: AlertDialogViewState) {
                showAlertDialog(
                    viewState = alertDialogViewState,
                    positiveButtonPressed = { liveViewViewModel?.alertDialogPositiveButtonPressed() },
                    negativeButtonPressed = { liveViewViewModel?.alertDialogNegativeButtonPressed() },
                )
            }

            override fun onDriveControlButtonsVisible(isVisible: Boolean) {
                viewpointControlFragment?.setDriveControlVisible(isVisible)
            }

            override fun onDriveControlButtonsEnable(isEnable: Boolean) {
                viewpointControlFragment?.setDriveControlEnable(isEnable)
            }

            override fun onSaveViewpointButtonVisible(isVisible: Boolean) {
                viewpointControlFragment?.saveViewpointButtonVisible(isVisible)
            }

            override fun onCancelButtonVisible(isVisible: Boolean) {
                viewpointControlFragment?.cancelButtonVisible(isVisible)
            }

            override fun onMissionControlPanelVisible(isVisible: Boolean) {
                // Creates the panel only once, on the first visible=true; a later false does not
                // hide or remove it.
                if (isVisible && missionControlFragment == null) {
                    val fragment = childFragmentManager.findFragmentById(R.id.missionControlContainer) as? LiveViewMissionControlFragment
                        ?: LiveViewMissionControlFragment.newInstance()
                    // setComponent may already have run before this fragment existed, so the
                    // stored component is forwarded here explicitly.
                    mComponent?.also { fragment.setComponent(it, mComponentEventDelegate) }
                    attachFragment(fragment)
                    missionControlFragment = fragment
                }
            }

            override fun onGoToViewpointButtonEnable(isEnable: Boolean) {
                missionControlFragment?.also {
                    // The add transaction is asynchronous, so enable updates that arrive before
                    // the panel is fully added are skipped, not queued.
                    if (it.isFullyAddedToActivity()) {
                        it.goToViewpointButtonEnable(isEnable)
                    }
                }
            }

            override fun onManageViewpointButtonEnable(isEnable: Boolean) {
                missionControlFragment?.also {
                    if (it.isFullyAddedToActivity()) {
                        it.manageViewpointButtonEnable(isEnable)
                    }
                }
            }

            override fun onStopButtonEnable(isEnable: Boolean) {
                missionControlFragment?.also {
                    if (it.isFullyAddedToActivity()) {
                        it.stopButtonEnable(isEnable)
                    }
                }
            }

            override fun onSendHomeButtonEnable(isEnable: Boolean) {
                missionControlFragment?.also {
                    if (it.isFullyAddedToActivity()) {
                        it.sendHomeButtonEnable(isEnable)
                    }
                }
            }

            override fun onSnapshotButtonVisible(isVisible: Boolean) {
                actionHeaderFragment?.snapshotButtonVisible(isVisible)
            }

            override fun onSnapshotButtonEnable(isEnable: Boolean) {
                actionHeaderFragment?.snapshotButtonEnable(isEnable)
            }

            // The same status text goes to both the header and the video area.
            override fun onStatusMessage(statusMessage: String) {
                actionHeaderFragment?.setStatusMessage(statusMessage)
                videoStreamingFragment?.setStatusMessage(statusMessage)
            }

            override fun onShowProgressVideoStreaming(isVisible: Boolean) {
                videoStreamingFragment?.showProgress(isVisible)
            }

            override fun onVideoOverlay(
                descriptionText: String,
                isValetMode: Boolean,
                isOnRoutes: Boolean
            ) {
                videoStreamingFragment?.showOverlayInfo(
                    descriptionText,
                    isValetMode,
                    isOnRoutes,
                )
            }

            // The view model signals here when streaming should begin; the streaming fragment
            // reports back via onStreamingStarted.
            override fun onStreamConfiguration() {
                videoStreamingFragment?.startVideoStreaming()
            }

            override fun onExit() {
                videoStreamingFragment?.onBackPressed()
            }
        }

        // The manager wraps the view model and the callbacks; its callback() result is the
        // observer registered in onStart. If no view model exists, setup returns here and the
        // callback stays unset.
        liveViewViewModelCallback =
            LiveViewViewModelCallbackManager.LiveViewViewModelCallbackManagerImpl(
                viewModel = liveViewViewModel ?: return,
                callback = callbacks,
            ).callback()

    }

    /**
     * Forwards the component and delegate to the view model and to every child that exists now;
     * onStart repeats this so children attached during onViewCreated also receive it.
     */
    override fun setComponent(
        uiComponent: BaseUIComponent,
        uiComponentEventDelegate: UIComponentEventDelegate?,
    ) {
        super.setComponent(uiComponent, uiComponentEventDelegate)
        liveViewViewModel?.setComponentEventDelegate(uiComponent, uiComponentEventDelegate)
        missionControlFragment?.setComponent(uiComponent, uiComponentEventDelegate)
        actionHeaderFragment?.setComponent(uiComponent, uiComponentEventDelegate)
        videoStreamingFragment?.setComponent(uiComponent, uiComponentEventDelegate)
        viewpointControlFragment?.setComponent(uiComponent, uiComponentEventDelegate)
    }

    /**
     * Events delivered to this component are ignored.
     */
    override fun onEvent(didReceiveEvent: String, eventPayload: String) {}

    override fun onStart() {
        super.onStart()

        // Registers before load so any updates produced by loading already reach the callback.
        liveViewViewModel?.apply {
            registerObserver(liveViewViewModelCallback)
            load(this@LiveViewFragment.payload)
        }
        mComponent?.also { setComponent(it, mComponentEventDelegate) }
        // The drive control view model loads after the live view one on every start.
        driveControlViewModel.load()
    }

    override fun onStop() {
        super.onStop()
        // Between stop and the next start, view model updates are not delivered to the children;
        // onStart re-registers and reloads with the payload.
        liveViewViewModel?.unregisterObserver(liveViewViewModelCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the creation in onViewCreated, so the view models live no longer than this
        // view.
        destroyViewModels()
    }

    /**
     * Header back and rotate go to the host activity, if it is a LiveViewActivity. Snapshot asks
     * the streaming fragment to capture a frame, which comes back through its onSnapshot.
     */
    private fun attachFragment(liveViewActionHeaderFragment: LiveViewActionHeaderFragment) {
        liveViewActionHeaderFragment.setUiCallbacks(object : UiCallbacks {
            override fun onBackPressed() {
                (liveViewActionHeaderFragment.activity as? LiveViewActivity)?.handleOnBackInvoked()
            }

            override fun onTakeSnapshotPressed() {
                videoStreamingFragment?.takeSnapshot()
            }

            override fun onRotatePressed() {
                (liveViewActionHeaderFragment.activity as? LiveViewActivity)?.handleRotatePressed()
            }
        })

        commitFragment(
            containerViewId = actionHeaderContainer.id,
            fragment = liveViewActionHeaderFragment
        )
    }

    private fun attachFragment(liveViewVideoStreamingFragment: LiveViewVideoStreamingFragment) {
        liveViewVideoStreamingFragment.setUiCallbacks(object : UiCallbacks {
            override fun onBackPressed() {
                (liveViewVideoStreamingFragment.activity as? LiveViewActivity)?.handleOnBackInvoked()
            }

            override fun onStreamingStarted() {
                liveViewViewModel?.streamStarted()
            }

            override fun onStreamOnRoute(isVisible: Boolean) {
                val configuration = liveViewViewModel?.currentState()?.configuration
                // Only ever sends true. For example, isVisible=false with configuration "EnRoute"
                // still sends true, while isVisible=false with any other configuration sends
                // nothing. The string match is exact and case-sensitive.
                if (isVisible || configuration == "EnRoute") {
                    liveViewViewModel?.sendStreamOnRouteCommand(true)
                }
            }

            override fun onSnapshot(displayFrame: ByteArray) {
                // The press is reported to the view model first. Without storage permission
                // nothing is saved and snapshotSavedToGallery is not called.
                liveViewViewModel?.saveSnapshotButtonPressed(displayFrame)

                if (permissionHelper.hasStoragePermissions()) {
                    saveToGallery(displayFrame)
                    liveViewViewModel?.snapshotSavedToGallery(true)
                }
            }

            override fun onVideoStreamingFailed(error: VideoStreamingError) {
                val errorType = error.type
                val errorMessage = error.message
                log.e(TAG, "[onVideoStreamingFailed] error type: $errorType, message: $errorMessage")
                // The view model is told of the failure without the error details, which only
                // reach the log.
                liveViewViewModel?.webRTCFailed()
            }

            override fun onMotionOnLiveView(motionState: MotionState) {
                // Touch motion drives the robot only while the current state shows drive controls;
                // a missing state counts as hidden. calculateVelocity turns the motion into left
                // and right values for setVelocity.
                val currentIsDriveControlButtonsVisible = liveViewViewModel?.currentState()?.isDriveControlButtonsVisible ?: false
                if (currentIsDriveControlButtonsVisible) {
                    val velocityLeftRight = motionState.calculateVelocity()
                    driveControlViewModel.setVelocity(
                        velocityLeftRight.left,
                        velocityLeftRight.right
                    )
                }
            }

            @Suppress("DEPRECATION")
            private fun saveToGallery(displayFrame: ByteArray) {
                // From Android Q the primary external volume is addressed explicitly; older
                // releases use the deprecated constant, hence the suppression.
                val externalContentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                val contentValues = ContentValues().apply {
                    // The file name is the current time in milliseconds with a .jpg suffix, and
                    // the bytes are written unchanged under the JPEG MIME type.
                    put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis().toString() + ".jpg")
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                }
                val contentResolver: ContentResolver = liveViewVideoStreamingFragment.requireContext().contentResolver
                // Throws IllegalArgumentException from inside the callback if the resolver cannot
                // insert the row.
                val uri: Uri = requireNotNull(contentResolver.insert(externalContentUri, contentValues))
                val outputStream: OutputStream? = contentResolver.openOutputStream(uri)
                // use closes the stream after writing; if openOutputStream returned null, nothing
                // is written and the check on the next line throws.
                outputStream?.use { it.write(displayFrame) }
                requireNotNull(outputStream)
            }
        })

        commitFragment(
            containerViewId = videoStreamingContainer.id,
            fragment = liveViewVideoStreamingFragment
        )
    }

    private fun attachFragment(liveViewViewpointControlFragment: LiveViewViewpointControlFragment) {
        liveViewViewpointControlFragment.setUiCallbacks(object : UiCallbacks {
            override fun onViewpointControl(viewpointControlType: ViewpointControlType) {
                // Each direction has a down and an up event mapped to the matching d-pad call;
                // save and cancel go to the live view view model, and any other type is ignored.
                when (viewpointControlType) {
                    ViewpointControlType.DriveForwardDown -> driveControlViewModel.dPadForwardDown()
                    ViewpointControlType.DriveBackwardDown -> driveControlViewModel.dPadBackwardDown()
                    ViewpointControlType.DriveLeftDown -> driveControlViewModel.dPadLeftDown()
                    ViewpointControlType.DriveRightDown -> driveControlViewModel.dPadRightDown()
                    ViewpointControlType.DriveForwardUp -> driveControlViewModel.dPadForwardUp()
                    ViewpointControlType.DriveBackwardUp -> driveControlViewModel.dPadBackwardUp()
                    ViewpointControlType.DriveLeftUp -> driveControlViewModel.dPadLeftUp()
                    ViewpointControlType.DriveRightUp -> driveControlViewModel.dPadRightUp()
                    ViewpointControlType.SaveWaypoint -> liveViewViewModel?.saveWaypointButtonPressed()
                    ViewpointControlType.CancelWaypoint -> liveViewViewModel?.cancelWaypointCreationButtonPressed()
                    else -> {}
                }
            }
        })

        commitFragment(
            containerViewId = viewpointControlContainer.id,
            fragment = liveViewViewpointControlFragment
        )
    }

    private fun attachFragment(liveViewMissionControlFragment: LiveViewMissionControlFragment) {
        liveViewMissionControlFragment.setUiCallbacks(object : UiCallbacks {
            override fun onMissionControl(missionControlType: MissionControlType) {
                when (missionControlType) {
                    MissionControlType.ViewpointNavigation -> liveViewViewModel?.showWaypointsButtonPressed()
                    MissionControlType.ViewpointEdit -> liveViewViewModel?.showWaypointEditButtonPressed()
                    MissionControlType.StopButton -> liveViewViewModel?.stopRobotNavigationButtonPressed()
                    // The send-home button ends the live view through endLiveViewPressed.
                    MissionControlType.SendHomeButton -> liveViewViewModel?.endLiveViewPressed()
                    else -> {}
                }
            }


            // With a single value, ObjectAnimator.ofInt animates from the container's current
            // scroll to the end value, over 200 ms for each axis in parallel.
            override fun onMissionControlUpdateState(startX: Int, startY: Int, endX: Int, endY: Int) {
                ObjectAnimator.ofInt(missionControlContainer,"scrollX", endX).apply {
                    duration = 200
                    start()
                }
                ObjectAnimator.ofInt(missionControlContainer,"scrollY", endY).apply {
                    duration = 200
                    start()
                }
            }

        })

        commitFragment(
            containerViewId = missionControlContainer.id,
            fragment = liveViewMissionControlFragment
        )
    }

    /**
     * add rather than replace, so attaching the same kind of fragment twice stacks a second
     * instance in the container. The commit is asynchronous. A fragment that is already added is
     * left in place.
     */
    private fun commitFragment(containerViewId: Int, fragment: Fragment) {
        // Reused fragments found by findFragmentById are already added, so they reach this point
        // only to have their callbacks renewed.
        if (fragment.isAdded) return
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(containerViewId, fragment)
            .commit()
    }

    private fun createDriveControlViewModel() {
        // The factory gets the type name, scope, asset id list and default view state name. A null
        // result throws, and a result of another type fails the cast with ClassCastException.
        this.driveControlViewModel = (RegistryService.getInstance().viewModelFactory.createViewModel(
            DriveControlViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            arrayListOf(assetId),
            "DEFAULT_VIEW_STATE",
            null
        ) ?: throw IllegalArgumentException("Cannot create edit automation connection DriveControlViewModel.")) as DriveControlViewModel
    }

    private fun createHomeMonitoringLiveViewViewModel() {
        this.liveViewViewModel = (RegistryService.getInstance().viewModelFactory.createViewModel(
            HomeMonitoringLiveViewViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            arrayListOf(assetId),
            "DEFAULT_VIEW_STATE",
            null
        ) ?: throw IllegalArgumentException("Cannot create edit automation connection HomeMonitoringLiveViewViewModel.")) as HomeMonitoringLiveViewViewModel
    }

    /**
     * Each view model is destroyed only if the factory still holds it, so calling this with
     * nothing registered does nothing. This is what makes the call at the top of onViewCreated
     * harmless on first creation.
     */
    private fun destroyViewModels() {
        val liveViewViewModelTypeName = HomeMonitoringLiveViewViewModel.getTypeName()
        val driveControlViewModelTypeName = DriveControlViewModel.getTypeName()
        val factory = RegistryService.getInstance().viewModelFactory
        val liveViewViewModel = factory.getViewModel(liveViewViewModelTypeName, VIEW_MODEL_SCOPE)
        if (liveViewViewModel != null) {
            factory.destroyViewModel(liveViewViewModelTypeName, VIEW_MODEL_SCOPE)
        }
        val driveControlViewModel = factory.getViewModel(driveControlViewModelTypeName, VIEW_MODEL_SCOPE)
        if (driveControlViewModel != null) {
            factory.destroyViewModel(driveControlViewModelTypeName, VIEW_MODEL_SCOPE)
        }
    }

    /**
     * Setting new layout params drops any rules set before. In portrait the header is pinned full
     * width to the top with the video below it. In landscape the header aligns to the parent's end
     * and the video has no rules. Any other value leaves the layout unchanged.
     */
    private fun updateOrientation(orientation: Int) {

        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                val headerFragmentLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                headerFragmentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                actionHeaderContainer.layoutParams = headerFragmentLayoutParams

                val videoStreamingFragmentLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                videoStreamingFragmentLayoutParams.addRule(RelativeLayout.BELOW, actionHeaderContainer.id)
                videoStreamingContainer.layoutParams = videoStreamingFragmentLayoutParams
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                val headerFragmentLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                headerFragmentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                actionHeaderContainer.layoutParams = headerFragmentLayoutParams

                val videoStreamingFragmentLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                videoStreamingContainer.layoutParams = videoStreamingFragmentLayoutParams
            }
        }
        // Each bringToFront moves its view above the rest, so after these calls mission control is
        // topmost, then viewpoint control, then the header, all above the video.
        actionHeaderContainer.bringToFront()
        viewpointControlContainer.bringToFront()
        missionControlContainer.bringToFront()

        // Any value other than landscape, including undefined, is reported as not landscape.
        liveViewViewModel?.viewOrientationChanged(orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

}
