/*
 * Builds display text from format strings, filling specifiers such as %s in list order. Arguments
 * are either string resources or HTML-wrapped strings that get a font color or bold tag.
 * Html.fromHtml then turns the markup into a styled Spannable.
 */
@file:JvmName("StringUtils")

package com.ixvetix.home.util

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString

import com.ixvetix.core.ColorDescriptor

/**
 * Each int is looked up as a string resource and fills the format in order, e.g. "%s - %s" with
 * two ids gives both texts joined by a dash.
 */
fun Context.formatRes(format: String, vararg args: Int): String {
    val ss = args.map { this.getString(it) }.toTypedArray()
    return String.format(format, *ss)
}

fun Context.formatResWithColors(format: String, strings: ArrayList<String>, colors: ArrayList<String>): Spannable {
    val ss = strings
        .zip(colors) { string: String, color: String ->
            var modifiedString = string

            // An empty color leaves the string plain; zip pairs by position, so the result has as
            // many arguments as the shorter list.
            if (!color.isNullOrEmpty()) {
                val hexColor = ColorUtils.getColorForId(this, color)
                modifiedString = "<font color=\"$hexColor\">$modifiedString</font>"
            }

            modifiedString
        }
        .toTypedArray()
    val cs: CharSequence = Html.fromHtml(String.format(format, *ss))
    return SpannableString(cs)
}

fun Context.formatResWithColorDescriptors(format: String, strings: ArrayList<String>, colorDescriptors: ArrayList<ColorDescriptor>): Spannable {
    val ss = strings
        .zip(colorDescriptors) { string, colorDescriptor ->
            var modifiedString = string

            // Same pairing as the color-id variant, but the color comes from the descriptor, and
            // an empty descriptor value leaves the string plain.
            if (!colorDescriptor.value.isNullOrEmpty()) {
                val hexColor = ColorUtils.getPlatformColor(this, colorDescriptor)
                modifiedString = "<font color=\"$hexColor\">$modifiedString</font>"
            }

            modifiedString
        }
        .toTypedArray()
    val cs: CharSequence = Html.fromHtml(String.format(format, *ss))
    return SpannableString(cs)
}

fun Context.formatStringWithTextStyle(format: String, args: ArrayList<String>, textStyles: ArrayList<String>): Spannable {
    var formattedArgs: List<String> = args

    // With no styles the arguments pass through unchanged; otherwise each is paired by position
    // and only BodyHeavy adds bold tags.
    if (textStyles.isNotEmpty()) {
        formattedArgs = args.zip(textStyles) { arg, textStyle ->
            if (textStyle == "BodyHeavy") {
                "<b>$arg</b>"
            }
            else {
                arg
            }
        }
    }

    // Blank lines become paragraph breaks, e.g. "A\n\nB" turns into <p>A</p><p>B</p> before
    // formatting; otherwise the whole format is one paragraph.
    if (format.contains("\n\n")) {
        val formattedFormat = "<p>${format.replace("\n\n", "</p><p>")}</p>"
        val ss = formattedArgs.toTypedArray()
        val cs: CharSequence = Html.fromHtml(String.format(formattedFormat, *ss))
        return SpannableString(cs)
    }
    else {
        val ss = formattedArgs.toTypedArray()
        val cs: CharSequence = Html.fromHtml(String.format("<p>$format</p>", *ss))
        return SpannableString(cs)
    }
}
