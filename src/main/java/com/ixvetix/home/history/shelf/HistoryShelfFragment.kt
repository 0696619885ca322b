/*
 * Shows a home-screen history carousel backed by a HistoryListViewModel that is looked up by scope
 * id. When the view is created, the view model is fetched from the factory. Only if it is found
 * does the fragment set up the adapter, the loading-card sizes and the listener on the carousel.
 * Between onStart and onStop an inner callback is registered; for the matching scope it refreshes
 * the header and accessibility texts, and it updates the adapter once the configuration is
 * "Ready". Card clicks and the navigation action are passed to the view model.
 */
package com.ixvetix.home.history.shelf

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselView
import com.ixvetix.common.ui.view.shelf.ShelfListener
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.HistoryListViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.appmain.shelves.ShelfFragment

/**
 * Represents shelf for history.
 */
class HistoryShelfFragment : ShelfFragment(), ShelfListener, ShelfCarouselListener {
    private val log: ILogger = Log.getGlobalLogger()
    private val historyViewModelCallback = HistoryListViewModelCallback()
    /**
     * Kept in the fragment arguments through the delegate, so newInstance must set it before the
     * fragment is used.
     */
    private var scopeId: String by FragmentArgumentDelegate()
    private var historyViewModel: HistoryListViewModel? = null

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String) = HistoryShelfFragment().apply {
            this.scopeId = scopeId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup uses the type name plus scopeId. If it returns null, the fragment logs an
        // error and historyViewModel stays null, so the carousel is never set up and every later
        // ?. call on the view model does nothing.
        viewModelFactory.getViewModel(HistoryListViewModel.getTypeName(), scopeId)?.let {
            historyViewModel = it as HistoryListViewModel
            initViews()
        } ?: mLog.e(this::class.java.simpleName, "HistoryListViewModel isn't created, skipping view init!")
    }

    /**
     * Init views.
     */
    private fun initViews(): ShelfCarouselView? =
        shelfCarousel?.apply {
            // The adapter is built only when the view model exists; otherwise shelfAdapter becomes
            // null and the carousel receives a null adapter.
            this@HistoryShelfFragment.shelfAdapter = historyViewModel?.let {
                HistoryShelfAdapter(it, this@HistoryShelfFragment)
            }

            // Placeholder loading cards use the base card height and large width, colored from
            // theme resources.
            requireContext().apply {
                setShelfLoadingCardsSize(
                    getBaseCardViewHeight(this),
                    getBaseCardViewLargeWidth(this),
                    backgroundColor = ContextCompat.getColor(this, R.color.background_primary),
                    loadingColor = ContextCompat.getColor(this, R.color.accent_quarternary)
                )
            }

            // The adapter and listener are attached after the loading-card size is set.
            setShelfAdapter(this@HistoryShelfFragment.shelfAdapter)
            setShelfListener(this@HistoryShelfFragment)
        }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so state changes caused by load can reach the
        // callback.
        historyViewModel?.registerObserver(historyViewModelCallback)
        historyViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onStart, so no state updates arrive while the
        // fragment is stopped. Each new start registers again and reloads.
        historyViewModel?.unregisterObserver(historyViewModelCallback)
    }

    override fun onScrollChanged(isScrolling: Boolean) {
    }

    override fun onShelfCardViewClick(index: Int, view: BaseCardView) {
        // Only HistoryShelfCardView clicks are forwarded; any other card type is ignored.
        when (view) {
            is HistoryShelfCardView -> {
                historyViewModel?.historyItemSelected(index)
            }
        }
    }

    override fun onNavigationAction() {
        historyViewModel?.navigationActionPressed()
    }

    /**
     * View Model related callback.
     */
    private inner class HistoryListViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Updates that arrive while the fragment is not fully attached are dropped, because
            // the later requireContext and resources calls need an attached fragment.
            if (!this@HistoryShelfFragment.isFullyAddedToActivity()) {
                mLog.d(
                    this::class.java.simpleName.take(23),
                    "Fragment is not ready for view config, ignoring!"
                )
                return
            }

            changeId?.let {
                // Only changes whose scopeId matches this fragment's scope are applied; any other
                // scope is logged and skipped.
                if (changeId.scopeId == scopeId) {
                    historyViewModel?.let { viewModel ->
                        val viewState = viewModel.currentState()
                        log.d("HistoryListViewState", "[onViewStateChanged] View State: $viewState")

                        shelfCarousel?.also {
                            val drawable = context?.getDrawable(R.drawable.ic_history_mini)
                            // The title comes from a dynamic resource id and falls back to an
                            // empty string when that resource resolves to null.
                            it.setShelfHeader(
                                DynamicResourcesUtils.getString(requireContext(), viewState.listHeaderTitleId) ?: "",
                                drawable
                            )
                            it.setAccessibilityTitle(
                                resources.getString(R.string.accessibility_home_history_shelf),
                                resources.getString(R.string.accessibility_home_history_shelf_hint),
                                R.id.historyShelfTitle
                            )
                            it.setAccessibilityAction(
                                viewState.navigationActionAccessibilityText,
                                R.id.historyShelfViewAll
                            )
                        }

                        // "Loading" leaves the carousel unchanged, "Ready" tells the adapter to
                        // refresh its cards, and any other value is only logged.
                        when (viewState.configuration) {
                            "Loading" -> {
                            }
                            "Ready" -> {
                                shelfAdapter?.updateShelf()
                            }
                            else -> {
                                log.d(
                                    "HistoryListViewState",
                                    "[onViewStateChanged] Unknown configuration: ${viewState.configuration}"
                                )
                            }
                        }
                    }
                } else {
                    log.d(
                        this@HistoryListViewModelCallback::class.java.simpleName.take(23),
                        "[onViewStateChanged] Invalid scope: ${changeId.scopeId}"
                    )
                }
            } ?: kotlin.run {
                // A null changeId is logged as a warning and otherwise ignored.
                log.w(
                    this::class.java.simpleName.take(23),
                    "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!"
                )
            }
        }
    }
}
