/*
 * Shows a summary of obstacle sections that the user can toggle, then either starts a tidy up job
 * or closes the screen. The fragment arguments feed a lazily created view model. Adapter clicks,
 * the close image, the reclean button and the back key all call into that view model, and its
 * state changes come back through an observer that re-renders the screen. The observer and the
 * image delegate are attached in onResume and removed in onPause. When the view model completes,
 * its result code picks one of two navigation calls on the hosting activity, which is held weakly.
 */
package com.ixvetix.maps.ui.odoa

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.utils.setHeightToSystemWindowTopInsetAsync
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.BinaryCallback
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.TidyUpSummaryViewModel
import com.ixvetix.core.TidyUpSummaryViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.common.ProgressBarMapsView
import com.ixvetix.maps.util.ViewModelConsumer
import java.lang.ref.WeakReference

class TidyUpSummaryFragment : IRobotBaseFragment(), OnBackPressed,
    ViewModelConsumer<TidyUpSummaryViewModel, TidyUpSummaryViewState> {

    /**
     * The four arguments are set together in newInstance; assetId is also passed to
     * createViewModel and to both navigation calls.
     */
    private var assetId: String by FragmentArgumentDelegate()
    private var missionId: Int by FragmentArgumentDelegate()
    private var viewId: String by FragmentArgumentDelegate()
    private var obstaclesInitialSelectionJson: String by FragmentArgumentDelegate()

    override val viewModelType: String
        get() = TidyUpSummaryViewModel.getTypeName()


    /**
     * Because this is lazy, it runs after construction, so viewModelCompletionCallback, declared
     * further down, is already initialized when passed here.
     */
    override val viewModel: TidyUpSummaryViewModel by lazy { createViewModel(assetId, viewModelCompletionCallback) }
    /**
     * Holds the state string read back in onCreateView, or "DEFAULT_VIEW_STATE" when no saved
     * state exists.
     */
    override var vmRestoreState: String = "DEFAULT_VIEW_STATE"
    override val viewState: TidyUpSummaryViewState
        get() = viewModel.currentState()

    // Views
    private val progressBar: ProgressBarMapsView? get() = view?.findViewById(R.id.progress_bar_tidy_up_summary)
    /**
     * Each view getter looks the view up on every access and yields null once the fragment has no
     * view, which is why every use is null-safe.
     */
    private val statusBarScrim: View? get() = view?.findViewById(R.id.statusBarScrim)
    private val textTitle: TextView? get() = view?.findViewById(R.id.text_tidy_up_summary_title)
    private val imageClose: ImageView? get() = view?.findViewById(R.id.image_tidy_up_summary_close)
    private val recyclerView: RecyclerView? get() = view?.findViewById(R.id.recycler_view_tidy_up_summary)
    private val textThanks: TextView? get() = view?.findViewById(R.id.text_tidy_up_summary_thanks)
    private val buttonReclean: ButtonComponent? get() = view?.findViewById(R.id.button_tidy_up_summary_start_reclean)

    // Adapter
    private var adapter: AdapterTidyUpSummary? = null

    // Navigator
    private var navigator: WeakReference<TidyUpSummaryActionHandler>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Failing here stops any host that lacks the handler at attach time, before a completion
        // result could need it.
        if (context !is TidyUpSummaryActionHandler) {
            throw RuntimeException("Activity must implement TidyUpSummaryActionHandler")
        }

        // Held weakly and cleared in onDetach, so late completion results reach no activity.
        navigator = WeakReference(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses viewModelType as the key, matching the key written in onSaveInstanceState.
        vmRestoreState = savedInstanceState?.getString(viewModelType) ?: "DEFAULT_VIEW_STATE"

        return inflater.inflate(R.layout.fragment_tidy_up_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        statusBarScrim?.setHeightToSystemWindowTopInsetAsync()

        // Each text falls back to an English literal when the dynamic resource lookup returns
        // null.
        textTitle?.text = DynamicResourcesUtils.getString(requireContext(), "tidy_up_overview") ?: "Tidy Up Overview"
        // assetId is passed as the format argument for the description string.
        textThanks?.text = DynamicResourcesUtils.getString(requireContext(), "start_tidy_up_description", assetId) ?: "Your Tidy Up job will send %robotName back to clean the selected areas above."
        buttonReclean?.text = DynamicResourcesUtils.getString(requireContext(), "start_tidy_up") ?: "Start Tidy Up"
        progressBar?.messageText = DynamicResourcesUtils.getString(requireContext(), "loading")

        // Setup Adapter
        adapter = AdapterTidyUpSummary().apply {
            // Section and entry indices go straight to the view model; the toggled state returns
            // through render.
            clickListenerSectionEntry = { sectionIndex: Int, entryIndex: Int ->
                viewModel.obstacleToggled(sectionIndex, entryIndex)
            }
            // Image bytes for the requested id arrive later through imageDataCallback.
            imageRequestHelper = { imageId: String ->
                viewModel.requestImage(imageId)
            }
        }

        // Setup Recycler View
        recyclerView?.run {
            // The qualified this is needed because inside run the plain name adapter refers to the
            // RecyclerView's own property.
            layoutManager = this@TidyUpSummaryFragment.adapter?.createLayoutManager(requireContext())
            adapter = this@TidyUpSummaryFragment.adapter
        }

        imageClose?.setOnClickListener {
            viewModel.closeFlow()
        }

        buttonReclean?.setOnClickListener {
            viewModel.startTidyUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so render only runs while the fragment is
        // resumed.
        viewModel.registerObserver(viewModelCallback)
        viewModel.attachImageDelegate(imageDataCallback)
        // Called on every resume, not only the first, with the same arguments each time.
        viewModel.load(viewId, missionId, obstaclesInitialSelectionJson)
    }

    override fun onPause() {
        super.onPause()
        viewModel.unregisterObserver(viewModelCallback)
        viewModel.detachImageDelegate()
    }

    override fun onDestroyView() {
        // The view model is destroyed with the view, before the superclass tears the view down.
        destroyViewModel()
        super.onDestroyView()
    }

    override fun onDetach() {
        navigator = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the view model state under its type name for onCreateView to read back.
        outState.putString(viewModelType, viewModel.saveState())
    }

    // Callbacks
    override fun onBackPressed(): Boolean {
        viewModel.closeFlow()
        // Always consumes the back press; leaving the screen happens only through the completion
        // result.
        return true
    }

    private val viewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // The change id is ignored; the whole current state is rendered on each change.
            render(viewState)
        }
    }

    private val viewModelCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // A null completion result causes no navigation.
            completionResult?.let {
                handleCompletionResult(it.resultCode())
            }
        }
    }


    private val imageDataCallback = object : BinaryCallback() {
        override fun onBinaryData(s: String?, data: ByteArray?) {
            // The adapter takes the bytes first and the image id second.
            adapter?.useImageForObstacle(data, s)
        }
    }

    // Rendering
    override fun render(state: TidyUpSummaryViewState) {
        //Enable or disable start tidy up button based on state
        buttonReclean?.isEnabled = state.isStartTidyUpButtonEnabled

        // Thanks Text
        state.actionPrompt?.let {
            // The text only changes when formatting returns non-null; otherwise the earlier text
            // stays.
            DynamicResourcesUtils.getFormattedString(requireContext(), it.id, *it.args.toTypedArray())?.let { formattedString ->
                textThanks?.text = formattedString
            }
        }

        // The progress bar shows only when configuration is exactly "Loading".
        progressBar?.visibleOrGone(state.configuration == "Loading")

        adapter?.apply {
            // The full section list is handed over on each render.
            updateAdapter(state.obstacleSections)
        }

    }



    private fun handleCompletionResult(resultCode: Int) {
        // Results that arrive while the fragment is not fully added are dropped.
        if (!isFullyAddedToActivity()) {
            return
        }
        // 1: go home, 2: go back
        when (resultCode) {
            // Code 1 goes home and code 2 goes back; any other code does nothing, and so does a
            // cleared navigator.
            1 -> navigator?.get()?.toHomeFromTidyUpSummary(assetId, missionId)
            2 -> navigator?.get()?.backFromTidyUpSummary(assetId, missionId)
        }
    }

    //Navigator interface
    interface TidyUpSummaryActionHandler {
        fun toHomeFromTidyUpSummary(assetId: String, missionId: Int)
        fun backFromTidyUpSummary(assetId: String, missionId: Int);
    }
    companion object {
        @JvmStatic
        fun newInstance(assetId: String,
                        missionId: Int,
                        viewId: String,
                        obstaclesInitialSelectionJson: String): TidyUpSummaryFragment {
            // For example, newInstance("a1", 5, "v", "[]") stores all four values as arguments
            // before the fragment is attached.
            return TidyUpSummaryFragment().apply {
                this.assetId = assetId
                this.missionId = missionId
                this.viewId = viewId
                this.obstaclesInitialSelectionJson = obstaclesInitialSelectionJson
            }
        }
    }

}
