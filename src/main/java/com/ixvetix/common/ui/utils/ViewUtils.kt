package com.ixvetix.common.ui.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.R

/**
 * Small helpers to get resources in [View]'s
 */
fun View.dimension(resourceId: Int): Float {
    // Unrounded float, unlike the pixel-size variants below.
    return resources.getDimension(resourceId)
}

/**
 *
 * Small helpers to get resources in [Context]
 */
fun Context.dimension(resourceId: Int): Float {
    return resources.getDimension(resourceId)
}

/**
 * Small helpers to get resources in [View]'s
 */
fun View.dimensionPixelSize(resourceId: Int): Int {
    // Rounded to whole pixels, and at least 1 for a nonzero dimension.
    return resources.getDimensionPixelSize(resourceId)
}

/**
 * Small helpers to get resources in [Context]
 */
fun Context.dimensionPixelSize(resourceId: Int): Int {
    return resources.getDimensionPixelSize(resourceId)
}

/**
 * Small helpers to get resources in [Context]
 */
fun Context.navigationBarHeight(): Int {
    // getIdentifier returns 0 when the framework has no such dimension, so the height falls back
    // to 0.
    val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resId > 0) dimensionPixelSize(resId) else 0
}

/**
 * Asynchronously sets the [View.setHeightToSystemWindowTopInsetAsync]'s height and
 * [View.setTopMarginToSystemWindowTopInsetAsync] to the status bar height,
 * updating when the size of the window inset is updated (i.e. transparent
 * status bar). This is done by setting an
 * [OnApplyWindowInsetsListener] to the view.
 */
fun View.setHeightToSystemWindowTopInsetAsync() {
    // This replaces any insets listener already set on the view.
    setOnApplyWindowInsetsListener { v, insets ->
        val inset = insets.systemWindowInsetTop
        // Layout is requested only on a change, so repeated inset dispatches do not trigger a
        // layout each time.
        if (v.layoutParams.height != inset) {
            v.layoutParams.height = inset
            v.requestLayout()
        }
        // Insets are returned unconsumed.
        insets
    }
}

/**
 * The margin is set only when the view's params are FrameLayout.LayoutParams.
 */
fun View.setTopMarginToSystemWindowTopInsetAsync() {
    setOnApplyWindowInsetsListener { v, insets ->
        var layoutParams = v.layoutParams as? FrameLayout.LayoutParams
        val inset = insets.systemWindowInsetTop
        if (layoutParams == null || layoutParams.topMargin != inset) {
            layoutParams?.let {
                layoutParams.topMargin = inset
            }
            v.requestLayout()
        }
        insets
    }
}

/**
 * Small helper to update a generic [View]'s [LayoutParams] in a
 * safe way, especially when dealing with unknown input.
 */
inline fun <reified T : LayoutParams> View.updateLayoutParamsTypedSafe(block: T.() -> Unit) {
    (layoutParams as? T)?.apply {
        // Does nothing if the params are null or not of type T.
        block()
        // Reassigning the params makes the view request a new layout, which editing them in place
        // does not.
        layoutParams = this
    }
}

/**
 * Small helpers to get generic margins in [View]'s
 */
val View.smallMargin: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.small_margin)

/**
 * These offsets are truncated to whole pixels.
 */
val View.xSmallMargin: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.xsmall_margin)

val View.xxSmallMargin: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.xxsmall_margin)

val View.xxxSmallMargin: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.xxxsmall_margin)

val View.normalMargin: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.normal_margin)

val View.xNormalMargin: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.xnormal_margin)

val View.largeMargin: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.large_margin)

val View.xLargeMargin: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.xlarge_margin)

val View.xxLargeMargin: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.xxlarge_margin)

val View.heroTopMargin: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.hero_layout_top_margin)

/**
 * Small helpers to get hero text size in [View]'s
 */
val View.heroTextWidth: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.hero_layout_header_width)

val View.heroHeaderMaxHeight: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.hero_layout_header_max_height)

val View.heroHeaderMaxTextSize: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.hero_large_text_size)

val View.microTextSize: Int
    get() = context.resources.getDimensionPixelOffset(R.dimen.text_micro)

/**
 * Sets foreground drawable to the [Context]'s default foreground [Drawable].
 *
 * @param context [Context] to obtain default foreground [Drawable].
 */
fun View.setSelectableForeground(context: Context) {
    val outValue = TypedValue()
    // Passing true resolves references, so resourceId points at the drawable itself.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    val foreground = ContextCompat.getDrawable(context, outValue.resourceId)
    setForeground(foreground)
}

/**
 * Small helper to update a generic [View]'s [LayoutParams] in a
 * safe way.
 */
inline fun View.updateLayoutParamsSafe(block: LayoutParams.() -> Unit) {
    // Does nothing while the view has no layout params.
    layoutParams?.apply {
        block()
        layoutParams = this
    }
}
