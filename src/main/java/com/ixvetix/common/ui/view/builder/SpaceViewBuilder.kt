/*
 * Creates empty Space views sized from margin dimension resources, for inserting fixed gaps
 * between other views.
 */
package com.ixvetix.common.ui.view.builder

import android.content.Context
import android.view.ViewGroup
import android.widget.Space

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.utils.dimensionPixelSize

object SpaceViewBuilder {
    /**
     * The default vertical form spans the full width and is as tall as xxsmall_margin, for gaps
     * between stacked views. Passing false swaps the axes, giving a full-height spacer that wide
     * for gaps within a row.
     */
    fun buildSpace4dp(context: Context, isVertical: Boolean = true): Space {
        return Space(context).apply {
            layoutParams = if (isVertical) {
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    dimensionPixelSize(R.dimen.xxsmall_margin))
            } else {
                ViewGroup.LayoutParams(dimensionPixelSize(R.dimen.xxsmall_margin),
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }


    /**
     * This method and buildSpace8dp only produce vertical gaps: full width, with a height of
     * small_margin here and xsmall_margin there.
     */
    fun buildSpace12dp(context: Context): Space {
        return Space(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dimensionPixelSize(R.dimen.small_margin))
        }
    }

    fun buildSpace8dp(context: Context): Space {
        return Space(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dimensionPixelSize(R.dimen.xsmall_margin))
        }
    }
}
