/*
 * Frames a subclass's screen inside a shared toolbar layout and gives it helpers for the
 * collapsing app bar, the title and header controller views. onCreateView inflates the frame and
 * nests the view from generateMainView inside it. onViewCreated then binds the lateinit views and
 * registers the scroll listener, so every helper that touches a view must run after that point.
 * The title, the transition flag and the start controller width are kept in fields. syncLayout and
 * adjustTitleMargin reapply them on creation, on title change and on each resume.
 */
package com.ixvetix.home.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnScrollChangedListener
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.GravityInt
import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.bridge.HeaderNavigationController.Position
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.R

/**
 * Routes controller views by Position into one of three slot sets: pinned slots in the app bar,
 * inner slots in a separate toolbar layout, or floating slots in an overlay.
 */
abstract class BaseToolbarFragment : BaseUIComponentFragment(), HeaderNavigationController {

    protected lateinit var rootContainer: RelativeLayout
    private lateinit var innerToolbarLayout: RelativeLayout
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var navigationBar: Toolbar
    private lateinit var innerStartController: FrameLayout
    private lateinit var floatingStartController: FrameLayout
    private lateinit var startControllerContainer: FrameLayout
    private lateinit var innerEndController: FrameLayout
    private lateinit var floatingEndController: FrameLayout
    private lateinit var endControllerContainer: FrameLayout
    private lateinit var appBarLayout: AppBarLayout
    protected lateinit var mainLayoutContainer: NestedScrollView
    protected lateinit var contentWrapper: LinearLayout
    protected lateinit var floatingOverlayContainer: ConstraintLayout
    private lateinit var bannerContainer: FrameLayout
    private lateinit var footerContainer: FrameLayout
    protected lateinit var activityIndicator: ProgressBar
    private var title: String? = null
    /**
     * Read from the controller at attach time, so it is 0 when the view has not been measured yet.
     */
    private var startControllerWidth: Int = 0
    /**
     * Kept so that syncLayout can reapply the last chosen scroll mode.
     */
    private var isAllowingTransition: Boolean = false

    // Lifts the app bar above the content once the content has been scrolled
    private var onScrollListener: OnScrollChangedListener? = createScrollListener()

    /**
     * Ignores events while the fragment is not fully added. Elevation is 0 at scrollY 0; otherwise
     * it is the xxsmall_margin dimension (4f if there is no context), or 0 when
     * showIndicatorOnScroll is false.
     */
    private fun createScrollListener(): OnScrollChangedListener = OnScrollChangedListener {
        if (!isFullyAddedToActivity()) {
            return@OnScrollChangedListener
        }
        ViewCompat.setElevation(
            appBarLayout,
            if (mainLayoutContainer.scrollY == 0) {
                0f
            } else {
                if (showIndicatorOnScroll) context?.resources?.getDimension(R.dimen.xxsmall_margin) ?: 4f else 0f
            }
        )
    }

    /**
     * Read on every scroll event, so a change takes effect at the next scroll.
     */
    protected var showIndicatorOnScroll = true

    protected var isAlertBannerVisible: Boolean = false

    /**
     * The initialized check covers a null main view: onViewCreated never ran, so the views were
     * never bound. The listener is nulled here and recreated in initLayout when the view is built
     * again.
     */
    override fun onDestroyView() {
        if (::mainLayoutContainer.isInitialized) {
            val viewTreeObserver = mainLayoutContainer.viewTreeObserver
            viewTreeObserver?.removeOnScrollChangedListener(onScrollListener)
        }
        onScrollListener = null
        super.onDestroyView()
    }

    /**
     * A null from generateMainView makes the whole fragment viewless. The clickable, focusable
     * root consumes touches so they do not reach views behind it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.fragment_toolbar_supportive, container, false)
        root.isClickable = true
        root.isFocusable = true
        val mainView = generateMainView(inflater, container, savedInstanceState) ?: return null
        // A local lookup is used because the contentWrapper property is not bound until initViews.
        val contentWrapper: LinearLayout? = root.findViewById(R.id.contentWrapper)
        contentWrapper?.addView(mainView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must come first; initLayout reads the bound views.
        initViews()
        initLayout()
    }

    /**
     * Binds all lateinit views from the inflated root; any protected helper used before this
     * throws UninitializedPropertyAccessException.
     */
    private fun initViews() {
        requireView().apply {
            navigationBar = getViewOrError(R.id.navigationBar)
            collapsingToolbar = getViewOrError(R.id.collapsingToolbar)
            innerStartController = getViewOrError(R.id.innerStartController)
            floatingStartController = getViewOrError(R.id.floatingStartController)
            startControllerContainer = getViewOrError(R.id.startControllerContainer)
            innerEndController = getViewOrError(R.id.innerEndController)
            floatingEndController = getViewOrError(R.id.floatingEndController)
            endControllerContainer = getViewOrError(R.id.endControllerContainer)
            appBarLayout = getViewOrError(R.id.appBarLayout)
            mainLayoutContainer = getViewOrError(R.id.mainLayoutContainer)
            contentWrapper = getViewOrError(R.id.contentWrapper)
            rootContainer = getViewOrError(R.id.rootContainer)
            floatingOverlayContainer = getViewOrError(R.id.floatingOverlayContainer)
            innerToolbarLayout = getViewOrError(R.id.innerToolbarLayout)
            bannerContainer = getViewOrError(R.id.bannerContainer)
            footerContainer = getViewOrError(R.id.footerContainer)
            activityIndicator = getViewOrError(R.id.loading)
        }
    }

