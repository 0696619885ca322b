/*
 * Builds a banner card in code: a horizontal row holding a start icon and a vertical column of
 * title, body and one bullet line. All child views are created once in init and filled in later
 * through the setters. The constructor's BannerStyle sets the colors: Normal gets a primary
 * background with regular text colors, and any other style gets an accent background with inverse
 * text. isCardStyle chooses rounded corners or a flat card with no elevation. Each setter changes
 * only its own child view.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanStatus

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getXSmallMargin
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.core.BannerStyle
import com.ixvetix.core.BulletItemDescriptor
import com.ixvetix.core.ResourceDescriptor
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * bannerType and isCardStyle come after the defaulted parameters, so Kotlin callers that skip
 * attrs or defStyleAttr must pass these two by name.
 */
class CardBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    bannerType: BannerStyle, isCardStyle: Boolean,
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inner row holding the icon and the text column; init adds it as the card's only direct child
     * as its last step.
     */
    private val cardBannerView: LinearLayout
    private val startIcon: ImageView
    private val titleText: CustomTextView
    private val bodyText: CustomTextView
    private val bulletText: CustomTextView

    /**
     * Width and height of the start icon in pixels, read from resources on each call.
     */
    private fun getIconSizeInPixels() = dimensionPixelSize(R.dimen.small_icon_size)

    init {
        // The row has normal-margin padding on all four sides. It is marked not important for
        // accessibility, which applies to the row view itself and not to its text children.
        cardBannerView = LinearLayout(context).apply {
            layoutParams = (LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            setPadding(getNormalMargin(), getNormalMargin(),
                getNormalMargin(), getNormalMargin())
            orientation = LinearLayout.HORIZONTAL
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        startIcon = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                getIconSizeInPixels(),
                getIconSizeInPixels()
            )
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        // Title is limited to 2 lines, body to 5 and bullet to 2. The colors passed here are
        // replaced below once bannerType is known.
        titleText = TextViewBuilder.buildCustomTextView(
            context,
            textColor = R.color.foreground_primary,
            style = R.style.TextStyle_Compact_Heavy,
            maxLines = 2
        )
        bodyText = TextViewBuilder.buildCustomTextView(
            context,
            textColor = R.color.foreground_secondary,
            style = R.style.TextStyle_Compact,
            maxLines = 5
        )
        bulletText = TextViewBuilder.buildCustomTextView(
            context,
            textColor = R.color.foreground_secondary,
            style = R.style.TextStyle_Compact,
            maxLines = 2
        )
        //Card Style
        if (isCardStyle) {
            // The corner radius reuses the small margin dimension. The flat variant keeps the
            // default radius and drops its shadow through zero elevation.
            radius = dimensionPixelSize(R.dimen.small_margin).toFloat()
        } else {
            cardElevation = 0f
        }
        //Card Background Color
        if (bannerType == BannerStyle.Normal) {
            // Only Normal gets the primary background; every other BannerStyle value falls to the
            // accent background, which the inverse text colors below are paired with.
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
        } else {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.accent_secondary))
        }
        cardBannerView.addView(startIcon)
        val middleLayout = LinearLayout(context).apply {
            val layoutParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            // The left margin separates the text column from the icon.
            layoutParam.setMargins(getNormalMargin(), 0, 0, 0)
            layoutParams = layoutParam
            orientation = LinearLayout.VERTICAL
        }
        titleText.apply {
            gravity = Gravity.START
            // This overrides the builder's color, so the banner style decides the title's final
            // color.
            if (bannerType == BannerStyle.Normal) {
                setTextColor(ContextCompat.getColor(context, R.color.foreground_primary))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.foreground_primary_inverse))
            }
        }
        middleLayout.addView(titleText)
        bodyText.apply {
            gravity = Gravity.START
            // A small top padding spaces the body below the title; the bullet line uses the same
            // spacing below the body.
            setPadding(0, getXSmallMargin(), 0, 0)
            if (bannerType == BannerStyle.Normal) {
                setTextColor(ContextCompat.getColor(context, R.color.foreground_secondary))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.foreground_secondary_inverse))
            }
        }.also { middleLayout.addView(it) }

        bulletText.apply {
            gravity = Gravity.START
            setPadding(0, getXSmallMargin(), 0, 0)
            // Spaces the bullet icon, drawn at the start of the text, from the text itself.
            compoundDrawablePadding = getXSmallMargin()
            if (bannerType == BannerStyle.Normal) {
                setTextColor(ContextCompat.getColor(context, R.color.foreground_secondary))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.foreground_secondary_inverse))
            }
        }.also { middleLayout.addView(it) }
        cardBannerView.addView(middleLayout)
        addView(cardBannerView)
    }

    /**
     * A non-null descriptor loads a bitmap by its id through DynamicResourcesUtils; a null one
     * passes false to visibleOrGone instead of loading anything.
     */
    fun setStartIcon(imageDescriptor: ResourceDescriptor?) {
        startIcon.also { imageView ->
            if (imageDescriptor != null) {
                imageView.setImageBitmap(
                    DynamicResourcesUtils.getImage(
                        imageView.context,
                        imageDescriptor.id
                    )
                )
            } else {
                startIcon.visibleOrGone(false)
            }
        }
    }

    fun setTitle(title: String?) {
        titleText.text = title
    }

    fun setBody(description: String?) {
        bodyText.text = description
    }

    /**
     * Only the first list item is shown. A null or empty list hides the line.
     */
    fun setBulletText(bulletList: ArrayList<BulletItemDescriptor>?) {
        if (bulletList.isNullOrEmpty()) {
            bulletText.visibility = View.GONE
            return
        }
        val bullet = bulletList.first()
        // All four values must be non-empty: text id, args list, first arg and icon id. For
        // example, an item with args ["3"] and both ids set gets the formatted string built with
        // "3" plus its icon. The same item with empty args hides the line.
        if (!bullet.text.id.isNullOrEmpty() && !bullet.text.args.isNullOrEmpty() && !bullet.text.args.first().isNullOrEmpty() && !bullet.bulletIcon.id.isNullOrEmpty()) {
            bulletText.text = DynamicResourcesUtils.getFormattedString(
                bulletText.context,
                bullet.text.id as String,
                bullet.text.args.first()
            )
            val image = DynamicResourcesUtils.getImageResource(
                bulletText.context,
                bullet.bulletIcon.id as String
            )
            // The resource id from getImageResource becomes the start drawable; 0 leaves top, end
            // and bottom without one.
            bulletText.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0)
        } else {
            bulletText.visibility = View.GONE
        }
    }
}
