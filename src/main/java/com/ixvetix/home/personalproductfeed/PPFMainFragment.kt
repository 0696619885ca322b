/*
 * Runs a personal product feed screen whose content comes from a PPFMainViewModel looked up by
 * this fragment's scope string. onCreateView obtains the view model and starts the availability
 * check. Once the fragment has started, the view-state observer reads currentState() and switches
 * on its configuration string. Each configuration shows or hides the loading overlay, adds child
 * UI components to fixed containers, or updates headers and tabs. Events from those components and
 * taps on the header, tabs and row go back to the view model through weak references. Tab choices
 * also go out to the product-feed-list component as a local broadcast, and a scroll listener pins
 * or releases the header rows.
 */
package com.ixvetix.home.personalproductfeed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.common.ui.view.TabSelectorView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PPFMainViewModel
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.personalproductfeed.ExploreProductsRowSelectedModel
import com.ixvetix.home.component.personalproductfeed.PPFTabSelectionModel
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.home.util.IRUtils
import com.ixvetix.home.view.NestedCoordinatorLayout

import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic

class PPFMainFragment : BaseToolbarFragment() {

    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_personal_product_feed, container, false)
    }

    /**
     * Scope key used to get and destroy the view model and to ignore state notifications from
     * other scopes; newInstance assigns it right after construction.
     */
    private var viewModelScope: String by FragmentArgumentDelegate()
    private var isSojourn: Boolean by FragmentArgumentDelegate()
    /**
     * Plain field, so only the instance built by newInstance carries it; it runs in onAttach and
     * is cleared in onDetach, so a later re-attach of the same instance does not run it again.
     */
    private var onAttachToActivityListener: ((Context) -> Unit)? = null

    private lateinit var ppfMainEventDelegate: PPFMainEventDelegate

    private lateinit var ppfViewContainer: NestedCoordinatorLayout
    private lateinit var promotionCarouselContainer: FrameLayout
    private lateinit var ppfPicksContainer: FrameLayout
    private lateinit var ppfPicksDivider: View
    private lateinit var accessoriesContainer: FrameLayout
    private lateinit var cartBadgeCartView: BadgeCartView
    private lateinit var exploreProductsContainer: FrameLayout
    private lateinit var robotSeriesSelector: TabSelectorView
    private lateinit var exploreAccessoriesHeader: CustomTextView
    private lateinit var exploreAccessoriesRow: SelectableRowComponent
    private lateinit var exploreAccessories: LinearLayout
    private lateinit var singleRobotHeaderContainer: LinearLayout
    private lateinit var scrollableContainer: NestedScrollView
    private lateinit var disclaimerTextView: CustomTextView
    private lateinit var shopAccessoriesTitle: CustomTextView

    /**
     * Full-screen white cover with a centred spinner, added to rootContainer only while the
     * configuration is PPFAvailabilityCheck.
     */
    private lateinit var loadingOverlay: FrameLayout

    /**
     * Records which scroll flag was last applied, so onMainViewScrollChanged touches layout params
     * only when the scroll position crosses the threshold.
     */
    private var isHeaderHidden: Boolean = false

    private lateinit var ppfMainViewModel: PPFMainViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        onAttachToActivityListener?.invoke(context)
    }

    override fun onDetach() {
        super.onDetach()

        onAttachToActivityListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Built in code before super.onCreateView so it exists before any state notification can
        // ask to show it.
        loadingOverlay = FrameLayout(requireContext()).also { frameLayout ->
            frameLayout.background = ColorDrawable(Color.WHITE)
            frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ProgressBar(requireContext()).also { progressBar ->
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.CENTER
                progressBar.layoutParams = params
                progressBar.isIndeterminate = true
                frameLayout.addView(progressBar)
            }
        }

        // The cast assumes the factory returns a PPFMainViewModel for this type name; onDestroy
        // releases the same type and scope pair.
        ppfMainViewModel = viewModelFactory.getViewModel(PPFMainViewModel.getTypeName(), viewModelScope) as PPFMainViewModel
        // The delegate holds the view model weakly, so child components that keep the delegate do
        // not keep the view model alive through it.
        ppfMainEventDelegate = PPFMainEventDelegate(WeakReference(ppfMainViewModel))

        // The check starts here, before the observer is registered in onStart, so the UI applies
        // its result from currentState() on a notification received after registration.
        ppfMainViewModel.checkIsPPFAvailable()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initHeader must run before any state callback, because the observer writes to
        // cartBadgeCartView, which only initHeader assigns.
        initHeader()

        initViews(view)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so state changes reach the UI only between onStart
        // and onStop.
        ppfMainViewModel.registerObserver(ppfViewStateObserver)
    }

    override fun onStop() {
        ppfMainViewModel.unregisterObserver(ppfViewStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        // Removes the listener added in initViews before the view tree is torn down;
        // onScrollListener is still non-null here because it is cleared only later in onDestroy.
        mainLayoutContainer.viewTreeObserver?.removeOnScrollChangedListener(onScrollListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        viewModelFactory.destroyViewModel(PPFMainViewModel.getTypeName(), viewModelScope)
        onScrollListener = null
        super.onDestroy()
    }

    private val ppfViewStateObserver = PPFViewStateObserver()

    private inner class PPFViewStateObserver : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Skips notifications with no id, notifications for another scope, and any that arrive
            // while isFullyAddedToActivity is false.
            if (changeId == null || viewModelScope != changeId.scopeId || !isFullyAddedToActivity) {
                return
            }

            val currentState = ppfMainViewModel.currentState()
            // Unknown configurations do nothing in this switch but still reach the shared text,
            // badge and banner updates below.
            when (currentState.configuration) {
                "PPFAvailabilityCheck" -> showPPFAvailabilityLoadingOverlay()
                "Error", "helpContentUnavailable" -> {
                    hidePPFAvailabilityLoadingOverlay()
                    currentState.alertDialog?.let {
                        showAlertDialog(it,
                                positiveButtonPressed = {
                                    ppfMainViewModel.alertDialogAccepted()
                                },
                                dismissAction = {
                                    ppfMainViewModel.alertDialogDismissed()
                                }
                        )
                    }
                }
                "Empty" -> {
                    hidePPFAvailabilityLoadingOverlay()
                    showEmptyState()
                }
                "PPFReady" -> {
                    hidePPFAvailabilityLoadingOverlay()
                    cartBadgeCartView.visibility = if (currentState.isCartButtonVisible) View.VISIBLE else View.GONE
                    // initComponent ignores a container that already has a child, so repeated
                    // PPFReady states do not recreate the picks component.
                    initComponent("ppf-picks", ppfPicksContainer.id)
                    visibleOrGone(robotSeriesSelector, currentState.isRobotSeriesSelectorVisible).also {
                        if (currentState.isRobotSeriesSelectorVisible) {
                            val numberOfTabs = currentState.robotGroups.size
                            // Example: two robot groups titled A and B give tabs [A, B], and the
                            // selector then highlights currentGroupSelectionIndex.
                            val tabNames = ArrayList<String>(numberOfTabs)
                            currentState.robotGroups.mapTo(tabNames) { it.title }
                            robotSeriesSelector.setTabNames(tabNames)
                            robotSeriesSelector.setSelectedTab(currentState.currentGroupSelectionIndex)
                        }
                    }

                    // Single robot view
                    val singleRobotHeaderDescriptor = currentState.singleRobotHeaderDescriptor
                    visibleOrGone(singleRobotHeaderContainer, singleRobotHeaderDescriptor != null).also {
                        if (singleRobotHeaderDescriptor != null) {
                            singleRobotHeaderContainer.getViewOrError<CustomTextView>(R.id.robotsHeader).text = singleRobotHeaderDescriptor.title
                            singleRobotHeaderContainer.getViewOrError<CustomTextView>(R.id.robotsSubHeader).text = singleRobotHeaderDescriptor.subtitle
                        }
                    }

                    // Sends the current group index to the product-feed-list component, so the
                    // feed matches the selected tab after every PPFReady state.
                    updateProductFeedWithSelectedGroup(currentState.currentGroupSelectionIndex)
                }
                "ShowPPF" -> {
                    // The feed component is created before loadContent is requested.
                    initComponent("product-feed-list", accessoriesContainer.id)
                    ppfMainViewModel.loadContent()
                    cartBadgeCartView.visibility = if (currentState.isCartButtonVisible) View.VISIBLE else View.GONE
                }
                "PPFLoading" -> {
                    setExpanded(false, false)
                    setTitle(currentState.screenTitle)
                    // Creates the explore-view component at most once, for the same reason as the
                    // picks component.
                    initComponent("explore-view", exploreProductsContainer.id)
                }
                else -> {}
            }

            // These labels and the cart badge are refreshed on every accepted notification,
            // whatever the configuration.
            exploreAccessoriesHeader.text = currentState.exploreAccessoriesHeader
            exploreAccessoriesRow.setHeadingText(currentState.exploreAccessoriesLink)
            disclaimerTextView.text = currentState.disclaimerLabelText
            shopAccessoriesTitle.text = currentState.shopAccessoriesLabelText

            cartBadgeCartView.updateBadge(currentState.productCartItemsCount, currentState.productCartLoading)

            // A null flag leaves the carousel as it is; true creates it if missing and shows it;
            // false only hides it.
            currentState.isPromotionBannerVisible?.let {
                if (it) {
                    initComponent("promotion-carousel", promotionCarouselContainer.id)
                }
                visibleOrGone(promotionCarouselContainer, it)
            }
        }
    }

    /**
     * Builds the two header controls: a back button pinned at the start and a cart badge pinned at
     * the end.
     */
    private fun initHeader() {
        ImageButton(requireContext()).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.background = null
            it.setImageResource(R.drawable.ic_arrow_back)
            it.setOnClickListener {
                // Close button
                ppfMainViewModel.onBackClicked()
                // Finishes the navigator flow if there is a navigator, then always finishes the
                // hosting activity.
                requireActivity().also { activity ->
                    getNavigator(activity)?.finishCurrentFlow()
                    activity.finish()
                }
            }
            setController(it, HeaderNavigationController.Position.PINNED_START)
        }

        LinearLayout(requireContext()).also { linearLayout ->
            linearLayout.orientation = LinearLayout.HORIZONTAL
            linearLayout.gravity = Gravity.CENTER_VERTICAL

            BadgeCartView(linearLayout.context).also { badgeCartView ->
                val badgeDimension = badgeCartView.dimensionPixelSize(R.dimen.xlarge_margin)
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, badgeDimension).also {
                    it.marginStart = badgeCartView.dimensionPixelSize(R.dimen.xlarge_margin)
                    badgeCartView.layoutParams = it
                }
                badgeCartView.setOnClickListener {
                    ppfMainViewModel.onCartClicked()
                }
                // Kept so the observer can change the badge's visibility and count.
                cartBadgeCartView = badgeCartView
                linearLayout.addView(badgeCartView)
            }
            val dimensionPixelSize = linearLayout.dimensionPixelSize(R.dimen.xlarge_margin)
            linearLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dimensionPixelSize)
            linearLayout.background = null
            setController(linearLayout, HeaderNavigationController.Position.PINNED_END)
        }
    }

    private fun initViews(view: View) {
        ppfViewContainer = view.getViewOrError(R.id.ppfViewContainer)
        promotionCarouselContainer = view.getViewOrError(R.id.promotionCarouselContainer)
        ppfPicksContainer = view.getViewOrError(R.id.ppfPicksContainer)
        ppfPicksDivider = view.getViewOrError(R.id.ppfPicksDivider)
        accessoriesContainer = view.getViewOrError(R.id.accessoriesContainer)
        exploreProductsContainer = view.getViewOrError(R.id.exploreProductsContainer)
        robotSeriesSelector = view.getViewOrError<TabSelectorView>(R.id.robotSeriesSelector).also {
            // The callback holds the view model and this fragment weakly, so the selector view
            // does not hold a strong reference to either.
            it.setTabActionCallback(RobotSeriesActionCallback(WeakReference(ppfMainViewModel), WeakReference(this)))
        }

        exploreAccessoriesHeader = view.getViewOrError(R.id.exploreAccessoriesHeader)
        exploreAccessoriesRow = view.getViewOrError<SelectableRowComponent>(R.id.exploreAccessoriesRow).also {
            it.setOnClickListener {
                ppfMainViewModel.onOpenFullStoreLinkClicked()
            }
        }
        exploreAccessories = view.getViewOrError(R.id.exploreAccessories)
        singleRobotHeaderContainer = view.getViewOrError(R.id.singleRobotHeaderContainer)
        scrollableContainer = view.getViewOrError(R.id.scrollableContainer)
        disclaimerTextView = view.getViewOrError(R.id.disclaimerTextView)
        shopAccessoriesTitle = view.getViewOrError(R.id.shopAccessoriesTitle)

        // Any scroll in the main layout re-checks whether the header rows should scroll away;
        // onDestroyView removes this listener.
        mainLayoutContainer.viewTreeObserver.addOnScrollChangedListener(onScrollListener)
    }

    /**
     * Turns event names from child components into view-model calls; if the view model has been
     * collected, those events are dropped, and EmptyPicks needs only the fragment.
     */
    private inner class PPFMainEventDelegate(private val ppfMainViewModel: WeakReference<PPFMainViewModel>) : UIComponentEventDelegate() {

        override fun onEvent(component: UIComponent, didReceiveEvent: String, eventPayload: String) {
            when (didReceiveEvent) {
                "ProductRowClicked" -> {
                    // The payload is JSON that Gson maps onto ExploreProductsRowSelectedModel to
                    // get the product URL and display string id.
                    val model = Gson().fromJson(eventPayload, ExploreProductsRowSelectedModel::class.java)
                    ppfMainViewModel.get()?.onExploreProductsRowClicked(model.selectedProductUrl, model.displayStringId)
                }
                "ProductFeedLoaded" -> ppfMainViewModel.get()?.onProductFeedDisplayed()
                "error" -> ppfMainViewModel.get()?.onContentLoadError()
                "StoreButtonClicked" -> ppfMainViewModel.get()?.onOpenFullStoreLinkClicked()
                "EmptyPicks" -> hidePPFPicks()
                "EmptyProductFeed" -> ppfMainViewModel.get()?.onSuperEmptyStateDetected()
                else -> {
                }
            }
        }
    }

    /**
     * Puts a webview component built from the payload into the whole ppfViewContainer and hides
     * the header bar. If the component has no fragment, the transaction commits empty but the
     * header is still hidden.
     */
    fun setWebView(payload: String) {
        val component = CommonUIComponentRegistry.getInstance()
                .createComponent(arrayListOf(IRUtils.getCurrentActiveAssetId()), "webview", payload)
        childFragmentManager.beginTransaction().also { transaction ->
            component.getFragment()?.also {
                transaction.replace(ppfViewContainer.id, it)
            }
        }.commit()

        showHeaderBar(false)
    }

    fun webViewDismissed() {
        ppfMainViewModel.onWebViewDismissed()
    }

    private fun initComponent(uiComponentType: String, containerViewId: Int) {
        // Looks the container up inside ppfViewContainer; a missing container or one that already
        // has a child makes the call a no-op, so each container receives at most one component.
        val containerView = ppfViewContainer.findViewById<ViewGroup>(containerViewId)
        if (containerView == null || containerView.childCount >= 1) {
            return
        }

        childFragmentManager.beginTransaction().also { transaction ->
            val component = CommonUIComponentRegistry.getInstance()
                    .createComponent(arrayListOf(IRUtils.getCurrentActiveAssetId()), uiComponentType, viewModelScope)
            component.start(requireContext())
            component.setEventDelegate(ppfMainEventDelegate)

            transaction.replace(containerViewId, component.getFragment() as Fragment)
        }.commit()
    }

    /**
     * Tells the product-feed-list component which group is selected, through an in-process local
     * broadcast. Example: index 2 sends a DidSelectItem event whose payload is the JSON of
     * PPFTabSelectionModel(2). Nothing is sent while the fragment is not fully added.
     */
    private fun updateProductFeedWithSelectedGroup(groupSelectedIndex: Int) {
        if (!isFullyAddedToActivity) {
            return
        }

        val intent = Intent()
        val event = PPFTabSelectionModel(groupSelectedIndex)
        intent.putExtra("UI_COMPONENT_TYPE", "product-feed-list")
        intent.putExtra("UI_COMPONENT_DONE_PAYLOAD", Gson().toJson(event))
        intent.putExtra("UI_DELEGATE_EVENT_TYPE", "DidSelectItem")
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        intent.action = "com.ixvetix.ui.event.delegate"
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity())
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Nested rather than inner, so it can be handed to the tab view while holding the fragment
     * only through a weak reference. It informs the view model first and then broadcasts the same
     * index to the feed.
     */
    class RobotSeriesActionCallback(private val viewModel: WeakReference<PPFMainViewModel>, private val fragment: WeakReference<PPFMainFragment>) : TabSelectorView.TabActionCallback {
        override fun onTabSelected(index: Int) {
            viewModel.get()?.onRobotSeriesSelected(index)
            fragment.get()?.updateProductFeedWithSelectedGroup(index)
        }
    }

    /**
     * Shows the explore accessories section and hides the feed, tabs and single-robot header.
     */
    private fun showEmptyState() {
        visibleOrGone(exploreAccessories, true)
        visibleOrGone(accessoriesContainer, false)
        visibleOrGone(robotSeriesSelector, false)
        visibleOrGone(singleRobotHeaderContainer, false)
    }

    private fun showPPFAvailabilityLoadingOverlay() {
        // Guards against adding the overlay twice, which addView rejects for a view that already
        // has a parent.
        if (loadingOverlay.parent != null) return
        rootContainer.addView(loadingOverlay, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
    }

    private fun hidePPFAvailabilityLoadingOverlay() {
        // Removing an overlay that is not attached leaves rootContainer unchanged, so every
        // non-loading state can call this without checking.
        rootContainer.removeView(loadingOverlay)
    }

    private fun hidePPFPicks() {
        visibleOrGone(ppfPicksDivider, false)
        visibleOrGone(ppfPicksContainer, false)
    }

    private fun onMainViewScrollChanged() {
        val outRect = Rect()
        accessoriesContainer.getGlobalVisibleRect(outRect)

        // -1 means "no change"; any other value is the scroll flag to apply to both header rows.
        var changeScrollFlags = -1

        // Example: with accessoriesContainer.bottom = 800, scrolling to 900 sets SCROLL so the
        // rows can scroll away with the app bar. Scrolling to 850 changes nothing, and returning
        // to 500 sets NO_SCROLL to pin them again.
        if (scrollableContainer.scrollY < accessoriesContainer.bottom && isHeaderHidden) {
            changeScrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            isHeaderHidden = false
        } else if (scrollableContainer.scrollY >= accessoriesContainer.bottom && !isHeaderHidden) {
            changeScrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            isHeaderHidden = true
        }
        if (changeScrollFlags != -1) {
            (robotSeriesSelector.layoutParams as AppBarLayout.LayoutParams).apply {
                scrollFlags = changeScrollFlags
                robotSeriesSelector.layoutParams = this
            }
            (singleRobotHeaderContainer.layoutParams as AppBarLayout.LayoutParams).apply {
                scrollFlags = changeScrollFlags
                singleRobotHeaderContainer.layoutParams = this
            }
        }
    }

    /**
     * Nullable so onDestroy can drop the lambda, which captures this fragment.
     */
    private var onScrollListener: ViewTreeObserver.OnScrollChangedListener? = ViewTreeObserver.OnScrollChangedListener { onMainViewScrollChanged() }

    companion object {
        @JvmStatic
        fun newInstance(viewModelScope: String, isSojourn: Boolean = false, onAttachToActivityListener: ((Context) -> Unit)? = null): PPFMainFragment = PPFMainFragment().apply {
            this.viewModelScope = viewModelScope
            this.isSojourn = isSojourn
            this.onAttachToActivityListener = onAttachToActivityListener
        }
    }
}
