/*
 * Hosts a vertically scrolling dashboard whose view tree is built in code. A RelativeLayout holds
 * a NestedScrollView with a bottom overlay container above it, and the scroll view holds a
 * vertical LinearLayout whose first child is a banner container and whose later children are one
 * FrameLayout per item. Callers add and remove items by string id; each request becomes a
 * DashboardAction that runs at once when none is in progress and is otherwise queued, and each
 * handler calls finishCurrentAction to start the next one. Items are child fragments tagged with
 * their id, so removal can find them again. A scroll observer, registered in onResume and removed
 * in onDestroyView, reports position and direction to the optional state listener and can collapse
 * an attached bottom sheet.
 */
package com.ixvetix.common.ui.dashboard

import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.extensions.doThisOnceWhen
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.removeParentBonding
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.AnimatedToast
import com.ixvetix.common.ui.view.BottomSheet
import com.ixvetix.common.ui.view.BottomSheetStateChangeListener
import java.util.ArrayDeque

open class DashboardFragment : Fragment(), Dashboard {

    companion object {
        private const val TAG = "DashboardFragment"

        @JvmStatic
        fun newInstance(): DashboardFragment {
            return DashboardFragment()
        }
    }

    /**
     * Maps each item id to the FrameLayout that hosts its fragment; attachItem adds entries,
     * detachItem removes them, and scrollToItem reads them.
     */
    private val containers = mutableMapOf<String, FrameLayout>()
    /**
     * Add and Remove requests that arrived while another action was running, in arrival order;
     * finishCurrentAction takes them from the front.
     */
    private val actions = ArrayDeque<DashboardAction>()
    /**
     * The action being run, or null when idle; processAction uses it to decide between running and
     * queuing.
     */
    private var processingAction: DashboardAction? = null

    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var containersWrapper: LinearLayout
    private lateinit var layoutWrapper: RelativeLayout
    private lateinit var bannerContainer: FrameLayout
    private lateinit var bottomOverlayContainer: FrameLayout

    /**
     * Scroll position seen by the previous callback, used only to derive the scroll direction.
     */
    private var lastScrollY = 0
    /**
     * Exposed as a plain protected field so subclasses, Java ones included, read it directly; it
     * may be null, so every use goes through a safe call.
     */
    @JvmField
    protected var stateListener: DashboardStateListener? = null
    private var onScrollListener: ViewTreeObserver.OnScrollChangedListener? = ViewTreeObserver.OnScrollChangedListener {
        if (!isFullyAddedToActivity) {
            return@OnScrollChangedListener
        }
        // An unchanged scrollY counts as UP. Example: moving from 120 to 200 is DOWN, and
        // lastScrollY becomes 200 before the listener and the overlay see it.
        val scrollDirection = when {
            nestedScrollView.scrollY > lastScrollY -> ScrollDirection.DOWN
            else -> ScrollDirection.UP
        }
        lastScrollY = nestedScrollView.scrollY
        stateListener?.onContentScrolled(nestedScrollView, lastScrollY, scrollDirection)
        collapseBottomOverlayIfNecessary(nestedScrollView.measuredHeight, lastScrollY, scrollDirection)
    }

