/*
 * Builds a fixed-size card that stacks a content block above a primary-styled button, showing a
 * title, an optional description and a start-side icon with a single action. The constructor
 * assembles the layout once. setDescription and setButton only fill it in, and either can be
 * called again to replace what it set.
 */
package com.ixvetix.home.ui.discovery

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.cards.BaseListCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView
import com.ixvetix.home.R

class AddRobotCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseListCardView(context, attrs, defStyleAttr) {

    private val descriptionField = ContentBlockView(context)
    /**
     * This view is never added to a layout here; it reaches the screen only as the custom
     * accessory that setDescription hands to descriptionField.
     */
    private val icon = ImageView(context)
    /**
     * Wrapping the context applies the primary button style at the moment the button is
     * constructed.
     */
    private val button = ButtonComponent(ContextThemeWrapper(context, R.style.ButtonComponentStyle_Primary))

    init {
        setCardSize(width = getBaseCardViewLargeWidth(), height = dimensionPixelSize(R.dimen.add_robot_card_view_height))
        val fullscreenLinearLayout = LinearLayout(context)
        fullscreenLinearLayout.layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT)
        fullscreenLinearLayout.orientation = LinearLayout.VERTICAL
        val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT)
        // Weight 1 lets the content block take whatever height the button leaves, which keeps the
        // button at the bottom of the fixed-height card.
        params.weight = 1f
        descriptionField.layoutParams = params
        fullscreenLinearLayout.addView(descriptionField)
        fullscreenLinearLayout.addView(button)
        contentViewLinear(fullscreenLinearLayout)
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
    }

    /**
     * Each call rebuilds the block with a new accessory list around the same icon view, at
     * Gravity.START; a null image clears the icon's drawable.
     */
    fun setDescription(title: String, description: String? = null, image: Drawable? = null) {
        icon.setImageDrawable(image)
        val icons =
            arrayListOf(ContentBlockAccessory(ContentBlockAccessoryType.CUSTOM, Gravity.START, icon))
        descriptionField.build(ContentBlockData(title = title, description = description, accessories = icons))
    }

    fun setButton(text: String, listener: OnClickListener) {
        // An empty text passes false to visibleOrGone, while the text and listener are still
        // applied.
        button.visibleOrGone(text.isNotEmpty())
        button.text = text
        button.setOnClickListener(listener)
    }
}
