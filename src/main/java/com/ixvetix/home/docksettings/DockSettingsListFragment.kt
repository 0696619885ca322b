/*
 * Shows dock settings as a tappable list driven by a DockSettingsViewModel. newInstance stores the
 * asset and scope ids, and onViewCreated creates the view model through the factory. onStart
 * registers the observer, sets the event delegate and calls load, while onStop unregisters the
 * observer, so the callback is registered only between start and stop. Each Ready state for this
 * scope sets the title and rebuilds the list, whose taps report back to the view model, and
 * onDestroy asks the factory to destroy the scope's view model.
 */
package com.ixvetix.home.docksettings

import android.os.Bundle
import android.view.View
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DockSettingsViewModel
import com.ixvetix.core.DockSettingsViewState
import com.ixvetix.core.MenuItemDescriptor
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.contentblock.ContentBlockFragment

/**
 * [DockSettingsViewModel]-based list menu fragment
 */
class DockSettingsListFragment : ContentBlockFragment() {

    companion object {
        /**
         * Creates a new instance of [DockSettingsListFragment].
         */
        @JvmStatic
        fun newInstance(assetId: String, scopeId: String): DockSettingsListFragment {
            return DockSettingsListFragment()
                    .apply {
                        mAssetId = assetId
                        mScopeId = scopeId
                        pageTitle = 0
                    }
        }
    }

    private var mAssetId by FragmentArgumentDelegate<String>()
    private var mScopeId by FragmentArgumentDelegate<String>()

    private var mDockSettingsViewModel : DockSettingsViewModel? = null

    private val mViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {

            // Changes that carry no id, or whose scope differs from this fragment's scope id, are
            // ignored.
            if (changeId == null || changeId.scopeId != mScopeId) {
                return
            }

            // Reads the latest state from the view model rather than from the change id, and does
            // nothing if the view model does not exist yet.
            val viewState = mDockSettingsViewModel?.currentState() ?: return
            handleViewStateChange(viewState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
    }

    private fun initViewModel() {
        // The guard keeps an existing view model when onViewCreated runs again on the same
        // fragment instance.
        if (mDockSettingsViewModel == null) {
            mDockSettingsViewModel = viewModelFactory
                    .createViewModel(
                            DockSettingsViewModel.getTypeName(),
                            mScopeId,
                            arrayListOf(mAssetId),
                            "DEFAULT_VIEW_STATE",
                            null)

                    // If the factory returns null or another type, the safe cast yields null and
                    // the fragment fails fast with an exception.
                    as? DockSettingsViewModel
                    ?: throw IllegalArgumentException("Cannot create dock settings view model.")
        }
    }

    override fun onStart() {
        super.onStart()

        // Register a callback with the ViewModel
        mDockSettingsViewModel?.registerObserver(mViewModelCallback)
        mDockSettingsViewModel?.setComponentEventDelegate(mComponent, mComponentEventDelegate)

        // load is called after the observer is registered, so state changes it reports can reach
        // the callback.
        mDockSettingsViewModel?.load()
    }

    private fun handleViewStateChange(viewState: DockSettingsViewState) {
        // Only the Ready configuration updates the screen; any other value leaves the title and
        // list as they are.
        when (viewState.configuration) {
            "Ready" -> {
                // If formatString yields null, the current title is kept.
                viewState.title.formatString(requireContext())?.let { setTitle(it) }
                viewState.dockSettings.let {
                    buildContentList(it)
                }
            }
        }
    }

    /**
     * Converts the items into a [ContentBlockListData] object to be displayed
     */
    private fun buildContentList(items: ArrayList<MenuItemDescriptor>) {
        // The tap handler captures the row index and reads items at that index, so tapping the
        // third row selects items[2].
        val contentBlocks = items.mapIndexed { index, item ->
            ContentBlockData(
                    title = item.title.formatString(requireContext()),
                    accessories = arrayListOf(ContentBlockAccessory(ContentBlockAccessoryType.DISCLOSURE_INDICATOR)),
                    actionHandler = object : ContentBlockActionHandler {
                        override fun onBlockClickAction() {
                            mDockSettingsViewModel?.dockSettingItemSelected(items[index])
                        }
                    }
            )
        }
        val listData = ContentBlockListData(contentBlocks.toTypedArray())
        listData.showTopDivider = true
        showContentBlocks(listData)
    }

    override fun onStop() {
        super.onStop()
        // Unregister the callback when the Fragment stops.
        mDockSettingsViewModel?.unregisterObserver(mViewModelCallback)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Frees the view model tied to this scope id; initViewModel on a new instance would create
        // it again.
        viewModelFactory.destroyViewModel(DockSettingsViewModel.getTypeName(), mScopeId)
    }
}
