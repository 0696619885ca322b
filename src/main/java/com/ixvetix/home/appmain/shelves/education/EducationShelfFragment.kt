/*
 * Hosts the education shelf carousel for one view model scope. onViewCreated gets the view model
 * from the registry by scopeId, attaches an adapter and sets the first visibility from the current
 * state. The fragment observes the view model from onStart to onStop and asks it to load on every
 * start. A "Ready" state refreshes the adapter and shows or hides the shelf. Card clicks and
 * navigation-row actions go back to the view model, and each card's tag serves as the item id.
 */
package com.ixvetix.home.appmain.shelves.education

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.utils.getLargeMargin
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewMediumWidth
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfListener
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.EducationShelfViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.home.R
import com.ixvetix.home.appmain.shelves.ShelfFragment

class EducationShelfFragment : ShelfFragment(), ShelfListener, ShelfCarouselListener {

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String): EducationShelfFragment {
            val fragment = EducationShelfFragment()
            fragment.scopeId = scopeId
            return fragment
        }
    }

    private val log: ILogger = Log.getGlobalLogger()

    private var scopeId: String by FragmentArgumentDelegate()

    /**
     * This stays null when the registry returns nothing or another type for the scope. Every use
     * is null-safe, so the fragment then sets up no adapter and ignores events.
     */
    private var educationShelfViewModel: EducationShelfViewModel? = null
    private val educationShelfViewModelCallback: EducationShelfViewModelCallback =
        EducationShelfViewModelCallback()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EducationShelfUIComponent.start creates this view model under the same scope id it
        // passes to newInstance.
        this.educationShelfViewModel = RegistryService.getInstance()
            .getViewModelFactory()
            .getViewModel(EducationShelfViewModel.getTypeName(), scopeId) as? EducationShelfViewModel
        educationShelfViewModel?.let { educationShelfViewModel ->
            shelfAdapter = EducationShelfAdapter(educationShelfViewModel, this)
            requireContext().let { context ->
                shelfCarousel?.apply {
                    setShelfAdapter(this@EducationShelfFragment.shelfAdapter)
                    setShelfListener(this@EducationShelfFragment)
                    // This first visibility comes from whatever state the view model holds before
                    // this start's load has finished.
                    if (educationShelfViewModel.currentState().isVisible) {
                        setShelfVisibility(View.VISIBLE)
                        setShelfHeaderVisibility(View.VISIBLE)
                    } else {
                        setShelfVisibility(View.GONE)
                        setShelfHeaderVisibility(View.GONE)
                    }
                    // Sets the size and colours of the placeholder cards shown while loading.
                    setShelfLoadingCardsSize(
                        context.getBaseCardViewHeight(),
                        context.getBaseCardViewMediumWidth(),
                        ContextCompat.getColor(requireContext(), R.color.background_primary),
                        ContextCompat.getColor(requireContext(), R.color.accent_quarternary)
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so state changes caused by this load reach the
        // callback.
        educationShelfViewModel?.registerObserver(educationShelfViewModelCallback)
        educationShelfViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onStart. No updates arrive while the fragment is
        // stopped, and the next start loads again.
        educationShelfViewModel?.unregisterObserver(educationShelfViewModelCallback)
    }

    override fun onScrollChanged(isScrolling: Boolean) {
    }

    override fun onShelfCardViewClick(index: Int, view: BaseCardView) {
        // Kotlin's toString on a null tag gives the string "null", and that string would be passed
        // on as the id.
        val itemId = (view.tag).toString()
        educationShelfViewModel?.educationItemClicked(itemId)
    }

    override fun onNavigationAction() {
        educationShelfViewModel?.navigationRowClicked()
    }

    /**
     * Reacts to view model changes. It reads the fragment's shelfAdapter, shelfCarousel, view and
     * scopeId, which is why it is an inner class.
     */
    private inner class EducationShelfViewModelCallback : CoreViewModelCallback() {
        // Simple class name, cut to 23 characters for use as a log tag
        private val logTag: String
            get() {
                val simpleName = EducationShelfViewModelCallback::class.java.simpleName
                // For example, "EducationShelfViewModelCallback" has 31 characters and is cut to
                // "EducationShelfViewModel".
                return if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
            }

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Changes that arrive while the fragment is not fully added are dropped, because its
            // views may not be available.
            if (!isFullyAddedToActivity) {
                log.d(logTag, "[onViewStateChanged] Fragment is not ready for view config, ignoring!")
                return
            }

            changeId?.let { change ->
                if (scopeId == change.scopeId) {
                    educationShelfViewModel?.run {
                        currentState()?.let { viewState ->
                            when (viewState.configuration) {
                                "Loading" -> {}
                                "Ready" -> {
                                    // Refreshes the carousel from the view model's current items.
                                    shelfAdapter?.updateShelf()
                                    shelfCarousel?.apply {
                                        // The header is hidden once data is ready, even though
                                        // onViewCreated shows it when the state is visible.
                                        setShelfHeaderVisibility(View.GONE)
                                        if (viewState.isVisible) {
                                            this@EducationShelfFragment.view?.let { view ->
                                                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                                    // The large margin is set as the top margin, and the
                                                    // other three sides are set to 0. The 0 fallback
                                                    // applies only if the view is gone.
                                                    val bottomMargin = this@EducationShelfFragment.view?.getLargeMargin() ?: 0
                                                    it.setMargins(0, bottomMargin, 0, 0)
                                                    view.layoutParams = it
                                                }
                                            }
                                            setShelfVisibility(View.VISIBLE)
                                        } else {
                                            // A state that is not visible hides the whole shelf.
                                            this.setShelfVisibility(View.GONE)
                                        }
                                    }
                                }
                                else -> {
                                    log.d(
                                        logTag,
                                        "[onViewStateChanged] Unknown configuration: ${viewState.configuration}"
                                    )
                                }
                            }
                        }
                    }
                } else {
                    log.d(logTag, "[onViewStateChanged] Invalid scope: ${change.scopeId}")
                }
            }
            ?: run {
                // A null changeId is logged as a warning and changes nothing.
                log.w(logTag, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }
    }
}
