/*
 * Shows the schedule shelf, a carousel of cards driven by a ScheduleListViewModel that is looked
 * up by scopeId. The scopeId must be set through newInstance before the fragment is attached.
 * onActivityCreated fetches the view model and wires the adapter and listener into the carousel.
 * onStart registers the callback and requests a Shelf load, and onStop unregisters the callback.
 * The callback turns each state change for this scope into header updates, an error dialog or an
 * adapter refresh, while card clicks and the navigation action are forwarded to the view model.
 */
package com.ixvetix.home.appmain.shelves.schedule

import android.os.Bundle

import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.cards.BaseAddCardView
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.common.ui.view.cards.BaseTipCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfListener
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ScheduleListViewModel
import com.ixvetix.core.SchedulePresentationType
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.appmain.shelves.ShelfFragment
import com.ixvetix.home.schedule.ScheduleList

import kotlin.jvm.JvmStatic

class ScheduleShelfFragment : ShelfFragment(), ShelfListener, ShelfCarouselListener {
    /***************************/
    /*         Model           */
    /***************************/
    private var scheduleViewModel: ScheduleListViewModel? = null
    /**
     * One instance is kept for the fragment's lifetime, so the object passed to unregisterObserver
     * in onStop is the same one passed to registerObserver in onStart.
     */
    private val scheduleViewModelCallback = ScheduleListViewModelCallback()
    /**
     * Set by newInstance. It selects which view model is fetched and which state changes the
     * callback accepts.
     */
    private var scopeId: String by FragmentArgumentDelegate()
    /**
     * Starts true and is cleared once a Ready state without an update in progress has at least one
     * schedule item. Nothing sets it back to true for this fragment instance.
     */
    private var needToShowLoadingAnimation: Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the factory returns null for this type name and scope, views are never initialized.
        // Every later scheduleViewModel?. call then does nothing.
        RegistryService.getInstance().viewModelFactory.getViewModel(
            ScheduleList.scheduleListViewModelTypeName,
            scopeId
        )?.let {
            scheduleViewModel = it as ScheduleListViewModel
            mLog.remotely(
                ScheduleShelfFragment::class.java.simpleName,
                "[Platform] scheduleViewModel is not null", null)

            // setup UI
            initViews()
        } ?: run {
            mLog.remotely(ScheduleShelfFragment::class.java.simpleName,
                "[Platform] ScheduleListViewModel is null", null)
            mLog.e(
                ScheduleShelfFragment::class.java.simpleName,
                "ScheduleListViewModel isn't created, skipping view init!")
        }
    }

    /**
     * Does nothing when shelfCarousel is null. The adapter is kept on the fragment so the callback
     * can later call updateShelf on it.
     */
    private fun initViews() = shelfCarousel?.apply {

        this@ScheduleShelfFragment.shelfAdapter = scheduleViewModel?.let {
            ScheduleShelfAdapter(
                viewModel = it,
                listener = this@ScheduleShelfFragment
            )
        }

        // Loading placeholder cards get the same height and large width as the real cards.
        requireContext().also {
            setShelfLoadingCardsSize(
                height = it.getBaseCardViewHeight(),
                width = it.getBaseCardViewLargeWidth(),
                backgroundColor = ContextCompat.getColor(it, R.color.background_primary),
                loadingColor = ContextCompat.getColor(it, R.color.accent_quarternary)
            )
        }

        setShelfAdapter(this@ScheduleShelfFragment.shelfAdapter)
        setShelfListener(this@ScheduleShelfFragment)
    }

    override fun onStart() {
        super.onStart()
        // Registering before load means state changes caused by this load can reach the callback.
        scheduleViewModel?.registerObserver(scheduleViewModelCallback)
        scheduleViewModel?.load(SchedulePresentationType.Shelf)
    }

    override fun onStop() {
        super.onStop()
        scheduleViewModel?.unregisterObserver(scheduleViewModelCallback)
    }

    /**
     * Clicks on schedule cards are ignored here. Both the add card and the tip card start a new
     * schedule.
     */
    override fun onShelfCardViewClick(index: Int, view: BaseCardView) {
        if (view is ScheduleShelfCardView) {
            // Do nothing
        } else if (view is BaseAddCardView || view is BaseTipCardView) {
            scheduleViewModel?.newSchedulePressed()
        }
    }

    override fun onNavigationAction() {
        scheduleViewModel?.accessScheduleListPressed()
    }

    override fun onScrollChanged(isScrolling: Boolean) {
        // Do nothing
    }


    /**
     * An inner class, so it can read the fragment's scopeId, view model, carousel and adapter.
     */
    private inner class ScheduleListViewModelCallback : CoreViewModelCallback() {

        // Log tag limited to 23 characters
        private fun logTag(): String = ScheduleListViewModelCallback::class.java.simpleName.let {
            // Truncates names longer than 23 characters. For example,
            // "ScheduleListViewModelCallback" has 29 characters and becomes
            // "ScheduleListViewModelCa".
            if (it.length > 23) it.substring(0, 23) else it
        }

        /**
         * Returns early when the fragment is not fully added, because requireContext and
         * resources, used below, need an attached fragment.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {

            // Check if fragment is in attached state.
            if (!isFullyAddedToActivity()) {
                mLog.d(logTag(),
                    "Fragment is not ready for view config, ignoring!")
                return
            }

            changeId?.let {
                // State changes for other scopes are only logged. The trailing Unit gives both
                // branches of the let the same type.
                if (it.scopeId != this@ScheduleShelfFragment.scopeId) {
                    mLog.d(logTag(), "[onViewStateChanged] Invalid scope: ${it.scopeId}")
                    Unit
                } else {
                    scheduleViewModel?.let { scheduleViewModel ->
                        val viewState = scheduleViewModel.currentState()

                        mLog.d("ScheduleListViewState",
                            "[onViewStateChanged] View State: $viewState")

                        // update views
                        shelfCarousel?.also {
                            val shelfIcon = ContextCompat.getDrawable(
                                requireContext(), R.drawable.ic_schedule_mini)
                            // The header title falls back to an empty string when the dynamic
                            // resource lookup returns null.
                            val shelfTitle = DynamicResourcesUtils.getString(requireContext(), viewState.headerTitle.id) ?: ""
                            it.setShelfHeader(shelfTitle, shelfIcon)
                            val accessibilityText = resources.getString(R.string.accessibility_home_schedule_shelf)
                            val accessibilityHint = resources.getString(R.string.accessibility_home_schedule_shelf_hint)
                            it.setAccessibilityTitle(accessibilityText, accessibilityHint, R.id.scheduleShelfTitle)
                            it.setAccessibilityAction(viewState.navigationActionAccessibilityText, R.id.scheduleShelfTitle)
                        }

                        // Loading needs no action. Error shows a dialog only when errorDialog is
                        // non-null, and forwards each button and the cancel action to the view
                        // model.
                        when (viewState.configuration) {
                            "Loading" -> Unit
                            "Error" -> {
                                viewState.errorDialog?.let {
                                    showAlertDialog(
                                        viewState = it,
                                        positiveButtonPressed = {
                                            scheduleViewModel.errorDialogPositiveButtonPressed()
                                        },
                                        negativeButtonPressed = {
                                            scheduleViewModel.errorDialogNegativeButtonPressed()
                                        },
                                        cancelAction = {
                                            scheduleViewModel.errorDialogCancelled()
                                        })
                                }
                            }
                            "Ready" -> {
                                // While an update is in progress, the carousel is left as it is.
                                if (!viewState.isUpdateInProgress) {
                                    // Update carousel loading animation flag
                                    shelfCarousel?.enableLoadingAnimation(needToShowLoadingAnimation)

                                    // The animation is enabled with the old flag value before the
                                    // flag is recalculated. A first Ready state with 0 items
                                    // enables the animation and keeps the flag true. A later Ready
                                    // state with 3 items still enables it for that pass, then sets
                                    // the flag to false. Every following pass disables it.
                                    if (needToShowLoadingAnimation) {
                                        needToShowLoadingAnimation = viewState.scheduleItems.size <= 0
                                    }

                                    // Update carousel adapter
                                    shelfAdapter?.updateShelf(forceUpdate = true)
                                } else {
                                    mLog.d("ScheduleListViewState", "[onViewStateChanged] Not need update shelf")
                                }
                            }
                            else -> {
                                mLog.d("ScheduleListViewState",
                                    "[onViewStateChanged] Unknown configuration: ${viewState.configuration}")
                            }
                        }
                    }
                }
            } ?: run {
                // A null changeId is logged and otherwise ignored.
                mLog.w(logTag(),
                    "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String) = ScheduleShelfFragment().apply {
            this.scopeId = scopeId
        }
    }
}
