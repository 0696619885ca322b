/*
 * Bundles an optional string predicate with guidance presentation (message, icon, tint, text
 * styles, indicator color) and callbacks for icon clicks and failure. The constructor is private,
 * so every instance comes from a companion builder. Each builder fills a different subset of
 * fields and leaves the rest at the constructor defaults. All five builders set
 * isRealTimeValidating to true unless the custom builder's caller passes false.
 */
package com.ixvetix.common.ui.view.textinput

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.view.CustomEditTextView

/**
 * requireFocus defaults to null rather than false, so a builder can leave it unset or set it
 * explicitly; both colors default to color resources.
 */
class TextInputValidator private constructor(
    val guidanceMessage: String? = null,
    val guidanceIcon: Int? = null,
    val guidanceTintColor: Int = R.color.foreground_tertiary,
    val guidanceStyle: Int? = null,
    val onGuidanceIconClicked: ((CustomEditTextView) -> Unit)? = null,
    val isRealTimeValidating: Boolean = false,
    val requireFocus: Boolean? = null,
    val validate: ((String) -> Boolean)? = null,
    val onValidationFailed: (() -> Unit)? = null,
    val defaultTextStyle: Int? = null,
    val activeTextStyle: Int? = null,
    val indicatorColor: Int = R.color.foreground_secondary
) {

    companion object {

        /**
         * Sets no predicate, so validate stays null; guidanceIcon defaults to 0 rather than null,
         * and this is the only builder that sets defaultTextStyle and activeTextStyle.
         */
        fun buildDefaultValidator(
            guidanceMessage: String? = null,
            guidanceIcon: Int = 0,
            onGuidanceIconClicked: ((CustomEditTextView) -> Unit)? = null
        ): TextInputValidator =
            TextInputValidator(
                guidanceMessage = guidanceMessage,
                guidanceIcon = guidanceIcon,
                onGuidanceIconClicked = onGuidanceIconClicked,
                isRealTimeValidating = true,
                defaultTextStyle = R.style.TextStyle_Body_Heavy_Tertiary,
                activeTextStyle = R.style.TextStyle_Body_Heavy
            )

        /**
         * The predicate is true only for empty input: "" gives true, "a" gives false. The icon
         * click clears the view's text, and the safe call does nothing when text is null.
         */
        fun buildEmptyValidator(): TextInputValidator =
            TextInputValidator(
                guidanceIcon = R.drawable.cancel_icon_grey,
                onGuidanceIconClicked = { it.text?.clear() },
                isRealTimeValidating = true,
                requireFocus = true,
                validate = { it.isEmpty() }
            )

        /**
         * The comparison is strict: with maxSize 10, a 9-character string gives true and a
         * 10-character string gives false.
         */
        fun buildMaxSizeValidator(
            maxSize: Int,
            guidanceMessage: String? = null,
            guidanceIcon: Int? = null,
            onFailed: (() -> Unit)? = null
        ): TextInputValidator =
            TextInputValidator(
                guidanceMessage = guidanceMessage,
                guidanceIcon = guidanceIcon,
                isRealTimeValidating = true,
                requireFocus = true,
                validate = { it.length < maxSize },
                onValidationFailed = onFailed
            )

        /**
         * The bound is inclusive: with minSize 3, "ab" gives false and "abc" gives true.
         * requireFocus is set to false, and no guidance message or icon is set.
         */
        fun buildMinSizeValidator(
            minSize: Int,
            onFailed: (() -> Unit)? = null
        ): TextInputValidator =
            TextInputValidator(
                isRealTimeValidating = true,
                requireFocus = false,
                validate = { it.length >= minSize },
                onValidationFailed = onFailed
            )

        /**
         * Passes the caller's choices through. Here the tint defaults to semiotic_error instead of
         * the constructor's foreground_tertiary, and requireFocus stays null unless given.
         */
        fun buildCustomValidator(
            isRealTimeValidating: Boolean = true,
            validate: (String) -> Boolean,
            guidanceMessage: String? = null,
            guidanceIcon: Int? = null,
            guidanceTintColor: Int = R.color.semiotic_error,
            indicatorColor: Int = R.color.foreground_secondary,
            onFailed: (() -> Unit)? = null,
            requireFocus: Boolean? = null
        ): TextInputValidator =
            TextInputValidator(
                guidanceMessage = guidanceMessage,
                guidanceIcon = guidanceIcon,
                guidanceTintColor = guidanceTintColor,
                isRealTimeValidating = isRealTimeValidating,
                requireFocus = requireFocus,
                validate = validate,
                onValidationFailed = onFailed,
                indicatorColor = indicatorColor
            )
    }
}
