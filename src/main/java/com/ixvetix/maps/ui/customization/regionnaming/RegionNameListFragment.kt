/*
 * Shows a list of region name presets and reports the user's choice to the host activity through
 * MapCustomizationNavigator. The view model is built lazily from the assetId argument and is
 * observed only between onStart and onStop. Each onStart also calls load(viewId), and every state
 * change re-renders the adapter and scrolls to the selected entry. A tapped preset goes to the
 * view model, and its completion callback then routes result code 1 or 2 to the navigator. The
 * view model's saved state string is written under its type name and read back in onCreateView.
 */
package com.ixvetix.maps.ui.customization.regionnaming

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegionNameListViewModel
import com.ixvetix.core.RegionNameListViewState
import com.ixvetix.core.RegionType
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.customization.MapCustomizationNavigator
import com.ixvetix.maps.util.ViewModelConsumer

class RegionNameListFragment : IRobotBaseFragment(),
        ViewModelConsumer<RegionNameListViewModel, RegionNameListViewState> {
    /**
     * Both arguments go through FragmentArgumentDelegate and are set by newInstance; assetId must
     * be set before viewModel is first read, because the lazy initializer passes it on.
     */
    private var assetId: String by FragmentArgumentDelegate()
    private var viewId: String by FragmentArgumentDelegate()

    /**
     * Null completion results are ignored; otherwise only the result code is forwarded.
     */
    private val viewModelCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                handleCompletionResult(it.resultCode())
            }
        }
    }

    private val viewModelCallback = object : CoreViewModelCallback() {
        // The changeId is not inspected: any change re-renders the whole list from the current
        // state.
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            render(viewState)
        }
    }

    override val viewModel: RegionNameListViewModel by lazy {
        // Created on first access, which is at latest onStart, and released in onDestroyView
        // through destroyViewModel.
        createViewModel(assetId, viewModelCompletionCallback)
    }

    override val viewModelType: String
        get() = RegionNameListViewModel.getTypeName()

    override val viewState: RegionNameListViewState
        get() = viewModel.currentState()

    /**
     * Holds the sentinel "DEFAULT_VIEW_STATE" whenever no saved state string exists.
     */
    override var vmRestoreState: String = "DEFAULT_VIEW_STATE"

    private var recyclerView: RecyclerView? = null

    private var adapter: AdapterRegionNames? = null

    private var navigator: MapCustomizationNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement MapCustomizationNavigator, so later
        // navigator calls can only be skipped after onDetach clears it.
        if (context is MapCustomizationNavigator) {
            navigator = context
        } else {
            throw RuntimeException("$context must implement MapCustomizationNavigator")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Reads back the string stored by onSaveInstanceState under the same viewModelType key,
        // falling back to the sentinel on a first launch.
        vmRestoreState = savedInstanceState?.getString(viewModelType)
                ?: "DEFAULT_VIEW_STATE"
        val layoutId = R.layout.fragment_region_name_list
        val fragmentView = inflater.inflate(layoutId, container, false)
        recyclerView = fragmentView.findViewById(R.id.recycler_view_region_name_list)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AdapterRegionNames().apply {
            // A tap passes the section and row to the view model; the outcome arrives later
            // through the completion callback, not here.
            clickListenerSectionEntry = { sectionIndex: Int, rowIndex: Int ->
                viewModel.selectPreset(sectionIndex, rowIndex)
            }
        }

        recyclerView?.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        viewModel.apply {
            // The observer is registered before load, so state changes raised while loading reach
            // render.
            registerObserver(viewModelCallback)
            load(viewId)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so nothing is rendered while stopped; each
        // restart registers again and reloads.
        viewModel.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        destroyViewModel()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        navigator = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(viewModelType, viewModel.saveState())
    }

    override fun render(state: RegionNameListViewState) {
        // The adapter is refreshed first, so the section and index map to a flat position in the
        // new data; with no adapter the scroll falls back to position 0.
        adapter?.updateAdapter(state.presetNamesList, state.showSuggestionsDivider)
        val indexSelected = adapter?.calculateIndexForPosition(
            state.selectedSection,
            state.selectedIndexInSection
        ) ?: 0
        recyclerView?.scrollToPosition(indexSelected)
    }

    private fun handleCompletionResult(resultCode: Int) {
        // Results arriving while the fragment is not fully added to its activity are dropped.
        if (!isFullyAddedToActivity()) return
        when (resultCode) {
            1 -> {
                // Code 1 passes the selected name and type, using an empty name and
                // RegionType.Unknown when the view model returns null.
                navigator?.onRegionNameValid(viewModel.selectedRegionName().orEmpty(), viewModel.selectedRegionType() ?: RegionType.Unknown)
            }
            2 -> {
                // Code 2 passes the used room names, or an empty list when null; any other code
                // does nothing.
                navigator?.onRegionNameCustom(viewModel.usedRoomNames() ?: emptyList())
            }
        }
    }

    companion object {
        fun newInstance(assetId: String, viewId: String): RegionNameListFragment =
                RegionNameListFragment().apply {
                    this.assetId = assetId
                    this.viewId = viewId
                }
    }
}
