/*
 * Builds a product grid card with the image in the card's accessory slot and a bottom-aligned text
 * column holding the name, a price row and a promotion label, plus a shimmer overlay for the
 * loading state. Callers fill the card through the setters. setImageUrl records the requested URL
 * and loads the bitmap in a coroutine, and a result is applied only if that URL is still current.
 * clearImage cancels the pending load and resets that URL. The inner shimmer class builds an
 * opaque bitmap with transparent rounded holes laid out over the image and text areas.
 */
package com.ixvetix.home.personalproductfeed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.ixvetix.common.ui.extensions.toCurrencyString
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.builder.SpaceViewBuilder
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.cards.BaseListCardView
import com.ixvetix.core.platform.locale.LocaleUtils
import com.ixvetix.home.R
import com.ixvetix.home.util.ImageLoader
import com.ixvetix.home.view.PromotionLabelView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Passed as the granularity argument to setAutoSizeText for the struck-through price.
 */
private const val TEXT_AUTOSIZE_GRANULARITY = 1
/**
 * Used as both minLines and maxLines, so each price view is exactly one line tall.
 */
private const val PRICE_LINES = 1
private const val PRODUCT_NAME_ALLOCATED_LINES = 3

class ProductGridCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseListCardView(context, attrs, defStyleAttr) {

    private val productNameView: CustomTextView
    private val priceView: CustomTextView
    private val strikeThroughPriceView: CustomTextView
    private val promotionLabelView: PromotionLabelView
    private val overlapLoadingView: ProductGridCardShimmerView
    /**
     * URL of the latest setImageUrl request, or null after clearImage; the coroutine compares
     * against it to drop stale results.
     */
    private var imageURL: String? = null

    internal val imageView: ImageView

