/*
 * Shows the obstacle report for one mission and acts on what an ObstaclesReportViewModel decides.
 * The view model reports each state change through an observer that calls render, which sets text,
 * visibility and the horizontal obstacle list from the whole current state. Subscribing happens in
 * onResume and onFragmentShownAgain, and unsubscribing in onPause and onFragmentHide; while
 * subscribed, images the adapter asks for come back through the same delegate object. Completion
 * results from the view model either start onboarding activities for a result or call the host
 * activity through a weakly held ObstacleReportActionHandler. Onboarding outcomes are passed back
 * to the view model in onActivityResult.
 */
package com.ixvetix.maps.ui.odoa.report

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.BinaryCallback
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.ObstaclesReportViewModel
import com.ixvetix.core.ObstaclesReportViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingActivity
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingFlow
import com.ixvetix.maps.util.ViewModelConsumer
import java.lang.ref.WeakReference

/**
 * UI for showing ODOA (obstacle image) mission report.
 */
class MissionObstacleReportFragment : IRobotBaseFragment(), ViewModelConsumer<ObstaclesReportViewModel, ObstaclesReportViewState> {

    // region Delegates

    private var assetId by FragmentArgumentDelegate<String>()
    /**
     * Set only in newInstance; read when subscribing and when building navigation calls in
     * handleCompletionResult.
     */
    private var rendererViewId by FragmentArgumentDelegate<String>()
    private var missionId by FragmentArgumentDelegate<Int>()

    /**
     * One object fills three roles. The adapter calls requestImage, the view model answers through
     * onBinaryData, and the bytes go back to the adapter by id. Taps on an obstacle become
     * obstacleFocused calls.
     */
    private val listDelegate = object : BinaryCallback(), ObstacleReportAdapter.ImageSource, ObstacleReportAdapter.InteractionHandler {
        override fun onBinaryData(id: String?, data: ByteArray?) {
            // If the view, and so the adapter, does not exist yet, the data is dropped. Null id or
            // data are passed through unchanged.
            listAdapter?.useImageForObstacle(data, id)
        }

        override fun requestImage(id: String) {
            viewModel.requestImage(id)
        }

        override fun onObstacleClicked(index: Int) {
            viewModel.obstacleFocused(index)
        }
    }

    // endregion

    // region ViewModelConsumer

    override var vmRestoreState: String = "DEFAULT_VIEW_STATE"

    /**
     * Backing field for viewModel. It is null before the first read and again after onDestroyView.
     */
    private var reportViewModel: ObstaclesReportViewModel? = null

    /**
     * Built on first access with the vmRestoreState of that moment, so vmRestoreState must be set
     * before anything reads viewModel. Later changes to vmRestoreState have no effect. onDestroyView
     * destroys and clears it, so a new view builds a new one.
     */
    override val viewModel: ObstaclesReportViewModel
        get() = reportViewModel ?: createViewModel(assetId, viewModelCompletionCallback, vmRestoreState).also { reportViewModel = it }

    /**
     * Also used as the key for the saved view model state in the instance-state bundle, both when
     * writing and when reading it.
     */
    override val viewModelType: String
        get() = ObstaclesReportViewModel.getTypeName()

    override val viewState: ObstaclesReportViewState
        get() = viewModel.currentState()