    private fun initLayout() {
        // This resets isAllowingTransition to false, so the syncLayout call below reapplies false.
        // A subclass wanting a collapsing header must call allowScrollingTransition(true) after
        // onViewCreated, on every new view.
        allowScrollingTransition(false)
        // Covers a rebuilt view after onDestroyView nulled the listener.
        onScrollListener = onScrollListener ?: createScrollListener()
        val viewTreeObserver = mainLayoutContainer.viewTreeObserver
        if (viewTreeObserver != null && viewTreeObserver.isAlive) {
            viewTreeObserver.addOnScrollChangedListener(onScrollListener)
        }
        syncLayout()
    }

    abstract fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    protected fun setToolbarBackground(@DrawableRes backgroundResource: Int) {
        // Both header layouts get the background, so it shows whether the app bar or the inner
        // toolbar is visible.
        innerToolbarLayout.background = ContextCompat.getDrawable(requireContext(), backgroundResource)
        appBarLayout.background = ContextCompat.getDrawable(requireContext(), backgroundResource)
    }

    /**
     * With flags 0 the bar stays pinned at collapsed height. With scroll, exit-until-collapsed and
     * snap, it starts expanded at the expanded height, shrinks to the collapsed part on scroll,
     * and settles at either end. The large collapsing title is shown only in that mode.
     */
    protected fun allowScrollingTransition(isAllow: Boolean) {
        isAllowingTransition = isAllow
        val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = if (!isAllow) {
            0
        } else {
            SCROLL_FLAG_SCROLL or SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or SCROLL_FLAG_SNAP
        }

        collapsingToolbar.isTitleEnabled = isAllow
        // Reassigning the params object makes the changed scroll flags take effect.
        collapsingToolbar.layoutParams = params

        val expandedHeight = resources.getDimensionPixelOffset(R.dimen.toolbar_expanded_height)
        val collapsedHeight = resources.getDimensionPixelOffset(R.dimen.toolbar_collapsed_height)
        appBarLayout.setExpanded(isAllow, false)
        appBarLayout.isActivated = isAllow
        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.height = if (!isAllow) collapsedHeight else expandedHeight
        appBarLayout.layoutParams = layoutParams
    }

    protected fun setExpanded(expanded: Boolean, animate: Boolean) {
        appBarLayout.setExpanded(expanded, animate)
    }

    /**
     * A centered title gets no start margin, so the margin is recomputed whenever the gravity
     * changes.
     */
    protected fun setCollapsedTitleGravity(@GravityInt gravity: Int) {
        collapsingToolbar.collapsedTitleGravity = gravity
        adjustTitleMargin()
    }

    protected fun setCollapsedTitleTextAppearance(@StyleRes id: Int) {
        collapsingToolbar.setCollapsedTitleTextAppearance(id)
    }