    init {
        productNameView = TextViewBuilder.buildCustomTextView(
            context,
            R.color.foreground_primary,
            1,
            R.style.TextStyle_Compact_Heavy,
            PRODUCT_NAME_ALLOCATED_LINES,
            PRODUCT_NAME_ALLOCATED_LINES,
            Gravity.BOTTOM or Gravity.START
        )

        priceView = CustomTextView(context).apply {
            maxLines = PRICE_LINES
            minLines = PRICE_LINES
            isClickable = false
            setTextAppearance(context, R.style.TextStyle_Compact)
            setTextColor(ContextCompat.getColor(context, R.color.foreground_primary))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        strikeThroughPriceView = CustomTextView(context).apply {
            maxLines = PRICE_LINES
            minLines = PRICE_LINES
            isClickable = false
            ellipsize = TextUtils.TruncateAt.END
            setTextAppearance(context, R.style.TextStyle_Compact)
            setTextColor(ContextCompat.getColor(context, R.color.text_light))
            setAutoSizeText(
                dimensionPixelSize(R.dimen.text_micro),
                dimensionPixelSize(R.dimen.text_compact_size),
                TEXT_AUTOSIZE_GRANULARITY,
                0
            )
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Starts INVISIBLE rather than GONE, so the label's row keeps its height even before a
        // promotion is set.
        promotionLabelView = PromotionLabelView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            visibility = View.INVISIBLE
        }

        // Hidden until setLoadingViewVisibility(true); it matches the parent so it can cover the
        // whole card.
        overlapLoadingView = ProductGridCardShimmerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            visibility = View.GONE
        }

        // Square view sized from ppf_grid_card_image_size with a minimum height of
        // base_card_view_height; FIT_XY stretches the bitmap to fill it regardless of aspect
        // ratio.
        imageView = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                dimensionPixelSize(R.dimen.ppf_grid_card_image_size),
                dimensionPixelSize(R.dimen.ppf_grid_card_image_size)
            )
            minimumHeight = resources.getDimensionPixelSize(R.dimen.base_card_view_height)
            scaleType = ImageView.ScaleType.FIT_XY
        }

        setCardSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        centerAccessoryView(imageView)

        val relContainer = RelativeLayout(context)
        // Aligned to the parent's bottom, so spare card height appears above the name rather than
        // below the promotion label.
        val textContainer = LinearLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
            orientation = LinearLayout.VERTICAL
            addView(SpaceViewBuilder.buildSpace8dp(context))
            addView(productNameView)
            addView(SpaceViewBuilder.buildSpace8dp(context))
            addView(LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER_VERTICAL
                orientation = LinearLayout.HORIZONTAL
                addView(priceView)
                addView(SpaceViewBuilder.buildSpace4dp(context, false))
                addView(strikeThroughPriceView)
            })
            addView(SpaceViewBuilder.buildSpace8dp(context))
            addView(promotionLabelView)
        }
        relContainer.addView(textContainer)
        contentViewLinear(relContainer)
        // Added after the text content, so the shimmer is the last child and draws on top of it.
        contentView.addView(overlapLoadingView)
    }

    fun setLoadingViewVisibility(isVisible: Boolean) = overlapLoadingView.visibleOrGone(isVisible)

    fun setProductName(value: String) {
        productNameView.text = value
    }

    fun setImageUrl(url: String) {
        imageURL = url
        // Runs on the main dispatcher, so the imageURL check and the view updates happen on the UI
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            val bitmap = ImageLoader.tryBitmapFromURL(url)
            // If setImageUrl("A") is followed by setImageUrl("B") before A finishes, then imageURL
            // is "B" and A's bitmap is ignored; after clearImage, imageURL is null and every
            // pending result is ignored.
            if (bitmap != null && imageURL == url) {
                val size = resources.getDimensionPixelSize(R.dimen.base_card_view_height)
                // Rescales to a square of base_card_view_height pixels without filtering before
                // handing the bitmap to the view.
                imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, size, size, false))
            }
        }
    }

    fun clearImage() {
        // Cancels only the most recent request, and that one is the only request whose result
        // could still be applied.
        imageURL?.let { url -> ImageLoader.cancelBitmapFromURL(url) }
        imageURL = null
        imageView.setImageDrawable(null)
    }

    fun setPrice(currencyCode: String, originalPrice: Double, discountedPrice: Double?) {
        val currentLocale = LocaleUtils.getLocaleFromStoredLanguageTag(context)
        // A null or exactly 0.0 discount means there is no discount, so only the original price is
        // shown. For example, original 20.0 and discounted 15.0 put 15.0 in the main view and 20.0
        // struck through beside it.
        if (discountedPrice == null || discountedPrice == 0.0) {
            priceView.text = originalPrice.toCurrencyString(currencyCode, currentLocale)
            strikeThroughPriceView.visibleOrGone(false)
        } else {
            priceView.text = discountedPrice.toCurrencyString(currencyCode, currentLocale)
            strikeThroughPriceView.visibleOrGone(true)
            strikeThroughPriceView.text = originalPrice.toCurrencyString(currencyCode, currentLocale)
            // ORing keeps the view's other paint flags, and setting the strike flag again on later
            // calls leaves it unchanged.
            strikeThroughPriceView.paintFlags = strikeThroughPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    fun setPromotion(string: String? = null) {
        // Null, empty and whitespace-only strings all hide the label; otherwise it is shown before
        // its text is set.
        if (string != null && string.isNotBlank()) {
            promotionLabelView.visibleOrInvisible(true)
            promotionLabelView.setLabelText(string)
        } else {
            promotionLabelView.visibleOrInvisible(false)
        }
    }

    /**
     * Reads the same dimension used for imageView's width and height.
     */
    val imageSizeInPixels: Int
        get() = dimensionPixelSize(R.dimen.ppf_grid_card_image_size)

    /**
     * Animates alpha to 0 and, only when the animation ends, applies the requested visibility and
     * then calls completion. Alpha stays at 0 afterwards, so fadeInAnimation must be used to show
     * the card again.
     */
    fun fadeOutAnimation(visibility: Int = View.INVISIBLE, completion: (() -> Unit)? = null) {
        animate()
            .alpha(0f)
            .setDuration(context.resources.getInteger(R.integer.animation_timing_medium).toLong())
            .withEndAction {
                this.visibility = visibility
                completion?.invoke()
            }
    }

    fun fadeInAnimation(completion: (() -> Unit)? = null) {
        // Resetting alpha to 0 before making the view visible makes the fade always start from
        // transparent, even after a partial or finished fade-out.
        this.alpha = 0f
        this.visibility = View.VISIBLE

        animate()
            .alpha(1f)
            .setDuration(context.resources.getInteger(R.integer.animation_timing_medium).toLong())
            .withEndAction { completion?.invoke() }
    }

    /**
     * Inner so it can read the outer card's width and height when building its bitmap.
     */
    inner class ProductGridCardShimmerView(context: Context) : ShimmerView(context) {
        private val innerSpacing: Float = dimensionPixelSize(R.dimen.ppf_grid_card_inner_spacing).toFloat()
        private val imageSize: Float = dimensionPixelSize(R.dimen.ppf_grid_card_image_size).toFloat()
        private val spaceSize: Float = dimensionPixelSize(R.dimen.xsmall_margin).toFloat()
        private val cornerRadius: Float = dimensionPixelSize(R.dimen.ppf_grid_card_loading_corner_radius).toFloat()
        private val textSize: Float = dimensionPixelSize(R.dimen.text_compact_size).toFloat()

        init {
            maskCornerRadius = cornerRadius
        }

        // Opaque mask with rounded cut-outs for the image and the three text lines.
        override fun getItemBitmap(w: Int, h: Int): Bitmap {
            // Sized from the outer card rather than the w and h parameters; ALPHA_8 stores only
            // alpha, which is all a mask needs.
            val bitmap = Bitmap.createBitmap(
                this@ProductGridCardView.width,
                this@ProductGridCardView.height,
                Bitmap.Config.ALPHA_8
            )
            val canvas = Canvas(bitmap)
            // Starts fully opaque everywhere.
            canvas.drawColor(Color.argb(255, 0, 0, 0))
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = Color.argb(0, 0, 0, 0)
            // With DST_IN and a paint alpha of 0, the destination alpha is multiplied by 0, so
            // each drawn rounded rect becomes a transparent hole.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // The image hole is inset by innerSpacing on the left, right and top, and it is
            // imageSize tall.
            val rect = RectF(innerSpacing, innerSpacing, canvas.width - innerSpacing, innerSpacing + imageSize)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

            // Each text hole starts spaceSize below the previous hole and is textSize tall. This
            // first one is also shortened by spaceSize on the right.
            rect.set(rect.left, rect.bottom + spaceSize, rect.right - spaceSize, rect.bottom + spaceSize + textSize)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

            // Keeps the previous right edge, so the second line is as wide as the first.
            rect.set(rect.left, rect.bottom + spaceSize, rect.right, rect.bottom + spaceSize + textSize)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

            // Shortened by a further imageSize/2. With width 300, innerSpacing 16, imageSize 200,
            // spaceSize 4 and textSize 14, the holes span x 16–284, y 16–216, then x 16–280, y
            // 220–234, then x 16–280, y 238–252, then x 16–180, y 256–270.
            rect.set(rect.left, rect.bottom + spaceSize, rect.right - (imageSize / 2), rect.bottom + spaceSize + textSize)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

            return bitmap
        }
    }
}
