package com.ixvetix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.ixvetix.common.ui.utils.xNormalMargin
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

/**
 * Card wrapping a single image view built in code, with rounded corners and a slight shadow.
 */
class CardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    var imageView: ImageView? = null

    init {
        imageView = ImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Lets the wrap-content height follow the bitmap's aspect ratio at full width.
            this.adjustViewBounds = true
        }
        this@CardImageView.apply {
            radius = xNormalMargin.toFloat()
            elevation = 2f
            addView(imageView)
        }

    }

    fun setImage(imageId: String) {
        imageView?.setImageBitmap(DynamicResourcesUtils.getImage(context, imageId))
    }

    /**
     * Click listeners go on the inner image rather than the card, so taps are handled by the image
     * view.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        imageView?.setOnClickListener(l)
    }
}
