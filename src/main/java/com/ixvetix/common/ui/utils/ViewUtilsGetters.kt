/*
 * Thin wrappers give callers plain functions for the margin and size properties and the helpers of
 * ViewUtils.kt. Each one only reads or calls the matching member.
 */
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

fun dimensionPixelSize(view: View, resourceId: Int): Int = view.dimensionPixelSize(resourceId)

fun dimensionPixelSize(context: android.content.Context, resourceId: Int): Int = context.dimensionPixelSize(resourceId)

fun setSelectableForeground(view: View, context: android.content.Context) = view.setSelectableForeground(context)

/**
 * The JVM name is needed because this function and the extension View.getSmallMargin() above would
 * both compile to a static getSmallMargin(View) in this file's class; Java calls this one
 * smallMarginOf.
 */
@JvmName("smallMarginOf")
fun getSmallMargin(view: View): Int = view.smallMargin

/**
 * Renamed for the same clash, here with the extension getXSmallMargin above.
 */
@JvmName("xSmallMarginOf")
fun getXSmallMargin(view: View): Int = view.xSmallMargin

@JvmName("xNormalMarginOf")
fun getXNormalMargin(view: View): Int = view.xNormalMargin

@JvmName("largeMarginOf")
fun getLargeMargin(view: View): Int = view.largeMargin

@JvmName("navigationBarHeightOf")
fun navigationBarHeight(context: android.content.Context): Int = context.navigationBarHeight()
