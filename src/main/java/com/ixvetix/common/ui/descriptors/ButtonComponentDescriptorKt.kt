/*
 * Turns a ButtonComponentDescriptor into a ButtonComponent themed with its style, sized by default
 * to full width and wrapped height, with its clicks routed through SingleClickHelper.
 */
@file:JvmName("ButtonComponentDescriptorKt")

package com.ixvetix.common.ui.descriptors

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.view.ButtonComponent

fun ButtonComponentDescriptor.generateView(context: Context, params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) = ButtonComponent(
        ContextThemeWrapper(context, style)
).apply {
    text = title
    contentDescription = title
    layoutParams = params
    // The enabled flag only sets the alpha here, 1 or 0.3; whether the button takes clicks is
    // controlled separately below.
    alpha = if (isButtonEnabled) 1f else 0.3f
    isClickable = isButtonClickable
    if (isButtonClickable) {
        setOnClickListener {
            SingleClickHelper.onClick {
                onClickAction?.invoke()
            }
        }
    }
}