    /**
     * Registered only while subscribed. Each change re-reads the full current state and renders
     * all of it, whatever changeId says.
     */
    private val viewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            render(viewState)
        }
    }
    /**
     * Handed over when the view model is built rather than in subscribeToViewModel, which is why
     * handleCompletionResult checks isSubscribedToViewModel itself.
     */
    private val viewModelCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let { handleCompletionResult(it.resultCode()) }
        }
    }

    /**
     * True between subscribeToViewModel and unsubscribeFromViewModel; gates which completion
     * results are acted on.
     */
    private var isSubscribedToViewModel = false

    // endregion

    private var buttonPrimaryAction: ButtonComponent? = null
    private var containerButtonPrimaryAction: ViewGroup? = null
    private var divider: View? = null
    private var loadingIndicator: ProgressBar? = null
    private var obstaclesReportContainer: View? = null
    private var textStatus: CustomTextView? = null
    private var textStatusDetails: CustomTextView? = null
    private var obstaclesList: RecyclerView? = null
    private var listAdapter: ObstacleReportAdapter? = null

    /**
     * Set in onAttach and cleared in onDetach. Calls through it do nothing when it or its referent
     * is null.
     */
    private var navigator: WeakReference<ObstacleReportActionHandler>? = null

    // region Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the handler fails at attach time instead of at the first
        // navigation.
        if (context !is ObstacleReportActionHandler) throw RuntimeException("Activity must implement ObstacleReportActionHandler")
        navigator = WeakReference(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mission_obstacle_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before anything reads viewModel, because the getter captures vmRestoreState
        // only once. With no saved bundle the default state is used.
        vmRestoreState = savedInstanceState?.getString(viewModelType) ?: "DEFAULT_VIEW_STATE"

        obstaclesReportContainer = view.findViewById(R.id.obstaclesReportContainer)
        textStatus = view.findViewById(R.id.status)
        textStatusDetails = view.findViewById(R.id.statusDetails)
        obstaclesList = view.findViewById(R.id.obstaclesList)
        buttonPrimaryAction = view.findViewById(R.id.buttonPrimaryAction)
        loadingIndicator = view.findViewById(R.id.loadingIndicator)
        divider = view.findViewById(R.id.divider)
        containerButtonPrimaryAction = view.findViewById(R.id.containerButtonPrimaryAction)

        initializeViews()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so load is called again each time the fragment returns to the
        // foreground.
        subscribeToViewModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated. If saveState returns null, nothing is stored and the restore
        // falls back to the default state.
        viewModel.saveState()?.let { outState.putString(viewModelType, it) }
    }

    override fun onPause() {
        super.onPause()

        unsubscribeFromViewModel()
    }

    override fun onDestroyView() {
        // The field is cleared after destroyViewModel, so the next read of viewModel, for example
        // for a recreated view, builds a fresh instance.
        destroyViewModel()
        reportViewModel = null

        super.onDestroyView()
    }

    override fun onDetach() {
        navigator = null
        super.onDetach()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the two onboarding request codes are handled here; every other code goes to the
        // superclass.
        when (requestCode) {
            ODOA_ONBOARDING_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Viewed ODOA onboarding
                    viewModel.onODOAOnboardingViewed()
                }
            }

            IMAGE_CAPTURE_ONBOARDING_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing data intent or a missing extra both count as false, so image
                    // capture stays off.
                    val completionResult = data?.getBooleanExtra("completion_result", false) == true
                    if (completionResult) {
                        // Viewed image capture onboarding, so enable it
                        viewModel.enableImageCapture()
                    }
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Counterpart of onFragmentHide: it resubscribes and reloads after the review step hid this
     * fragment.
     */
    fun onFragmentShownAgain() {
        subscribeToViewModel()
    }

    private fun onFragmentHide() {
        unsubscribeFromViewModel()
    }

    // endregion

    private fun subscribeToViewModel() {
        // Registering the observer before load lets state changes that load triggers reach render.
        viewModel.registerObserver(viewModelCallback)
        viewModel.load(rendererViewId, missionId)
        viewModel.attachImageDelegate(listDelegate)
        isSubscribedToViewModel = true
    }

    private fun unsubscribeFromViewModel() {
        // Stops rendering and image delivery only; completion results can still arrive but are
        // filtered by isSubscribedToViewModel.
        viewModel.unregisterObserver(viewModelCallback)
        viewModel.detachImageDelegate()
        isSubscribedToViewModel = false
    }

    private fun initializeViews() {
        obstaclesList?.run {
            // Horizontal list. setHasFixedSize tells the RecyclerView that item changes do not
            // resize the list itself.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            // The same delegate serves as both the image source and the interaction handler.
            listAdapter = ObstacleReportAdapter(requireContext(), listDelegate, listDelegate)
            adapter = listAdapter
        }

        buttonPrimaryAction?.setOnClickListener {
            // The tap's outcome comes back later as a state change or a completion result.
            viewModel.primaryAction()
        }
    }

    /**
     * A null descriptor leaves the old text in place but hides the view. A non-null one is
     * formatted and shown; with id R and args ["3"], the view shows the resource formatted with
     * "3". Null args become no format arguments.
     */
    private fun updateBodyContent(textView: CustomTextView?, descriptor: LocalizedStringDescriptor?) {
        val text = descriptor?.let {
            val args = it.args ?: arrayListOf()
            DynamicResourcesUtils.getFormattedString(requireContext(), it.id, *args.toTypedArray())
        }
        if (descriptor != null) {
            textView?.text = text
        }
        textView?.visibleOrGone(text != null)
    }

    /**
     * Applies every field each time, so render can be called again with the same state. The
     * configuration string picks which sections are visible.
     */
    override fun render(state: ObstaclesReportViewState) {
        updateBodyContent(textStatus, state.statusDescriptor)
        updateBodyContent(textStatusDetails, state.statusDetailsDescriptor)

        containerButtonPrimaryAction?.visibleOrGone(state.showPrimaryAction)

        state.primaryActionTitle?.let {
            // Null title args mean no format arguments. The title is left unchanged when
            // primaryActionTitle is null.
            val text = DynamicResourcesUtils.getFormattedString(requireContext(), it.id, *(it.args?.toTypedArray()
                    ?: arrayOf()))
            buttonPrimaryAction?.setText(text)
        }
        buttonPrimaryAction?.isEnabled = state.enabledPrimaryAction

        // An unrecognised configuration string leaves section visibility as the previous render
        // set it.
        when (state.configuration) {

            "HideAll" -> {
                obstaclesReportContainer?.visibleOrGone(false)
            }

            "ObstaclesStatus" -> {
                // The status view shows the spinner only as state.showLoading says and always
                // hides the list.
                loadingIndicator?.visibleOrGone(state.showLoading)
                obstaclesList?.visibleOrGone(false)
                obstaclesReportContainer?.visibleOrGone(true)
            }

            "ObstaclesList" -> {
                obstaclesReportContainer?.visibleOrGone(true)
                loadingIndicator?.visibleOrGone(false)
                obstaclesList?.visibleOrGone(true)
                listAdapter?.entries = state.obstaclesList
                // Entries are replaced first so that the scroll target index refers to the new
                // list.
                obstaclesList?.scrollToPosition(state.focusedObstacleIndex)
            }

            "ObstaclesReviewed" -> {
                // Leaves the list's visibility as it was from the previous configuration.
                obstaclesReportContainer?.visibleOrGone(true)
                loadingIndicator?.visibleOrGone(false)
            }
        }

        // Sent on every render while requestFocus is true, not just once.
        if (state.requestFocus) {
            sendFragmentResultExtendMissionReport()
        }
    }

    private fun sendFragmentResultExtendMissionReport() {
        // A listener on the parent fragment manager under REQUEST_KEY_EXTEND_MISSION_REPORT
        // receives a bundle with BUNDLE_KEY_IS_EXTEND set to true.
        val result = Bundle().apply { putBoolean(BUNDLE_KEY_IS_EXTEND, true) }
        parentFragmentManager.setFragmentResult(REQUEST_KEY_EXTEND_MISSION_REPORT, result)
    }

    private fun handleCompletionResult(resultCode: Int) {
        // Results that arrive while the fragment is not fully added are dropped, not queued.
        if (!isFullyAddedToActivity()) return

        // The learn-more result (4) is handled even while unsubscribed
        if (!isSubscribedToViewModel && resultCode != 4) return

        // Codes not listed here are ignored.
        when (resultCode) {

            // Launch ODOA onboarding
            2 -> {
                startODOAOnboarding()
            }

            // Launch image capture onboarding
            3 -> {
                startImageCaptureOnboarding()
            }

            // Review obstacles
            1 -> {
                // Unsubscribes before handing off to the host, so the hidden fragment stops
                // rendering until onFragmentShownAgain.
                onFragmentHide()
                navigator?.get()?.reviewObstacles(assetId, missionId, rendererViewId)
            }

            // Open the image capture learn-more page
            4 -> {
                viewModel.learnMoreImageCaptureUrl()?.let {
                    navigator?.get()?.openUrl(it)
                }
            }

            // Navigate to map customization
            5 -> {
                // Map id and version are read from the view model when code 5 arrives.
                navigator?.get()?.startMapCustomization(assetId, viewModel.mapId(), viewModel.latestMapVersion())
            }
        }
    }

    private fun startODOAOnboarding() {
        // The result returns to the ODOA_ONBOARDING_REQUEST_CODE branch of onActivityResult.
        startActivityForResult(
            SmartMapsOnboardingActivity.createIntent(requireContext(), assetId, SmartMapsOnboardingFlow.ODOA_ONBOARDING.flowId),
            ODOA_ONBOARDING_REQUEST_CODE
        )
    }

    private fun startImageCaptureOnboarding() {
        // Also passes viewModelInstanceScope. The result comes back with a "completion_result"
        // boolean extra that onActivityResult reads.
        startActivityForResult(
            SmartMapsOnboardingActivity.createIntent(
                requireContext(),
                assetId,
                SmartMapsOnboardingFlow.OBSTACLE_IMAGE_CAPTURE.flowId,
                viewModelInstanceScope
            ),
            IMAGE_CAPTURE_ONBOARDING_REQUEST_CODE
        )
    }

    companion object {

        /**
         * The only place the argument-backed fields are set; the fragment needs all three before
         * it subscribes.
         */
        fun newInstance(_assetId: String, viewId: String, _missionId: Int) = MissionObstacleReportFragment().apply {
            this.assetId = _assetId
            this.rendererViewId = viewId
            this.missionId = _missionId
        }

        /**
         * These must match the branches in onActivityResult; a result under any other code goes to
         * the superclass.
         */
        private const val ODOA_ONBOARDING_REQUEST_CODE = 1
        private const val IMAGE_CAPTURE_ONBOARDING_REQUEST_CODE = 5237

        /**
         * Public keys for a parent fragment that listens for the request to extend the mission
         * report.
         */
        const val REQUEST_KEY_EXTEND_MISSION_REPORT = "requestKeyExtendMissionReport"
        const val BUNDLE_KEY_IS_EXTEND = "bundleKeyIsExtend"
    }

    /**
     * Contract the host activity must implement, enforced in onAttach. handleCompletionResult uses
     * it for navigation outside this fragment.
     */
    interface ObstacleReportActionHandler {

        fun promptOptInToReviewObstacles(assetId: String)

        fun startMapCustomization(assetId: String, mapId: String, mapVersion: String)

        fun openUrl(url: String)

        fun reviewObstacles(assetId: String, missionId: Int, viewId: String)
    }
}
