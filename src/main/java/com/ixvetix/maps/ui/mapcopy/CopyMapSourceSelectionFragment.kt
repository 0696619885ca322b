/*
 * Shows a screen where the user picks which robot to copy maps from, backed by a view model
 * created for the fragment's assetId. Views are bound in onViewCreated; while resumed the fragment
 * observes the view model, triggers a load and renders each new state. Taps go to the view model,
 * which reports back through a completion callback whose result code picks a navigation call on
 * the host activity, held weakly. The view model is destroyed in onDestroy, and its saved state is
 * stored under viewModelType.
 */
package com.ixvetix.maps.ui.mapcopy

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
import com.ixvetix.core.CopyMapSourceSelectionViewModel
import com.ixvetix.core.CopyMapSourceSelectionViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GenericEvent
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.common.ProgressBarMapsView
import com.ixvetix.maps.util.ViewModelConsumer
import java.lang.ref.WeakReference

/**
 * Instances are created through newInstance. It stores assetId
 * through FragmentArgumentDelegate before the view model can be created.
 */
class CopyMapSourceSelectionFragment : IRobotBaseFragment(), OnBackPressed,
    ViewModelConsumer<CopyMapSourceSelectionViewModel, CopyMapSourceSelectionViewState> {

    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface CopyMapSourceSelectionActionHandler {
        fun backFromMapCopySourceSelection()
        fun toMapCopyingProcess(assetId: String, jsonPayload: String)
        fun openUrl(url: String)
    }

    companion object {
        fun newInstance(assetId: String): CopyMapSourceSelectionFragment {
            val self = CopyMapSourceSelectionFragment()
            self.assetId = assetId
            return self
        }
    }

    override var vmRestoreState: String = "DEFAULT_VIEW_STATE"
    override val viewModelType: String get() = CopyMapSourceSelectionViewModel.getTypeName()
    /**
     * Lazy, so it is built only after newInstance has set assetId, and only after construction has
     * initialized viewModelCompletionCallback, which is declared further down.
     */
    override val viewModel by lazy { createViewModel(assetId, viewModelCompletionCallback) }
    /**
     * Held weakly so the fragment does not keep the activity alive; onDetach clears it.
     */
    private var navigator: WeakReference<CopyMapSourceSelectionActionHandler>? = null
    private var assetId: String by FragmentArgumentDelegate()
    override val viewState: CopyMapSourceSelectionViewState get() = viewModel.currentState()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast followed by an explicit throw turns a wrong host into a clear error on
        // attach instead of a later null navigation.
        val handler = requireActivity() as? CopyMapSourceSelectionActionHandler
            ?: throw RuntimeException("Activity must implement CopyMapSourceSelectionActionHandler")
        navigator = WeakReference(handler)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_copy_map_source_selection, container, false)

    /**
     * View references are nulled in onDestroyView so they do not outlive the inflated layout.
     */
    private var statusBarScrim: View? = null
    private var progressBar: ProgressBarMapsView? = null
    private var imageClose: ImageView? = null
    private var textTitle: TextView? = null
    private var textSubtitle: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: AdapterCopyMapSourceRobots? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        statusBarScrim = view.findViewById(R.id.status_bar_scrim)
        progressBar = view.findViewById(R.id.progress_bar_copy_map_source_selection)
        imageClose = view.findViewById(R.id.image_copy_map_source_selection_close)
        textTitle = view.findViewById(R.id.text_copy_map_source_selection_title)
        textSubtitle = view.findViewById(R.id.text_copy_map_source_selection_subtitle)
        recyclerView = view.findViewById(R.id.recycler_view_copy_map_source_selection)

        statusBarScrim?.setHeightToSystemWindowTopInsetAsync()
        progressBar?.messageText = DynamicResourcesUtils.getString(requireContext(), "loading")
        // Falls back to fixed English text when the dynamic lookup returns null; the loading and
        // close-description lookups have no fallback.
        textTitle?.text = DynamicResourcesUtils.getString(requireContext(), "choose_robot_to_retrieve_maps_desc")
            ?: "Choose which robot’s Smart Maps you’d like to retrieve."
        textSubtitle?.text = DynamicResourcesUtils.getString(requireContext(), "all_maps_will_be_retrieved_desc")
            ?: "All customized Smart Maps, including their rooms and zones, will be retrieved."
        adapter = AdapterCopyMapSourceRobots().also { adapter ->
            adapter.clickListenerRobot = { index -> viewModel.selectSource(index) }
            adapter.clickListenerLink = { viewModel.whereIsMyRobotPressed() }
        }

        recyclerView?.adapter = adapter
        imageClose?.setOnClickListener {
            viewModel.close()
        }
        imageClose?.contentDescription =
            DynamicResourcesUtils.getString(requireContext(), "accessibility_button_map_close")
    }

    override fun onResume() {
        super.onResume()
        // The observer is registered only between onResume and onPause, so no render reaches a
        // paused fragment; load runs on every resume, so returning to the screen loads the sources
        // again.
        viewModel.registerObserver(viewModelCallback)
        viewModel.load()
    }

    override fun onPause() {
        super.onPause()
        viewModel.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        statusBarScrim = null
        progressBar = null
        imageClose = null
        textTitle = null
        textSubtitle = null
        recyclerView = null
        adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        destroyViewModel()
        super.onDestroy()
    }

    override fun onDetach() {
        navigator = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the view model's type name as the key.
        outState.putString(viewModelType, viewModel.saveState())
    }

    override fun onBackPressed(): Boolean {
        viewModel.close()
        // Always consumes the back press and leaves closing to the view model, the same as the
        // close button.
        return true
    }

    private fun handleCompletionResult(resultCode: Int, payload: GenericEvent?) {
        // Results that arrive while the fragment is not fully added are dropped.
        if (!isFullyAddedToActivity) {
            return
        }
        when (resultCode) {
            1 -> {
                navigator?.get()?.backFromMapCopySourceSelection()
            }
            2 -> {
                // A null payload sends an empty string as the JSON payload.
                navigator?.get()?.toMapCopyingProcess(assetId, payload?.rawData() ?: "")
            }
            3 -> {
                // Only a null payload skips this; if the key is missing, openUrl still receives
                // the empty default.
                payload?.stringValue("whereIsMyRobotUrl", "")?.let {
                    navigator?.get()?.openUrl(it)
                }
            }
        }
    }

    private val viewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // The change id is ignored; the whole current state is read and rendered.
            render(viewState)
        }
    }

    override fun render(state: CopyMapSourceSelectionViewState) {

        // The progress bar shows only while configuration equals "LoadingSources", for example
        // hidden for any other value.
        progressBar?.visibleOrGone(state.configuration == "LoadingSources")
        adapter?.updateAdapter(state.sourceInfos)
        // The dialog is shown on every render in which the state still carries an alert.
        state.alertDialog?.let {
            showAlertDialog(it)
        }
    }

    private val viewModelCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // A null completion result is ignored.
            completionResult?.let { it ->
                handleCompletionResult(it.resultCode(), it.payload())
            }
        }
    }
}
