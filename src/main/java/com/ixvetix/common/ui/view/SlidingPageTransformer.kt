package com.ixvetix.common.ui.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Pages slide in from the side and fade as they leave.
 */
class SlidingPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = if (abs(position) >= 1f) 0f else 1f - abs(position) / 2f
        page.translationX = if (abs(position) >= 1f) 0f else -position * page.width / 4f
    }
}
