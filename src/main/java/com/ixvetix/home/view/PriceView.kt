/*
 * Shows an amount as a currency string and, when a discount is given, shows the discounted amount
 * with the original amount struck through. The constructor inflates the layout, binds both text
 * views and applies optional colours from XML. After that, setPrice decides on each call which
 * views are visible, and the style setters can change either text's appearance at any time.
 */
package com.ixvetix.home.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.toCurrencyString
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.platform.locale.LocaleUtils
import com.ixvetix.home.R
import android.widget.LinearLayout

@Suppress("unused")
class PriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val priceTextView: CustomTextView
    private val oldPriceTextView: CustomTextView

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_price, this
        )

        priceTextView = getViewOrError(R.id.priceTextView)
        oldPriceTextView = getViewOrError(R.id.oldPriceTextView)

        // Colours are read only when the view is inflated from XML. Because of the hasValue
        // checks, the Color.BLACK fallback is never used, so an unset attribute keeps the layout's
        // own colour.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.PriceView)

            // attribute indices within R.styleable.PriceView
            if (attributes.hasValue(1)) {
                priceTextView.setTextColor(
                    attributes.getColor(
                        1, Color.BLACK
                    )
                )
            }

            if (attributes.hasValue(0)) {
                oldPriceTextView.setTextColor(
                    attributes.getColor(
                        0, Color.BLACK
                    )
                )
            }

            // The TypedArray must be recycled once both colours are read so the framework can
            // reuse it.
            attributes.recycle()
        }
    }

    fun setPriceStyle(@StyleRes style: Int) {
        priceTextView.setTextAppearance(style)
    }

    fun setOldPriceStyle(@StyleRes style: Int) {
        oldPriceTextView.setTextAppearance(style)
    }

    fun setPrice(currencyCode: String, originalPrice: Double? = null, discountedPrice: Double? = null) {

        // A blank currency, a missing original price, or an original price of exactly 0.0 hides
        // this view and both texts, and nothing is formatted.
        if (currencyCode.isBlank() || originalPrice == null || originalPrice == 0.0) {
            priceTextView.visibleOrGone(false)
            oldPriceTextView.visibleOrGone(false)
            this.visibleOrGone(false)
            return
        }

        // The locale is looked up again on every call, so a changed stored language shows on the
        // next setPrice.
        val locale = LocaleUtils.getLocaleFromStoredLanguageTag(context)

        this.visibleOrGone(true)
        priceTextView.visibleOrGone(true)

        // Example: setPrice("EUR", 20.0, 15.0) shows 15.0 as the main price and 20.0 struck
        // through. A discount of null or 0.0 shows only 20.0 and hides the old price.
        if (discountedPrice != null && discountedPrice != 0.0) {
            priceTextView.text = discountedPrice.toCurrencyString(currencyCode, locale)
            oldPriceTextView.visibleOrGone(true)
            oldPriceTextView.text = originalPrice.toCurrencyString(currencyCode, locale)
            oldPriceTextView.paintFlags = oldPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            priceTextView.text = originalPrice.toCurrencyString(currencyCode, locale)
            oldPriceTextView.visibleOrGone(false)
        }
    }
}