    /*-**********************************
     * Lifecycle
     ***********************************-*/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A fresh view tree is built on every call; inflater and container are not used, and all
        // view fields are reassigned.
        constructLayout()
        return layoutWrapper
    }

    override fun onResume() {
        super.onResume()
        // Registers the scroll observer on every resume; trackLayoutScrolled removes it first, so
        // repeated resumes do not register it twice.
        trackLayoutScrolled()
    }


    override fun onDestroyView() {
        // Unregisters before the views go away. onResume registers it again on the new view.
        nestedScrollView.viewTreeObserver?.removeOnScrollChangedListener(onScrollListener)
        super.onDestroyView()
    }

    private fun constructLayout() {
        // Order matters: containersWrapper must exist before initScroller adds it, and the scroll
        // view and overlay must exist before initLayoutWrapper adds them.
        initContainers()
        initOverlayContainers()
        initScroller()
        initLayoutWrapper()
    }

    private fun initContainers() {
        // Banner container
        bannerContainer = FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        // Contents must be wrapped with a linear layout to show the background
        // which changes depending on its content.
        containersWrapper = LinearLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
            setPadding(0, 0, 0, dimensionPixelSize(R.dimen.xxxlarge_margin))
            // The banner container is always child 0, which is why updateLayoutWrapper treats more
            // than one child as having items.
            addView(bannerContainer)
        }
    }

    private fun initOverlayContainers() {
        // Bottom overlay container
        bottomOverlayContainer = FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            elevation = 3f
            layoutParams = RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            // Stays hidden until addBottomOverlayView attaches a bottom sheet.
            visibility = View.GONE
        }
    }

    private fun initScroller() {
        // Scroll Layout
        nestedScrollView = NestedScrollView(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            overScrollMode = View.OVER_SCROLL_ALWAYS
            isNestedScrollingEnabled = false
            // This marks only the scroll view itself as unimportant for accessibility; its
            // descendants stay exposed because the value is NO and not NO_HIDE_DESCENDANTS.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            background = PaintDrawable(ContextCompat.getColor(context, R.color.background_secondary))
            addView(containersWrapper)
        }
    }

    private fun initLayoutWrapper() {
        // Layout wrapper
        layoutWrapper = RelativeLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(nestedScrollView)
            // Added after the scroll view, so the overlay is drawn above the scrolling content.
            addView(bottomOverlayContainer)
        }
    }

    /**
     * Reads childCount when called, which does not include an item whose attach block has not run
     * yet. Example: with only the banner container the count is 1, giving the primary background
     * and no bottom padding; with one item it is 2, giving the secondary background and
     * xxxlarge_margin padding.
     */
    private fun updateLayoutWrapper() {
        containersWrapper.apply {
            // Our containers has transparent background at default, so we need to change its color depending on the
            // content.
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    when {
                        childCount > 1 -> R.color.background_secondary
                        else -> R.color.background_primary
                    }
                )
            )

            layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
            setPadding(
                0,
                0,
                0,
                when {
                    childCount > 1 -> dimensionPixelSize(R.dimen.xxxlarge_margin)
                    else -> 0
                }
            )
        }
    }

    /*-**********************************
     * Public
     ***********************************-*/

    override fun addItem(item: Fragment, itemId: String) {
        // The item may not be in the view when this returns, since its attach can wait behind
        // earlier queued actions.
        processAction(DashboardAction.Add(itemId, item))
        updateLayoutWrapper()
    }

    override fun removeItem(itemId: String) {
        processAction(DashboardAction.Remove(itemId))
        updateLayoutWrapper()
    }

    protected fun smoothScrollToTop() {
        nestedScrollView.smoothScrollTo(0, 0)
    }

    /**
     * Accepts only a BottomSheet and only one; a second sheet or any other view type is logged and
     * dropped.
     */
    protected fun addBottomOverlayView(view: View?) {
        if (view is BottomSheet) {
            if (bottomOverlayContainer.childCount > 0) {
                Log.w(TAG, "Bottom overlay has been attached. Ignoring!")
                return
            }
            bottomOverlayContainer.addView(view)
            bottomOverlayContainer.visibility = View.VISIBLE
            // RelativeLayout.LayoutParams extends MarginLayoutParams, so this cast holds for the
            // params set in initScroller. Raising the bottom margin by the collapsed height keeps
            // the end of the content from sitting under the collapsed sheet.
            val scrollViewParams = nestedScrollView.layoutParams as MarginLayoutParams
            scrollViewParams.bottomMargin += view.collapsedHeight()

            // Every sheet height change is passed on to AnimatedToast.updatePosition.
            view.setStateChangeListener(object : BottomSheetStateChangeListener {
                override fun onHeightChanged(height: Int) {
                    AnimatedToast.updatePosition(height)
                }
            })
        } else {
            Log.w(TAG, "Invalid bottom overlay view")
        }
    }

    /**
     * contentMaxHeight is the scroll view's measured height, not the content height. Example:
     * height 1000, expanded 300, collapsed 100 gives a threshold of (300 - 100) * 2 = 400, so a
     * downward scroll collapses the sheet once 1000 - yOffset <= 400, that is at yOffset 600 or
     * more, unless it is already collapsed.
     */
    private fun collapseBottomOverlayIfNecessary(contentMaxHeight: Int, yOffset: Int, direction: ScrollDirection) {
        val bottomSheetView = getBottomSheetView() ?: return

        // Nothing happens at the very top, when scrolling up, or when the position did not change.
        if (yOffset == 0 || direction == ScrollDirection.UP) {
            return
        }
        val isMovingDownNearBottom = contentMaxHeight - yOffset <=
                (bottomSheetView.expandedHeight() - bottomSheetView.collapsedHeight()) * 2
        val shouldCollapseBottomSheet = bottomSheetView.getCurrentState() != BottomSheetBehavior.STATE_COLLAPSED
        if (isMovingDownNearBottom && shouldCollapseBottomSheet) {
            bottomSheetView.collapse()
        }
    }

    /**
     * Height reported by the attached sheet's currentHeight, or 0 when no sheet is attached.
     */
    val bottomOverlayHeight: Int get() {
        var height = 0
        if (bottomOverlayContainer.childCount != 0) {
            val view = bottomOverlayContainer.getChildAt(0)
            if (view is BottomSheet) {
                val bottomSheetView = getBottomSheetView()
                height = bottomSheetView?.currentHeight() ?: 0
            }
        }
        return height
    }

    /**
     * Only child 0 is checked, since addBottomOverlayView allows a single child.
     */
    private fun getBottomSheetView(): BottomSheet? {
        return if (bottomOverlayContainer.childCount > 0) {
            val view = bottomOverlayContainer.getChildAt(0)
            if (view is BottomSheet) {
                view
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun scrollToItem(itemId: String) {
        val container = containers[itemId]
        if (container != null) {
            // containersWrapper's parent is the scroll view and its parent is layoutWrapper.
            // Example: layoutWrapper.top 0 and container.top 480 scroll to 480; container.top is
            // measured from containersWrapper, so the result only has meaning after layout.
            val containerWrapper = containersWrapper.parent.parent as View
            val containerTopY = containerWrapper.top + container.top
            nestedScrollView.smoothScrollTo(0, containerTopY)
        } else {
            Log.w(TAG, "scrollToItem - Item with tag: $itemId is not attached in dashboard")
        }
    }

    override fun showToast(
        icon: Drawable?,
        animationKey: String?,
        message: String?,
        onToastClicked: (() -> Unit)?,
    ) {
        // The dashboard root, layoutWrapper, is handed to AnimatedToast along with the caller's
        // icon, animation key, message and click callback.
        AnimatedToast.makeToast(
            requireContext(),
            layoutWrapper,
            animationKey = animationKey,
            icon = icon,
            message = message,
            onToastClicked = onToastClicked
        )
    }

    override fun dismissToast() {
        AnimatedToast.dismissActiveToast()
    }

    override fun showBanner(banner: View, isAnimated: Boolean) {
        // removeParentBonding runs first because addView throws if the banner still has a parent;
        // removeAllViews keeps at most one banner in the container.
        banner.removeParentBonding()
        bannerContainer.removeAllViews()
        bannerContainer.addView(banner)
    }

    override fun hideBanner(isAnimated: Boolean) {
        bannerContainer.removeAllViews()
    }

    /*-**********************************
     * Private
     ***********************************-*/

    private fun processAction(action: DashboardAction) {
        // Example: Add A while idle sets processingAction to A; a Remove B arriving before A
        // finishes is queued and starts from A's call to finishCurrentAction.
        if (processingAction == null) {
            processingAction = action
            if (action is DashboardAction.Add) {
                attachItem(action.item, action.itemId)
            } else if (action is DashboardAction.Remove) {
                detachItem(action.itemId)
            }
        } else {
            actions.add(action)
        }
    }

    private fun attachItem(item: Fragment, itemId: String) {
        // The whole attach, finishCurrentAction included, runs inside the block given to
        // doThisOnceWhen with ON_START, so queued actions do not start until that block runs.
        doThisOnceWhen(Lifecycle.Event.ON_START) {
            // An existing container for the id is reused; either way it is detached from any
            // parent and appended after the current children, so it lands at the bottom of the
            // list.
            val container = (containers[itemId] ?: FrameLayout(requireContext()).apply {
                id = ViewCompat.generateViewId()
                layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }).also {
                it.removeParentBonding()
                containers[itemId] = it
                containersWrapper.addView(it)
                containersWrapper.invalidate()
            }

            // First add the view into the hierarchy, then replace its content with the Fragment.
            childFragmentManager.beginTransaction().apply {
                // The id becomes the fragment tag so detachItem can find it with
                // findFragmentByTag; commitNow puts the fragment in the container before the next
                // action starts and the listener is told.
                replace(container.id, item, itemId)
                commitNow()
            }
            finishCurrentAction()
            stateListener?.onItemAdded(itemId)
        }
    }

    /**
     * Unlike attachItem, this runs at once rather than inside a lifecycle block.
     */
    private fun detachItem(itemId: String) {
        val container = containers[itemId]
        if (container != null) {
            val itemFragment = childFragmentManager.findFragmentByTag(itemId)
            childFragmentManager.beginTransaction().apply {
                if (itemFragment != null) remove(itemFragment)
                // AllowingStateLoss lets the removal commit even after the fragment manager has
                // saved its state.
                commitNowAllowingStateLoss()
            }

            // The next queued action starts here, before this container leaves the view tree and
            // before containers drops the id.
            finishCurrentAction()
            container.removeAllViews()
            containersWrapper.removeView(container)
        } else {
            Log.w(TAG, "detachItem - Item with tag: $itemId is not attached in dashboard")
            // An unknown id still ends the current action so the queue keeps moving.
            finishCurrentAction()
        }
        containers.remove(itemId)
    }

    /**
     * Clearing the marker first is what lets processAction run the next action instead of queuing
     * it again; when actions finish synchronously this recurses once per queued action.
     */
    private fun finishCurrentAction() {
        processingAction = null
        if (actions.isNotEmpty()) {
            processAction(actions.removeFirst())
        }
    }

    override fun setStateListener(listener: DashboardStateListener) {
        stateListener = listener
        // view is non-null only while the fragment has a view; otherwise onResume registers the
        // observer later.
        if (view != null) {
            trackLayoutScrolled()
        }
    }

    override fun getStateListener(): DashboardStateListener? {
        return stateListener
    }

    private fun trackLayoutScrolled() {
        // Removing before adding keeps a single registration when this is called from both
        // onResume and setStateListener; an observer that is no longer alive is skipped.
        nestedScrollView.viewTreeObserver?.also { treeObserver ->
            if (treeObserver.isAlive) {
                onScrollListener?.also {
                    treeObserver.removeOnScrollChangedListener(it)
                }
                treeObserver.addOnScrollChangedListener(onScrollListener)
            }
        }
    }

    /*-**********************************
     * Nested Types
     ***********************************-*/

    private sealed class DashboardAction {
        /**
         * Add carries the fragment instance; Remove needs only the id.
         */
        data class Add(val itemId: String, val item: Fragment) : DashboardAction()
        data class Remove(val itemId: String) : DashboardAction()
    }
}
