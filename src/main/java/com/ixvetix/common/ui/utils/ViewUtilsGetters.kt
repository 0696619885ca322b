package com.ixvetix.common.ui.utils

import android.view.View

// Function forms of the margin and size properties in ViewUtils.kt, for callers that call them
// as getters.
fun View.getSmallMargin(): Int = smallMargin
fun View.getXSmallMargin(): Int = xSmallMargin
fun View.getXxSmallMargin(): Int = xxSmallMargin
fun View.getXxxSmallMargin(): Int = xxxSmallMargin
fun View.getNormalMargin(): Int = normalMargin
fun View.getXNormalMargin(): Int = xNormalMargin
fun View.getLargeMargin(): Int = largeMargin
fun View.getHeroTopMargin(): Int = heroTopMargin
fun View.getHeroTextWidth(): Int = heroTextWidth
fun View.getHeroHeaderMaxHeight(): Int = heroHeaderMaxHeight
fun View.getHeroHeaderMaxTextSize(): Int = heroHeaderMaxTextSize
fun View.getMicroTextSize(): Int = microTextSize
