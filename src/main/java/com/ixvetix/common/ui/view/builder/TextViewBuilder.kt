/*
 * Builds preconfigured CustomTextView instances in code. buildCustomTextView applies shared
 * defaults: wrap-content size, end ellipsizing, not clickable and hidden from accessibility, plus
 * whichever optional style, alignment, gravity and color are given.
 * buildCustomTextViewWithAutoSizeText starts from that view, adds auto-sizing from dimension
 * resources and swaps in a full-width, fixed-height layout.
 */
package com.ixvetix.common.ui.view.builder

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.GravityInt
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView

internal object TextViewBuilder {

    /**
     * Each null optional leaves the view's own default untouched, and maxLines and minimumLines
     * both default to a single line.
     */
    fun buildCustomTextView(
        context: Context,
        @ColorRes textColor: Int? = null,
        alignment: Int? = null,
        @StyleRes style: Int? = null,
        maxLines: Int = 1,
        minimumLines: Int = 1,
        @GravityInt customGravity: Int? = null
    ): CustomTextView {
        return CustomTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            this.maxLines = maxLines
            this.minLines = minimumLines
            ellipsize = TextUtils.TruncateAt.END
            isClickable = false
            // The style is applied before the color, so an explicit textColor overrides any color
            // the text appearance sets.
            style?.let { setTextAppearance(context, it) }
            alignment?.let { textAlignment = it }
            customGravity?.let { gravity = it }
            // textColor is a color resource id, resolved against the given context before it is
            // applied.
            textColor?.let { setTextColor(ContextCompat.getColor(context, it)) }
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    fun buildCustomTextViewWithAutoSizeText(
        context: Context,
        @ColorRes colorText: Int? = null,
        @DimenRes heightTextView: Int,
        @DimenRes autoSizeMinTextSize: Int,
        @DimenRes autoSizeMaxTextSize: Int,
        @DimenRes autoSizeStepGranularity: Int,
        alignment: Int? = null,
        @StyleRes style: Int? = null,
        lines: Int = 1,
        unit: Int = TypedValue.COMPLEX_UNIT_PX
    ) : CustomTextView {

        // Only maxLines is passed, so minLines stays at its default of 1 and no custom gravity is
        // set.
        val textView = buildCustomTextView(
            context = context,
            textColor = colorText,
            alignment = alignment,
            style = style,
            maxLines = lines
        )

        val minTextSizeInPx = textView.dimensionPixelSize(autoSizeMinTextSize)
        val maxTextSizeInPx = textView.dimensionPixelSize(autoSizeMaxTextSize)
        val stepGranuralityInPx = textView.dimensionPixelSize(autoSizeStepGranularity)

        val textHeight = textView.dimensionPixelSize(heightTextView)

        textView.setAutoSizeText(
            minTextSizeInPx,
            maxTextSizeInPx,
            stepGranuralityInPx,
            unit
        )

        // Replaces the wrap-content params set by buildCustomTextView with full parent width and a
        // height fixed to the heightTextView dimension.
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            textHeight
        )

        return textView
    }
}
