@file:JvmName("CardSizes")

package com.ixvetix.common.ui.view.cards

import android.content.Context
import android.view.View
import com.ixvetix.common.ui.R

// Card sizes: every card has the base card height; a large card spans the screen less its side
// margins, a medium one two thirds and a small one half of that.

fun Context.getBaseCardViewHeight(): Int = resources.getDimensionPixelSize(R.dimen.base_card_view_height)

fun Context.getBaseCardViewLargeWidth(): Int =
    resources.displayMetrics.widthPixels - 2 * resources.getDimensionPixelSize(R.dimen.xnormal_margin)

fun Context.getBaseCardViewMediumWidth(): Int = getBaseCardViewLargeWidth() * 2 / 3

fun Context.getBaseCardViewSmallWidth(): Int = getBaseCardViewLargeWidth() / 2

@get:JvmName("baseCardViewHeightOfContextProperty") val Context.baseCardViewHeight: Int get() = getBaseCardViewHeight()
@get:JvmName("baseCardViewLargeWidthOfContextProperty") val Context.baseCardViewLargeWidth: Int get() = getBaseCardViewLargeWidth()

val View.baseCardViewHeight: Int get() = context.getBaseCardViewHeight()
val View.baseCardViewLargeWidth: Int get() = context.getBaseCardViewLargeWidth()
val View.baseCardViewMediumWidth: Int get() = context.getBaseCardViewMediumWidth()
val View.baseCardViewSmallWidth: Int get() = context.getBaseCardViewSmallWidth()

@JvmName("baseCardViewHeightOf") fun View.getBaseCardViewHeight(): Int = baseCardViewHeight
@JvmName("baseCardViewLargeWidthOf") fun View.getBaseCardViewLargeWidth(): Int = baseCardViewLargeWidth
@JvmName("baseCardViewMediumWidthOf") fun View.getBaseCardViewMediumWidth(): Int = baseCardViewMediumWidth
@JvmName("baseCardViewSmallWidthOf") fun View.getBaseCardViewSmallWidth(): Int = baseCardViewSmallWidth

@JvmName("baseCardViewHeightOfView") fun getBaseCardViewHeight(view: View): Int = view.baseCardViewHeight
@JvmName("baseCardViewLargeWidthOfView") fun getBaseCardViewLargeWidth(view: View): Int = view.baseCardViewLargeWidth
@JvmName("baseCardViewMediumWidthOfView") fun getBaseCardViewMediumWidth(view: View): Int = view.baseCardViewMediumWidth
@JvmName("baseCardViewSmallWidthOfView") fun getBaseCardViewSmallWidth(view: View): Int = view.baseCardViewSmallWidth

@JvmName("baseCardViewHeightOfContext") fun getBaseCardViewHeight(context: Context): Int = context.getBaseCardViewHeight()
@JvmName("baseCardViewLargeWidthOfContext") fun getBaseCardViewLargeWidth(context: Context): Int = context.getBaseCardViewLargeWidth()
@JvmName("baseCardViewMediumWidthOfContext") fun getBaseCardViewMediumWidth(context: Context): Int = context.getBaseCardViewMediumWidth()
@JvmName("baseCardViewSmallWidthOfContext") fun getBaseCardViewSmallWidth(context: Context): Int = context.getBaseCardViewSmallWidth()
