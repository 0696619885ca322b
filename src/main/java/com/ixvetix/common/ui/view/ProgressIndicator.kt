/*
 * Builds its layout in code: a row holding a weighted title and an icon, above a full-width
 * horizontal progress bar. Fractional progress is scaled to the bar's integer range, and the icon
 * hides itself while no drawable is set.
 */
package com.ixvetix.common.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.TextViewCompat
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.extensions.visibleOrGone

/**
 * A titled progress bar with an optional status icon.
 */
class ProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = CustomTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body_Heavy)
    }
    private val iconView = ImageView(context)
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        // A range of 1000 keeps fractions to a tenth of a percent on the integer-only bar.
        max = MAX
    }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            orientation = HORIZONTAL
            // Zero width with weight 1 gives the title all the room the icon leaves.
            addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(iconView)
        })
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The icon starts gone until a drawable is given.
        setIcon(null)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    /**
     * @param progress from 0 to 1
     */
    fun setProgress(progress: Float) {
        // The fraction is clamped, scaled and truncated: 0.4567 becomes 456, and 1.2 becomes 1000.
        progressBar.progress = (progress.coerceIn(0f, 1f) * MAX).toInt()
    }

    fun setProgress(progress: Double) = setProgress(progress.toFloat())

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.visibleOrGone(icon != null)
    }

    fun setAccessibilityText(text: String?) {
        contentDescription = text
    }

    private companion object {
        const val MAX = 1000
    }
}
