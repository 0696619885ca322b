package com.ixvetix.common.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * An action that a swipe on a list row reveals (see [SwipeRevealDeleteCallback]): a coloured
 * area with an icon, which tells its listener the row's position when tapped.
 */
class RevealableView private constructor(
    @ColorInt val backgroundColor: Int,
    val icon: Drawable?,
    val onClick: ((position: Int) -> Unit)?
) {
    class Builder(context: Context?) {
        private val context: Context = context!!
        @ColorInt
        private var backgroundColor = 0
        private var icon: Drawable? = null
        private var onClick: ((Int) -> Unit)? = null

        fun setBackgroundColor(@ColorRes color: Int) = apply { backgroundColor = ContextCompat.getColor(context, color) }

        fun setIconToDisplay(@DrawableRes icon: Int) = apply { this.icon = ContextCompat.getDrawable(context, icon) }

        fun setOnClickListener(listener: (position: Int) -> Unit) = apply { onClick = listener }

        fun build() = RevealableView(backgroundColor, icon, onClick)
    }
}
