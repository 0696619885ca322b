/*
 * Shows one survey answer as a horizontal row with an optional icon beside a label that stretches
 * to fill the rest of the width. Both children start fully transparent. updateViews fills in the
 * text and icon and sets the selected state. On the first call (initialSet true) it fades the
 * children in and raises the row to card elevation. On later calls it just switches elevation, so
 * the selected row sits flat and unselected rows float. The elevation and fade length are read
 * once, in init.
 */
package com.ixvetix.home.coaching.commonsurvey

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 *  This view represents a single survey answer
 */
class CommonSurveyAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     *  Views for answer text and icon
     */
    private val answerIconView: ImageView = ImageView(context)
    private val answerTextView: CustomTextView = CustomTextView(ContextThemeWrapper(context, R.style.TextStyle_Compact_Heavy))
    /**
     * Card elevation the row rises to when it appears, and keeps while unselected.
     */
    private val normalElevation: Float

    private val appearAnimationDuration: Long

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.common_survey_answer)
        // Size of the icon
        val size = resources.getDimensionPixelSize(R.dimen.common_survey_image_size)
        val iconParams = LayoutParams(size, size)
        answerIconView.layoutParams = iconParams
        // The icon and text start invisible, so an updateViews call with initialSet true is needed
        // for them to ever fade in.
        answerIconView.alpha = 0f
        // Text view
        val textParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
        // A width of 0 with weight 1 makes the label take whatever width the icon leaves,
        // including all of it when the icon is gone.
        textParams.gravity = Gravity.CENTER


        answerTextView.layoutParams = textParams
        answerTextView.alpha = 0f
        // Z axis elevation
        z = 0f
        // Add the views
        addView(answerIconView)
        addView(answerTextView)
        normalElevation = resources.getDimension(R.dimen.card_elevation_size)
        appearAnimationDuration = resources.getInteger(R.integer.animation_timing_long).toLong()
    }


    /**
     *  Update current views.
     *  If the icon resource is empty or can't be loaded, we hide the icon view completely
     *  @param iconResource -> name of the dynamic image resource for the icon
     */
    fun updateViews(initialSet: Boolean = false, iconResource: String?, answerText: String, isSelected: Boolean) {
        // Only a non-null, non-blank name reaches the image lookup, so null, "" or "   " all fall
        // through to hiding the icon.
        if (!iconResource.takeIf { it != null && it.isNotBlank() }.isNullOrBlank()) {

            val image = iconResource?.let { DynamicResourcesUtils.getImage(context, it) }
            // A name that resolves to no image hides the icon rather than leaving an empty icon
            // slot.
            if (image != null) {
                answerIconView.visibleOrGone = true
                answerIconView.setImageBitmap(image)
            } else {
                answerIconView.visibleOrGone = false
            }
        } else {
            answerIconView.visibleOrGone = false
        }
        answerTextView.text = answerText
        // The selected state drives the state-dependent background drawable.
        this.isSelected = isSelected
        if (initialSet) {
            // These fades and the elevation rise run only on the initial set and ignore
            // isSelected, so a row first shown as selected still rises to normalElevation.
            answerIconView.animate().alpha(1f).setDuration(appearAnimationDuration)
            answerTextView.animate().alpha(1f).setDuration(appearAnimationDuration)
            animate().z(normalElevation).setDuration(appearAnimationDuration)
        } else {
            // The selected answer drops to z 0 while the others keep normalElevation, so the
            // choice reads as pressed in.
            z = if (isSelected) {
                0f
            } else {
                normalElevation
            }
        }


    }
}
