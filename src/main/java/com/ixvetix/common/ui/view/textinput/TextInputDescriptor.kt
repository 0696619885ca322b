/*
 * Immutable settings for one text input: validators, starting value, optional hint, listener and
 * length limit.
 */
package com.ixvetix.common.ui.view.textinput

import java.util.ArrayList

data class TextInputDescriptor constructor(
    val validators: ArrayList<TextInputValidator>,
    val value: String = "",
    val hint: String? = null,
    val listener: TextInputListener? = null,
    val maxLength: Int? = null
)
