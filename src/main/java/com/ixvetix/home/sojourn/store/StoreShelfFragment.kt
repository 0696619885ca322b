/*
 * Shows a store shelf grid whose content comes from a DevicesComponentViewModel created for the
 * current view under the "StoreShelf" scope. onCreateView builds the ShelfGridView in code, and
 * onViewCreated creates the view model from the asset ids and attaches an adapter built on it.
 * onStart registers the state callback and loads data, and onStop unregisters it. onDestroyView
 * destroys the scoped view model and drops the grid. The callback hides the view while loading,
 * and once ready it refreshes the adapter and shows the view only if devices exist.
 */
package com.ixvetix.home.sojourn.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.getLogTag
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfGridView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DevicesComponentViewModel
import com.ixvetix.core.platform.base.BaseUIComponentFragment

/**
 * Simple device shelf to display any products to be sold in the app
 */
class StoreShelfFragment : BaseUIComponentFragment(), ShelfCarouselListener {

    private var devicesComponentViewModel: DevicesComponentViewModel? = null
    private var shelfAdapter: StoreShelfAdapter? = null
    private var shelfGrid: ShelfGridView? = null
    private val log: ILogger = Log.getGlobalLogger()
    private var assetIds by FragmentArgumentDelegate<ArrayList<String>>()
    private var payload by FragmentArgumentDelegate<String>()
    private var deviceComponentViewModelCallback: DeviceComponentViewModelCallback = DeviceComponentViewModelCallback()
    private val VIEW_MODEL_SCOPE = "StoreShelf"

    companion object {
        @JvmStatic
        fun newInstance(assetIds: ArrayList<String>, payload: String): StoreShelfFragment {
            val storeShelfFragment = StoreShelfFragment()
            // Set before the fragment is shown, because initViewModel passes assetIds to the view
            // model factory.
            storeShelfFragment.assetIds = assetIds
            storeShelfFragment.payload = payload
            return storeShelfFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        shelfGrid = ShelfGridView(requireContext())
        return shelfGrid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model must exist before initViews, or the adapter built from it stays null and
        // the grid gets no adapter.
        initViewModel()
        initViews()
    }

    private fun initViewModel() {
        // A failed or mistyped creation throws here, so the view model is non-null once
        // onViewCreated completes.
        devicesComponentViewModel = viewModelFactory.createViewModel(
            DevicesComponentViewModel.getTypeName(), VIEW_MODEL_SCOPE, assetIds, "DEFAULT_VIEW_STATE", null
        ) as? DevicesComponentViewModel
            ?: throw IllegalArgumentException("Cannot create schedule view model.")

        devicesComponentViewModel?.setComponentEventDelegate(mComponent, mComponentEventDelegate)
    }

    private fun initViews() {
        shelfGrid?.apply {
            shelfAdapter = devicesComponentViewModel?.let { StoreShelfAdapter(it, this@StoreShelfFragment) }
            setShelfAdapter(shelfAdapter)
        }
    }

    override fun onStart() {
        super.onStart()
        devicesComponentViewModel?.apply {
            // The observer is registered before loadData so that state changes raised by loading
            // reach the callback.
            registerObserver(deviceComponentViewModelCallback)
            loadData()
        }
    }

    override fun onStop() {
        devicesComponentViewModel?.unregisterObserver(deviceComponentViewModelCallback)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model lives only as long as the view. Because it is destroyed here, the next
        // onViewCreated creates a fresh one under the same scope.
        viewModelFactory.destroyViewModel(DevicesComponentViewModel.getTypeName(), VIEW_MODEL_SCOPE)
        // Stops the grid's animation before the reference is cleared, so this fragment no longer
        // reaches the view.
        shelfGrid?.stopLoadingAnimation()
        shelfGrid = null
    }

    /**
     * Passes the card's position to the view model; the card view itself is not used.
     */
    override fun onShelfCardViewClick(index: Int, view: BaseCardView) {
        devicesComponentViewModel?.onItemSelected(index)
    }

    inner class DeviceComponentViewModelCallback : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // State changes that arrive while the fragment is not fully added are dropped with a
            // debug log.
            if (!isFullyAddedToActivity(this@StoreShelfFragment)) {
                // Log tag is the class name, capped at 23 characters
                val tag = DeviceComponentViewModelCallback::class.java.simpleName.let {
                    // For example, "DeviceComponentViewModelCallback" has 32 characters, so it is
                    // cut to the first 23, "DeviceComponentViewMode".
                    if (it.length > 23) it.substring(0, 23) else it
                }
                mLog.d(tag, "Fragment is not ready for view config, ignoring!")
                return
            }
            changeId?.run {
                // Only changes for this fragment's own scope update the UI. Changes for any other
                // scope are logged as errors.
                if (scopeId == VIEW_MODEL_SCOPE) {
                    devicesComponentViewModel?.let { model ->
                        model.currentState().let { state ->
                            when (state.configuration) {
                                "Loading" -> view?.visibleOrGone(false)

                                "Ready" -> {
                                    shelfAdapter?.updateShelf()
                                    // A ready state with no devices hides the whole view, after
                                    // the adapter has already been refreshed.
                                    view?.visibleOrGone(state.devices.isNotEmpty())
                                }
                                else ->
                                    log.e(getLogTag(state), "[onViewStateChanged] Unknown configuration: ${state.configuration}")

                            }
                        }
                    }
                } else {
                    log.e(getLogTag(this@DeviceComponentViewModelCallback), "[onViewStateChanged] Invalid scope: $scopeId")
                }
            } ?: run {
                log.e(getLogTag(this@DeviceComponentViewModelCallback), "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }
    }
}
