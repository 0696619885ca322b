/*
 * Shows a favorites carousel on the home screen, driven by a FavoriteListViewModel that the
 * registry's view model factory returns for this fragment's scopeId. onActivityCreated resolves
 * that view model and, only if it exists, attaches a FavoriteShelfAdapter, loading-card sizes and
 * this fragment as listener to the carousel. onStart registers the callback and then asks the view
 * model to load; onStop unregisters it. The inner callback turns state changes for the matching
 * scope into header and accessibility text, then either refreshes and scrolls the shelf or shows
 * an error dialog. Card taps and the navigation action go back to the view model as user actions.
 */
package com.ixvetix.home.appmain.shelves.favorite

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.cards.BaseAddCardView
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.common.ui.view.cards.BaseTipCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewMediumWidth
import com.ixvetix.common.ui.view.cards.getBaseCardViewSmallWidth
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselView
import com.ixvetix.common.ui.view.shelf.ShelfListener
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.FavoriteListViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.appmain.shelves.ShelfFragment

class FavoriteShelfFragment : ShelfFragment(), ShelfListener, ShelfCarouselListener {

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String): FavoriteShelfFragment {
            val fragment = FavoriteShelfFragment()
            fragment.scopeId = scopeId
            return fragment
        }
    }

    private var favoriteViewModel: FavoriteListViewModel? = null
    private val log: ILogger = Log.getGlobalLogger()
    /**
     * Read once for the registry lookup and again on every state change, where it is compared with
     * the change's own scopeId.
     */
    private var scopeId: String? by FragmentArgumentDelegate()
    /**
     * One instance is kept so the exact object registered in onStart is the one removed in onStop.
     */
    private val favoriteViewModelCallback = FavoriteListViewModelCallback()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The as? cast leaves favoriteViewModel null if the factory returns nothing or another
        // type; every later use goes through ?. so the fragment then shows an empty carousel and
        // ignores taps.
        favoriteViewModel =
                RegistryService
                    .getInstance()
                    .viewModelFactory
                    .getViewModel(
                        FavoriteListViewModel.getTypeName(),
                        scopeId
                    ) as? FavoriteListViewModel

        // With a view model the log reads "is not null"; without one the empty string yields "is
        // null".
        val status = if (favoriteViewModel != null) "not" else ""

        log.remotely(FavoriteShelfFragment::class.java.simpleName, "[Platform] FavoriteViewModel is $status null", null)

        // Runs after the lookup because the adapter is built from the resolved view model.
        initViews()
    }

    /**
     * Returns the carousel, or null when there is none; if the view model is null the carousel is
     * returned without an adapter or listener.
     */
    private fun initViews(): ShelfCarouselView? {
        return shelfCarousel?.apply {
            favoriteViewModel?.let {
                this@FavoriteShelfFragment.shelfAdapter = FavoriteShelfAdapter(it, this@FavoriteShelfFragment)
                setShelfLoadingCardsSize(
                    getBaseCardViewHeight(requireContext()),
                    getBaseCardViewSmallWidth(requireContext()),
                    getBaseCardViewMediumWidth(requireContext()),
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.background_primary
                    ),
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.accent_quarternary
                    )
                )
                setShelfAdapter(this@FavoriteShelfFragment.shelfAdapter)
                setShelfListener(this@FavoriteShelfFragment)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering before load() lets the callback receive the state change that loading
        // produces.
        favoriteViewModel?.registerObserver(favoriteViewModelCallback)
        favoriteViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        // After this the callback no longer reacts to view model changes while the fragment is
        // stopped.
        favoriteViewModel?.unregisterObserver(favoriteViewModelCallback)
    }

    override fun onShelfCardViewClick(index: Int, view: BaseCardView) {
        // Tip cards and add cards both start a new favorite; other card types trigger nothing.
        when (view) {
            is FavoriteShelfCardView -> {

            }
            is BaseTipCardView -> {
                favoriteViewModel?.newFavoritePressed()
            }
            is BaseAddCardView -> {
                favoriteViewModel?.newFavoritePressed()
            }
        }
    }

    override fun onNavigationAction() {
        favoriteViewModel?.accessFavoriteListPressed()
    }

    override fun onScrollChanged(isScrolling: Boolean) {
    }

    inner class FavoriteListViewModelCallback : CoreViewModelCallback() {

        // Log tags are limited to 23 characters.
        private val tag: String
            get() = FavoriteListViewModelCallback::class.java.simpleName.let {
                // Example: "FavoriteListViewModelCallback" has 29 characters, so the tag becomes
                // its first 23, "FavoriteListViewModelCa".
                if (it.length > 23) it.substring(0, 23) else it
            }

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {

            // Later steps call requireContext() and resources, which need the fragment attached,
            // so changes arriving earlier are dropped.
            if (!isFullyAddedToActivity()) {
                mLog.d(tag, "Fragment is not ready for view config, ignoring!")
                return
            }
            // Only changes whose scopeId equals this fragment's scopeId update the UI; a mismatch
            // is logged and skipped, and a null id is warned about.
            changeId?.let { changeIdentifier ->
                if (changeIdentifier.scopeId == scopeId) {
                    favoriteViewModel?.currentState()?.let { viewState ->
                        log.d(tag, "[onViewStateChanged] View State: $viewState")
                        shelfCarousel?.let {
                            // The drawable may be null without a context, while missing header or
                            // "view all" strings fall back to "", so the header is always given
                            // text.
                            val shelfLoadingImageDrawable = context?.getDrawable(R.drawable.ic_favorites_mini)
                            val headerTitle = DynamicResourcesUtils.getString(requireContext(), viewState.listHeaderTitle) ?: ""
                            val viewAll = DynamicResourcesUtils.getString(requireContext(), viewState.navigationActionTitle) ?: ""
                            it.setShelfHeader(headerTitle, shelfLoadingImageDrawable)

                            // The title and hint go to the view with id favoriteShelfTitle, and
                            // the "view all" text becomes the accessibility action on
                            // favoriteShelfViewAll.
                            val stringTitle = resources.getString(R.string.accessibility_home_favourites_shelf)
                            val stringHint = resources.getString(R.string.accessibility_home_favourites_shelf_hint)
                            it.setAccessibilityTitle(
                                    stringTitle, stringHint, R.id.favoriteShelfTitle)
                            it.setAccessibilityAction(viewAll, R.id.favoriteShelfViewAll)
                        }
                        // configuration is a plain string, so only these exact spellings match;
                        // anything else reaches the logging branch.
                        when (viewState.configuration) {
                            "Loading" -> {
                                // Nothing to show while loading
                            }
                            "Ready" -> {
                                shelfAdapter?.updateShelf()
                                // A pending index such as 3 is converted with toInt(), the
                                // carousel scrolls to position 3, and the view model is then told
                                // the scroll happened.
                                viewState.scrollToFavoriteItemIndex?.let {
                                    val existingScrollIndex : Int = it.toInt()
                                    shelfCarousel?.scrollToPosition(existingScrollIndex)
                                    favoriteViewModel?.scrolledToFavoriteItemIndex()
                                }
                            }
                            "Error" -> {
                                viewState.errorDialog?.let {
                                    // Each button calls its view model action only when that
                                    // button's text is non-null.
                                    showAlertDialog(
                                        viewState = it,
                                        positiveButtonPressed = {
                                            it.positiveActionText?.let {
                                                favoriteViewModel?.errorPositiveActionPressed()
                                            }
                                        },
                                        negativeButtonPressed = {
                                            it.negativeActionText?.let {
                                                favoriteViewModel?.errorNegativeActionPressed()
                                            }
                                        },
                                        neutralButtonPressed = {
                                            it.neutralActionText?.let {
                                                favoriteViewModel?.errorNeutralActionPressed()
                                            }
                                        },
                                        cancelAction = {
                                            if (it.isCancelable) {
                                                // Cancelling a cancelable dialog reports the same
                                                // action as the negative button.
                                                favoriteViewModel?.errorNegativeActionPressed()
                                            }
                                        }
                                    )
                                }
                            }
                            else -> {
                                log.d(tag, "[onViewStateChanged] Unknown configuration: ${viewState.configuration}")
                            }
                        }
                    }
                } else {
                    // A state change for another scope leaves this shelf unchanged.
                    log.d(tag, "[onViewStateChanged] Invalid scope: ${changeIdentifier.scopeId}")
                }
            } ?: run {
                // Shouldn't get null ID.
                log.w(tag, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }
    }
}
