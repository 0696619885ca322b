/*
 * Builds list row views in code: a coloured section header holding an uppercased title, a
 * full-width divider bar, and a SelectableRowComponent set up from a style, a theme and optional
 * texts, tag and images. The theme picks light or white text styles and the header background
 * colour. The style picks heading and body text styles and whether the body goes in as long text.
 * Each call builds new views and keeps no shared state.
 */
package com.ixvetix.common.ui.builders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SelectableRowComponent
import java.util.Locale

object ListItemViewBuilder {

    enum class ListItemStyle {
        ONE_LINE,
        TWO_LINE,
        WITH_PARAGRAPH
    }

    enum class ListItemTheme {
        LIGHT,
        DARK
    }

    fun generateSectionHeaderView(
        context: Context,
        title: String,
        theme: ListItemTheme = ListItemTheme.LIGHT
    ): View {
        // toInt truncates fractional dimensions to whole pixels, so 7.5 becomes 7.
        val xsmallMargin = context.resources.getDimension(R.dimen.xsmall_margin).toInt()
        val normalMargin = context.resources.getDimension(R.dimen.normal_margin).toInt()
        // Only LIGHT is matched; DARK takes the else branch, as do the other theme choices below.
        val textStyle = when (theme) {
            ListItemTheme.LIGHT -> R.style.TextStyle_Meta_Heavy_Light
            else -> R.style.TextStyle_Meta_Heavy
        }
        val headerColor = when (theme) {
            ListItemTheme.LIGHT -> R.color.white_highlighted
            else -> R.color.white_disabled
        }
        val headerView = CustomTextView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The left margin is the normal margin; top, right and bottom use the extra-small
                // one.
                setMargins(normalMargin, xsmallMargin, xsmallMargin, xsmallMargin)
            }
            setTextAppearance(context, textStyle)
            // Uppercasing uses the device default locale, so the result can differ by language, as
            // with the Turkish dotted i.
            text = title.uppercase(Locale.getDefault())
        }

        return RelativeLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundColor(ContextCompat.getColor(context, headerColor))
            addView(headerView)
        }
    }

    /**
     * A childless full-width bar whose height is the thick straight-line dimension.
     */
    fun generateListItemDivider(context: Context): View =
        RelativeLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelOffset(R.dimen.straight_line_height_thick)
            )
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.accent_quarternary
                )
            )
        }

    fun generateListItemView(
        context: Context,
        style: ListItemStyle,
        headingText: String? = null,
        bodyText: String? = null,
        componentTag: String? = null,
        showToggle: Boolean = false,
        showSpinner: Boolean = false,
        startImage: Drawable? = null,
        startImageWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        startImageHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        endImage: Drawable? = null,
        theme: ListItemTheme = ListItemTheme.LIGHT
    ): SelectableRowComponent {
        val listItemView = SelectableRowComponent(context).apply {
            // The toggle wins over the spinner: with both true, only the switch is set up and the
            // end image is hidden.
            if (showToggle) {
                setEndItemStyle(SelectableRowComponent.END_ITEM_SWITCH)
                setSwitchVisible(true)
                setEndImageVisibility(View.GONE)
            } else if (showSpinner) {
                setEndItemStyle(SelectableRowComponent.END_ITEM_IMAGE)
                setEndImageVisibility(View.VISIBLE)
            }

            setHeadingText(headingText)
            when (style) {
                // In TWO_LINE the heading style ignores the theme, and only the body style follows
                // it.
                ListItemStyle.TWO_LINE -> {
                    setHeadingTextStyle(R.style.TextStyle_Meta_Light)
                    val textStyle = when (theme) {
                        ListItemTheme.LIGHT -> R.style.TextStyle_Body_Heavy
                        else -> R.style.TextStyle_Body_Heavy_White
                    }
                    setBodyTextStyle(textStyle)
                }
                ListItemStyle.ONE_LINE -> {
                    val textStyle = when (theme) {
                        ListItemTheme.LIGHT -> R.style.TextStyle_Heading4
                        else -> R.style.TextStyle_Heading4_White
                    }
                    setHeadingTextStyle(textStyle)
                }
                else -> {
                    val textStyle = when (theme) {
                        ListItemTheme.LIGHT -> R.style.TextStyle_Heading4
                        else -> R.style.TextStyle_Heading4_White
                    }
                    setHeadingTextStyle(textStyle)
                    setBodyTextStyle(R.style.TextStyle_Compact_Light)
                }
            }

            // A null body leaves the row's body text as it was.
            if (bodyText != null) {
                when (style) {
                    ListItemStyle.WITH_PARAGRAPH -> setLongBodyText(bodyText)
                    else -> setBodyText(bodyText)
                }
            }

            if (componentTag != null) {
                setComponentTag(componentTag)
            }

            if (startImage != null) {
                setStartImage(startImage)
                setStartImageVisibility(View.VISIBLE)
                // Width and height default to WRAP_CONTENT and are applied only when a start image
                // is given.
                setStartImageSize(startImageWidth, startImageHeight)
            }

            // This runs after the toggle setup, so an end image makes the end image visible again
            // even when showToggle hid it.
            if (endImage != null) {
                setEndImage(endImage)
                setEndImageVisibility(View.VISIBLE)
            }
        }

        return listItemView
    }
}
