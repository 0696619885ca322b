/*
 * Formats Int, Long and Float values as text through one private helper, which uses a default
 * DecimalFormat or, for the Percent style, the default locale's percent format. The
 * formatter-based overloads also pass the formatter's maximum fraction digits, and a null
 * formatter makes both the style and the digit limit null.
 */
package com.ixvetix.home.util

import com.ixvetix.core.NumberFormatHandler
import com.ixvetix.core.NumberFormatter
import com.ixvetix.core.NumberStyle
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * This class handles formatting one numerical value with specified style.
 */
class NumberFormatHandlerImpl : NumberFormatHandler() {
    override fun formatInt(value: Int, numberStyle: NumberStyle?): String {
        return formatNumber(value, numberStyle)
    }

    override fun formatIntWithFormatter(value: Long, formatter: NumberFormatter?): String {
        return formatNumber(value, formatter?.style, formatter?.maximumFractionalDigits)
    }

    override fun formatFloatWithFormatter(value: Float, formatter: NumberFormatter?): String {
        return formatNumber(value, formatter?.style, formatter?.maximumFractionalDigits)
    }

    private fun formatNumber(value: Number, numberStyle: NumberStyle?, maximumFractionDigits: Int? = null): String {
        var formattedNumber: Number = value
        var numberFormat: NumberFormat = DecimalFormat()

        if (numberStyle == NumberStyle.Percent) {
            // The input counts as a whole percentage: 25 becomes 0.25, which the percent format
            // shows as 25% in an English locale.
            formattedNumber = value.toDouble() / 100f
            numberFormat = NumberFormat.getPercentInstance(Locale.getDefault())
        }

        // Applied only when a limit is given, so formatInt keeps the format's default fraction
        // digits.
        if (maximumFractionDigits != null) {
            numberFormat.maximumFractionDigits = maximumFractionDigits
        }

        return numberFormat.format(formattedNumber)
    }

}
