package com.ixvetix.home.fragments

import android.view.View
import androidx.annotation.DrawableRes

/**
 * The interface for fragment to perform setting actions to child floating button and help button.
 */
interface FloatingViewHandler {
    /**
     * Sets the visibility of the floating Button.
     * @param isVisible A Boolean indicates the show or hide of the button.
     */
    fun setFloatingButtonVisibility(isVisible: Boolean)

    /**
     * Sets the visibility of the help Button.
     * @param isVisible A Boolean indicates the show or hide of the button.
     */
    fun setHelpButtonVisibility(isVisible: Boolean)

    /**
     * Sets the click action of the floating Button.
     * @param listener The action when the button is clicked.
     */
    fun setFloatingButtonOnClickListener(listener: View.OnClickListener)

    /**
     * Sets the label and icon of the floating Button.
     * @param text The button display label.
     * @param iconId The icon of the button.
     */
    fun setFloatingButtonTextAndIcon(text: String, @DrawableRes iconId: Int)

    /**
     * Sets the click action of the help Button.
     * @param listener The action when the button is clicked.
     */
    fun setHelpButtonOnClickListener(listener: View.OnClickListener)
}
