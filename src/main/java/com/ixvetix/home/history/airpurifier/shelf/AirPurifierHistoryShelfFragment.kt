/*
 * Shows a shelf of air purifier history in a carousel, backed by a view model that the factory
 * returns for the scope id stored as a fragment argument. onViewCreated fetches the view model and
 * wires the carousel with an adapter and this fragment as its listener. onStart registers the
 * callback and calls load, onStop unregisters it, and onDestroy has the registry's factory destroy
 * the view model for this scope. The callback refreshes the header on each change for this scope,
 * and refreshes the shelf only when the configuration is "Ready".
 */
package com.ixvetix.home.history.airpurifier.shelf

import android.os.Bundle
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselView
import com.ixvetix.common.ui.view.shelf.ShelfListener
import com.ixvetix.core.AirPurifierHistoryListViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.appmain.shelves.ShelfFragment

class AirPurifierHistoryShelfFragment : ShelfFragment(), ShelfListener, ShelfCarouselListener {

    companion object {
        /**
         * Both values are set on the new instance through their delegated properties, before it is
         * attached.
         */
        fun newInstance(viewModelScope: String, assetIds: ArrayList<String>): AirPurifierHistoryShelfFragment {
            return AirPurifierHistoryShelfFragment().apply {
                scopeId = viewModelScope
                this.assetIds = assetIds
            }
        }
    }

    /**
     * Assigned in onViewCreated only when the factory returns a view model, which is why onStart
     * and onStop check isInitialized.
     */
    private lateinit var historyViewModel: AirPurifierHistoryListViewModel

    private var scopeId: String by FragmentArgumentDelegate()
    private var assetIds: ArrayList<String> by FragmentArgumentDelegate()

    /**
     * Reacts to state changes from the view model while it is registered, between onStart and
     * onStop.
     */
    private val historyViewModelCallback = object : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // A null change id, scope id or type id throws IllegalArgumentException instead of
            // being ignored.
            require(changeId != null) { "APHLVM Callback -- changeId should not be null!" }
            require(changeId.scopeId != null) { "APHLVM Callback -- scopeId should not be null!" }
            require(changeId.typeId != null) { "APHLVM Callback -- typeId should not be null!" }
            // The steps below call requireContext, so changes arriving while the fragment is not
            // fully added are dropped.
            if (!isFullyAddedToActivity()) {
                mLog.d("", "Fragment is not ready for view config, ignoring!")
                return
            }

            // Changes for any other scope are only logged.
            if (changeId.scopeId == scopeId) {

                val viewState = historyViewModel.currentState()
                mLog.d("AirPurifierHistoryListV", "[onViewStateChanged] View State: $viewState")

                // Update header/title
                shelfCarousel?.let {
                    // The image id from the state is first resolved to a resource id, then loaded
                    // as a drawable.
                    val iconDrawable = AppCompatResources.getDrawable(requireContext(), DynamicResourcesUtils.getImageResource(requireContext(), viewState.navigationImageId))
                    val headerTitle = viewState.navigationTitle
                    it.setShelfHeader(headerTitle, iconDrawable)
                    it.setAccessibilityTitle(headerTitle, "", R.id.historyShelfTitle)
                }

                // Configuration
                when (val configuration = viewState.configuration) {
                    "Loading" -> {
                        // No-op
                    }
                    "Ready" -> {
                        shelfAdapter?.updateShelf()
                    }
                    else -> {
                        mLog.d("AirPurifierHistoryListV", "[onViewStateChanged] Unknown configuration: $configuration")
                    }
                }
            } else {
                mLog.d("", "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result is cast to the history view model type. If the factory returns null, or
        // initViews returns null because there is no carousel, the same error is logged.
        viewModelFactory.getViewModel(AirPurifierHistoryListViewModel.getTypeName(), scopeId)?.let {
            historyViewModel = it as AirPurifierHistoryListViewModel
            initViews()?.also {
            } ?: kotlin.run {
                mLog.e("AirPurifierHistoryShelf", "AirPurifierHistoryListViewModel isn't created, skipping view init!")
            }
        } ?: kotlin.run {
            mLog.e("AirPurifierHistoryShelf", "AirPurifierHistoryListViewModel isn't created, skipping view init!")
        }
    }

    private fun initViews(): ShelfCarouselView? {
        shelfCarousel?.also {
            // The adapter gets the view model and this fragment.
            val adapter = AirPurifierHistoryShelfAdapter(historyViewModel, this)
            shelfAdapter = adapter
            val context = requireContext()
            // Loading cards take the base card height and the large card width.
            it.setShelfLoadingCardsSize(getBaseCardViewHeight(context), getBaseCardViewLargeWidth(context),
                    backgroundColor = ContextCompat.getColor(context, R.color.background_primary),
                    loadingColor = ContextCompat.getColor(context, R.color.accent_quarternary))
            it.setShelfAdapter(adapter)
            it.setShelfListener(this)
            return it
        } ?: kotlin.run {
            return null
        }
    }

    override fun onStart() {
        super.onStart()
        // With no view model, no observer is registered and nothing is loaded.
        if (!::historyViewModel.isInitialized) return
        // Registered before load, so changes caused by loading are observed.
        historyViewModel.registerObserver(historyViewModelCallback)

        historyViewModel.load()
    }

    override fun onStop() {
        if (::historyViewModel.isInitialized) {
            historyViewModel.unregisterObserver(historyViewModelCallback)
        }
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the view model for this scope through the registry's factory, matching the type
        // name and scope used to fetch it.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
                AirPurifierHistoryListViewModel.getTypeName(), scopeId)
    }

    override fun onNavigationAction() {
        historyViewModel.navigationActionPressed()
    }

    override fun onScrollChanged(isScrolling: Boolean) {
        // Do nothing when scrolling
    }

    override fun onShelfCardViewClick(index: Int, view: BaseCardView) {
        // The tapped card's index is passed on unchanged.
        historyViewModel.listItemSelected(index)
    }
}
