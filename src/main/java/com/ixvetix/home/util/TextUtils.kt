/*
 * Converts HTML into styled text and maps text style ids to dimension sizes. fromHtml swaps each
 * parsed BulletSpan for an ImprovedBulletSpan built from pixel sizes that dip computes.
 */
package com.ixvetix.home.util

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.util.TypedValue

import com.ixvetix.home.R

import kotlin.text.removeSuffix

object TextUtils {

    fun fromHtml(context: Context, html: String): CharSequence {
        val htmlText = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        val spannableStringBuilder = SpannableStringBuilder(htmlText)
        // Each new bullet reuses the start and end of the span it replaces, so it covers the same
        // range.
        spannableStringBuilder.getSpans(0, spannableStringBuilder.length, BulletSpan::class.java).forEach {
            val start = spannableStringBuilder.getSpanStart(it)
            val end = spannableStringBuilder.getSpanEnd(it)
            spannableStringBuilder.removeSpan(it)
            spannableStringBuilder.setSpan(ImprovedBulletSpan(dip(context, 3), dip(context, 8)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Only a trailing "\n\n" is removed; text ending any other way is returned as is.
        return spannableStringBuilder.removeSuffix("\n\n")
    }

    /**
     * Converts density-independent pixels to whole pixels by truncating, e.g. 3 at density 2.5
     * gives 7.5, returned as 7.
     */
    private fun dip(context: Context, dimension: Int): Int {
        return TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension.toFloat(), context.resources.displayMetrics)
            .toInt()
    }

    fun getTextSize(context: Context, styleId: String): Float {
        // Only Body, Meta and Heading2 are mapped; any other id throws an AssertionError.
        return when (styleId) {
            "Body" -> context.resources.getDimension(R.dimen.text_body_size)
            "Meta" -> context.resources.getDimension(R.dimen.text_meta)
            "Heading2" -> context.resources.getDimension(R.dimen.text_heading2)
            else -> throw AssertionError("Unhandled TextStyleId $styleId")
        }
    }
}
