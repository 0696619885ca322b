/*
 * A LinearLayout drives itself through a BottomSheetBehavior that it finds in, or installs into,
 * its CoordinatorLayout params. It registers one callback, which forwards state and slide events
 * to the listeners. Each layout pass sets the behavior's peek height to the first child's height
 * and reports that height. expand, collapse and hide all go through moveTo. moveTo either sets the
 * behavior's state or, without CoordinatorLayout params, keeps a fallback state, switches
 * visibility and calls the state listener itself.
 */
package com.ixvetix.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A vertical layout that acts as a bottom sheet of its CoordinatorLayout: collapsed it shows its
 * first child, expanded all of its content, and it can be hidden. Outside a CoordinatorLayout it
 * shows or hides itself whole.
 */
open class BottomSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnStateChangeListener {
        fun onStateChanged(bottomSheet: View, newState: Int)
    }

    fun interface CollapsedHeightListener {
        fun onCollapsedHeight(height: Int)
    }

    interface BottomSheetListener {
        fun onSliding(bottomSheet: View, slideOffset: Float) {}
    }

    private var stateListener: OnStateChangeListener? = null
    private var collapsedHeightListener: CollapsedHeightListener? = null
    private var bottomSheetListener: BottomSheetListener? = null
    /**
     * Holds a pixel height or a LayoutParams constant such as WRAP_CONTENT; only positive values
     * count as a fixed expanded height.
     */
    private var expandedHeightSetting = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Remembered so that onAttachedToWindow can install the touch listener once a parent exists.
     */
    private var cancelOnTouchOutside = false
    /**
     * Stands in for the behavior's state when there are no CoordinatorLayout params; it starts
     * collapsed.
     */
    private var fallbackState = BottomSheetBehavior.STATE_COLLAPSED

    init {
        orientation = VERTICAL
    }

    /**
     * The behavior the callback was last added to, so the callback is added once per behavior
     * instance rather than on every read.
     */
    private var observedBehavior: BottomSheetBehavior<View>? = null

    @Suppress("UNCHECKED_CAST")
    private val behavior: BottomSheetBehavior<View>?
        get() {
            // Without CoordinatorLayout params there is no behavior, and the callers fall back to
            // fallbackState.
            val params = layoutParams as? CoordinatorLayout.LayoutParams ?: return null
            val sheetBehavior = params.behavior as? BottomSheetBehavior<View>
                ?: BottomSheetBehavior<View>().also {
                    it.isHideable = true
                    params.behavior = it
                }
            if (observedBehavior !== sheetBehavior) {
                sheetBehavior.addBottomSheetCallback(callback)
                observedBehavior = sheetBehavior
            }
            return sheetBehavior
        }

    /**
     * Forwards each event with this layout as the sheet, in place of the view the behavior passed.
     */
    private val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            stateListener?.onStateChanged(this@BottomSheetLayout, newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            bottomSheetListener?.onSliding(this@BottomSheetLayout, slideOffset)
        }
    }

    /**
     * The state: one of BottomSheetBehavior's STATE_ values.
     */
    val state: Int
        get() = behavior?.state ?: fallbackState

    /**
     * The height, in pixels, that the sheet has when expanded.
     */
    val expandedHeight: Int
        get() = if (expandedHeightSetting > 0) expandedHeightSetting else measuredHeight

    /**
     * The height that the sheet shows when collapsed: its first child's.
     */
    val collapsedHeight: Int
        get() = getChildAt(0)?.height ?: 0

    fun setExpandedHeight(height: Int) {
        expandedHeightSetting = height
        // Reassigning layoutParams makes the new height take effect at the next layout; before the
        // view has params, only the setting is stored. For example, setExpandedHeight(800) makes
        // expandedHeight 800, while WRAP_CONTENT makes it report measuredHeight.
        layoutParams?.let {
            it.height = height
            layoutParams = it
        }
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        stateListener = listener
    }

    fun setCollapsedHeightListener(listener: CollapsedHeightListener?) {
        collapsedHeightListener = listener
        // Requests a layout, so the new listener gets the current collapsed height from the next
        // onLayout.
        requestLayout()
    }

    fun setBottomSheetListener(listener: BottomSheetListener?) {
        bottomSheetListener = listener
    }

    /**
     * When set, a touch on the parent outside the sheet collapses it.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setCancelOnTouchOutside(cancel: Boolean) {
        // The listener goes on the parent and so replaces any touch listener the parent had;
        // turning the option off sets the parent's listener to null. With no parent yet, only the
        // flag is kept.
        cancelOnTouchOutside = cancel
        (parent as? View)?.setOnTouchListener(if (cancel) OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && event.y < top) collapse()
            // Returns false so the parent still handles the touch. The sheet collapses only on a
            // down event whose y, in the parent's coordinates, lies above the sheet's top.
            false
        } else null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Installs the listener on the parent that now exists, for the case where
        // setCancelOnTouchOutside ran before attachment.
        if (cancelOnTouchOutside) setCancelOnTouchOutside(true)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Each layout resets the peek height to the first child's current height, so the collapsed
        // sheet shows that child. The listener hears the height on every layout, whether or not it
        // changed.
        behavior?.let { it.peekHeight = collapsedHeight }
        collapsedHeightListener?.onCollapsedHeight(collapsedHeight)
    }

    fun expand() = moveTo(BottomSheetBehavior.STATE_EXPANDED)

    fun collapse() = moveTo(BottomSheetBehavior.STATE_COLLAPSED)

    fun hide() = moveTo(BottomSheetBehavior.STATE_HIDDEN)

    /**
     * Shows the sheet, expanded.
     */
    fun showExpanded() = expand()

    private fun moveTo(newState: Int) {
        val sheetBehavior = behavior
        if (sheetBehavior != null) {
            // Made visible first, so a sheet left GONE earlier can be seen again; the callback
            // then reports the new state.
            visibility = View.VISIBLE
            sheetBehavior.state = newState
        } else if (fallbackState != newState) {
            fallbackState = newState
            visibility = if (newState == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
            stateListener?.onStateChanged(this, newState)
        }
    }

    /**
     * Keeps the view just above the sheet's top edge, at its end.
     */
    fun anchorView(view: View) {
        (view.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            // An anchor needs an id, so one is generated if the sheet has none.
            if (id == View.NO_ID) id = View.generateViewId()
            it.anchorId = id
            it.anchorGravity = Gravity.TOP or Gravity.END
            it.gravity = Gravity.TOP or Gravity.END
            // Reassigning the params makes the new anchor take effect.
            view.layoutParams = it
        }
    }
}
