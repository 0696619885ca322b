package com.ixvetix.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixvetix.common.ui.databinding.LayoutBottomStickyButtonBinding

/**
 * A button that sticks to the bottom of a screen, under a divider, with a description above it.
 */
class BottomStickyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val binding = LayoutBottomStickyButtonBinding.inflate(LayoutInflater.from(context), this, true)
}