    /**
     * Pushes the current title and accessibility setup to both the collapsing toolbar and the
     * navigation bar. A null title clears both.
     */
    private fun syncLayout() {
        allowScrollingTransition(isAllowingTransition)
        collapsingToolbar.title = title
        collapsingToolbar.contentDescription = title
        collapsingToolbar.isAccessibilityHeading = true
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.TextStyle_Heading3)
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.TextStyle_Heading1)
        navigationBar.title = title
        navigationBar.contentDescription = title
        navigationBar.navigationContentDescription = title
        navigationBar.collapseContentDescription = title
        navigationBar.isAccessibilityHeading = true
        navigationBar.setTitleTextAppearance(navigationBar.context, R.style.TextStyle_Heading3)
        // Only the first TextView child (the toolbar title) gets the description
        for (child in navigationBar.children) {
            if (child is TextView) {
                child.contentDescription = title
                break
            }
        }
    }

    protected fun setAccessibilityFocusForToolbar() {
        collapsingToolbar.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    override fun onResume() {
        super.onResume()
        // Reapplies state that may have been changed on the views while the fragment was paused.
        syncLayout()
    }

    /**
     * Public entry point for subclasses; it shares the routing used by the
     * HeaderNavigationController callback.
     */
    protected fun setController(controller: View, position: Position) {
        onControllerAttached(controller, position)
    }

    /**
     * Replaces any pinned end view. Unlike the inner and floating setters, it does not clear the
     * other end slots.
     */
    private fun setEndController(controller: View) {
        appBarLayout.visibleOrGone(true)
        endControllerContainer.removeAllViews()
        endControllerContainer.addView(controller)
    }

    private fun setStartController(controller: View) {
        startControllerContainer.removeAllViews()
        startControllerContainer.addView(controller)
        appBarLayout.visibleOrGone(true)
        // If the controller is not laid out yet, its width is 0 and only the margin term counts.
        startControllerWidth = controller.width
        adjustTitleMargin()
    }

    /**
     * For a non-centered title the start margin is the controller width plus three normal margins.
     * For example, a 48 px controller with a 16 px margin gives 48 + 48 = 96 px.
     */
    private fun adjustTitleMargin() {
        navigationBar.titleMarginStart =
            if (collapsingToolbar.collapsedTitleGravity == Gravity.CENTER_HORIZONTAL) {
                0
            } else {
                startControllerWidth + 3 * resources.getDimensionPixelOffset(R.dimen.normal_margin)
            }
    }

    protected fun setTitle(title: String) {
        this.title = title
        syncLayout()
    }

    /**
     * Without ScrollingViewBehavior the content is not placed under the app bar, so a hidden bar
     * leaves no gap. requestLayout is needed because the params are changed in place.
     */
    protected fun showHeaderBar(shouldShow: Boolean) {
        appBarLayout.visibleOrGone(shouldShow)

        val params = mainLayoutContainer.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = if (shouldShow) {
            AppBarLayout.ScrollingViewBehavior()
        } else {
            null
        }
        mainLayoutContainer.requestLayout()
    }

    /**
     * Switches start controls to the inner toolbar: the pinned and floating start slots are
     * emptied and the app bar is hidden.
     */
    private fun setInnerStartController(controller: View) {
        startControllerContainer.removeAllViews()
        floatingStartController.removeAllViews()

        appBarLayout.visibleOrGone(false)
        innerToolbarLayout.visibleOrGone(true)
        innerStartController.removeAllViews()
        innerStartController.addView(controller)
    }

    /**
     * Mirrors setInnerStartController for the end side.
     */
    private fun setInnerEndController(controller: View) {
        endControllerContainer.removeAllViews()
        floatingEndController.removeAllViews()

        appBarLayout.visibleOrGone(false)
        innerToolbarLayout.visibleOrGone(true)
        innerEndController.removeAllViews()
        innerEndController.addView(controller)
    }

    /**
     * Empties the pinned and inner start slots but leaves the app bar visibility as it was.
     */
    private fun setFloatingStartController(controller: View) {
        startControllerContainer.removeAllViews()
        innerStartController.removeAllViews()

        floatingOverlayContainer.visibleOrGone(true)
        floatingStartController.removeAllViews()
        floatingStartController.addView(controller)
    }

    private fun setFloatingEndController(controller: View) {
        endControllerContainer.removeAllViews()
        innerEndController.removeAllViews()

        floatingOverlayContainer.visibleOrGone(true)
        floatingEndController.removeAllViews()
        floatingEndController.addView(controller)
    }

    /**
     * Existing children are not removed, so each call adds another view. The visibility flag
     * applies to the whole container.
     */
    fun setBannerView(view: View, isVisible: Boolean) {
        bannerContainer.visibleOrGone(isVisible)
        bannerContainer.addView(view)
    }

    /**
     * Replaces any previous footer view.
     */
    fun setFooterView(view: View) {
        footerContainer.removeAllViews()
        footerContainer.addView(view)
    }

    /**
     * Each listed Position maps to one setter; any other value throws IllegalArgumentException.
     */
    override fun onControllerAttached(controller: View, position: Position) {
        when (position) {
            Position.PINNED_START -> setStartController(controller)
            Position.PINNED_END -> setEndController(controller)
            Position.INNER_START -> setInnerStartController(controller)
            Position.INNER_END -> setInnerEndController(controller)
            Position.FLOATING_START -> setFloatingStartController(controller)
            Position.FLOATING_END -> setFloatingEndController(controller)
            else -> throw IllegalArgumentException("$position is not a valid header controller position")
        }
    }

    /**
     * Shows the indicator when true and hides it when false.
     */
    protected fun isShowActivityIndicator(isShow: Boolean) {
        activityIndicator.visibleOrGone(isShow)
    }
}
