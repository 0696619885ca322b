/*
 * Shows the air purifier environment shelf and keeps it in step with the
 * EnvironmentalAirListViewModel found by scope id once the view exists. A successful lookup wires
 * up the carousel adapter. Each onStart then registers the change callback and asks the model to
 * load, and onStop unregisters it. The callback sets the shelf header from the state and refreshes
 * the cards only when the configuration reads "Ready". If the lookup fails the model stays
 * uninitialised, so the lifecycle methods check it first.
 */
package com.ixvetix.home.environment.shelf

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
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.EnvironmentalAirListViewModel
import com.ixvetix.core.EnvironmentalAirListViewState
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.appmain.shelves.ShelfFragment

/**
 * Shows a shelf of air purifier environment readings.
 */
class AirPurifierEnvironmentFragment : ShelfFragment(), ShelfListener, ShelfCarouselListener {

    /**
     * Compared with each change's scope id, so that changes meant for other shelves are ignored.
     */
    private var scopeId: String by FragmentArgumentDelegate()
    private var assetIds: ArrayList<String> by FragmentArgumentDelegate()

    /**
     * Set only when the lookup succeeds. The callback uses it without a guard because it is
     * registered only after the isInitialized check.
     */
    private lateinit var environmentalViewModel: EnvironmentalAirListViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (viewModelFactory
            .getViewModel(EnvironmentalAirListViewModel.getTypeName(), scopeId)
                as EnvironmentalAirListViewModel?)
            ?.let {
                // Without a model this fragment never builds the adapter or sets the shelf
                // listener; only an error is logged.
                environmentalViewModel = it
                initViews()
            }
            ?: mLog.e(
                AirPurifierEnvironmentFragment::class.java.simpleName.substring(0, 23),
                "EnvironmentalAirListViewModel isn't created, skipping view init!"
            )
    }

    /**
     * Initializes and configures view elements.
     */
    private fun initViews(): ShelfCarouselView? = shelfCarousel?.apply {
        // The adapter is given the same model instance the callback watches, so updateShelf works
        // on that model's latest state.
        shelfAdapter = AirPurifierEnvironmentalShelfAdapter(environmentalViewModel, this@AirPurifierEnvironmentFragment)
        val context = requireContext()
        setShelfLoadingCardsSize(getBaseCardViewHeight(context), getBaseCardViewLargeWidth(context),
                backgroundColor = ContextCompat.getColor(context, R.color.background_primary),
                loadingColor = ContextCompat.getColor(context, R.color.accent_quarternary)
            )
        setShelfAdapter(shelfAdapter)
        setShelfListener(this@AirPurifierEnvironmentFragment)
    }

    private val environmentViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // A change without a scope id or type id throws IllegalArgumentException instead of
            // being ignored.
            requireNotNull(changeId) { "EALVM Callback -- changeId should not be null!" }
            requireNotNull(changeId.scopeId) { "EALVM Callback -- scopeId should not be null!" }
            requireNotNull(changeId.typeId) { "EALVM Callback -- typeId should not be null!" }

            // Changes that arrive while the fragment is not fully added are dropped, since
            // requireContext below would throw.
            if (!isFullyAddedToActivity(this@AirPurifierEnvironmentFragment)) {
                mLog.d("", "Fragment is not ready for view config, ignoring!")
                return
            }

            if (changeId.scopeId == scopeId) {
                val state = environmentalViewModel.currentState()
                // Log tags are limited to 23 characters
                val tag = EnvironmentalAirListViewState::class.java.simpleName.substring(0, 23)

                mLog.d(tag, "[onViewStateChanged] View State: $state")
                shelfCarousel?.let {
                    // The drawable is resolved in two steps: the state's image identifier becomes
                    // a drawable resource id, which AppCompatResources then loads.
                    val drawable = AppCompatResources.getDrawable(
                        requireContext(),
                        DynamicResourcesUtils.getImageResource(requireContext(), state.navigationImageId)
                    )
                    val title = state.navigationTitle
                    it.setShelfHeader(title, drawable)
                    it.setAccessibilityTitle(title, "", R.id.environmentShelfTitle)
                }

                // Under "Loading" the header has already been updated but the cards are left as
                // they are. Any configuration other than the two known ones is only logged.
                when (state.configuration) {
                    "Loading" -> return
                    "Ready" -> shelfAdapter?.updateShelf()
                    else -> mLog.d(tag, "[onViewStateChanged] Unknown configuration: ${state.configuration}")
                }
            } else {
                mLog.d("", "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // load is called after registration so that the state change it causes reaches this
        // callback.
        if (::environmentalViewModel.isInitialized) {
            environmentalViewModel.registerObserver(environmentViewModelCallback)
            environmentalViewModel.load()
        }
    }

    override fun onStop() {
        if (::environmentalViewModel.isInitialized) {
            environmentalViewModel.unregisterObserver(environmentViewModelCallback)
        }
        super.onStop()
    }

    override fun onScrollChanged(isScrolling: Boolean) {
    }

    override fun onShelfCardViewClick(index: Int, view: BaseCardView) {
    }

    override fun onNavigationAction() {
    }

    companion object {
        /**
         * Creates AirPurifierEnvironmentFragment instance with given args.
         *
         * @param viewModelScope      CoreViewModel scope identifier
         */
        fun newInstance(viewModelScope: String, assetIds: ArrayList<String>): AirPurifierEnvironmentFragment {
            // Arguments are stored through the delegates before the fragment is attached, so
            // onViewCreated can read scopeId.
            return AirPurifierEnvironmentFragment().apply {
                this.scopeId = viewModelScope
                this.assetIds = assetIds
            }
        }
    }
}
