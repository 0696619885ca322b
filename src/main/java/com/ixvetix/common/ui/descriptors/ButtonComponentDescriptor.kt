/*
 * Holds the settings that generateView uses to build a themed button: title, style resource,
 * enabled look, clickability and click action.
 */
package com.ixvetix.common.ui.descriptors

import androidx.annotation.StyleRes
import com.ixvetix.common.ui.R

data class ButtonComponentDescriptor(
        val title: String,
        /** @see [ButtonComponent] */
        @StyleRes
        val style: Int = R.style.ButtonComponentStyle_Primary,
        val isButtonEnabled: Boolean = true,
        val isButtonClickable: Boolean = true,
        val onClickAction: (() -> Unit)? = null
)
