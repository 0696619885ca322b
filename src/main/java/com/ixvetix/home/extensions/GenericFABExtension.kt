/*
 * Builds a primary-styled ButtonComponent from a ButtonDescriptor to serve as a floating action
 * button pinned to the bottom end of a RelativeLayout. The descriptor supplies the label and icon
 * name, and the caller supplies the click action. Each call creates a new view with a fresh id.
 * The layout rules only take effect once the caller adds the view to a RelativeLayout.
 */
package com.ixvetix.home.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.ButtonDescriptor
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

fun ButtonDescriptor.generateFAB(context: Context, callBack: () -> Unit): ButtonComponent =
    ButtonComponent(
        ContextThemeWrapper(context, R.style.ButtonComponentStyle_Primary)
    ).apply button@{
        id = View.generateViewId()

        text = title
        // The title doubles as the accessibility description.
        contentDescription = title

        isEnabled = true

        val image = DynamicResourcesUtils.getImage(context, iconName)
        val bitmapDrawable = BitmapDrawable(context.resources, image)
        bitmapDrawable.setTint(ContextCompat.getColor(context, R.color.background_primary))
        // SRC_ATOP keeps the bitmap's alpha, so only its visible pixels take the
        // background_primary color.
        bitmapDrawable.setTintMode(PorterDuff.Mode.SRC_ATOP)
        // The icon sits at the start side: left in left-to-right layouts, right in right-to-left
        // ones.
        setCompoundDrawablesRelativeWithIntrinsicBounds(bitmapDrawable, null, null, null)

        setOnClickListener {
            // The callback runs through SingleClickHelper.onClick, not directly from the listener.
            SingleClickHelper.onClick {
                callBack()
            }
        }

        compoundDrawablePadding = this.getSmallMargin()

        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            // The button label is needed because inside this apply `this` is the LayoutParams,
            // while the margins are measured from the button view.
            marginEnd = this@button.getNormalMargin()
            topMargin = this@button.getSmallMargin()
            bottomMargin = this@button.getSmallMargin()
        }
    }
