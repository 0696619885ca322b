package com.ixvetix.common.ui.dashboard

import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Contract for a screen that holds fragment items keyed by string IDs, plus a single banner and
 * toast. Callers use the same ID to add, remove and scroll to an item.
 */
interface Dashboard {
    /**
     * Sets the listener for user interactions.
     */
    fun setStateListener(listener: DashboardStateListener)

    fun getStateListener(): DashboardStateListener?

    /**
     * Removes the item with the given ID.
     */
    fun removeItem(itemId: String)

    /**
     * Add view as an item in the dashboard.
     */
    fun addItem(item: Fragment, itemId: String)

    /**
     * Scrolls the content to the given item.
     */
    fun scrollToItem(itemId: String)

    /**
     * Shows the view as a banner for the dashboard.
     */
    fun showBanner(banner: View, isAnimated: Boolean = false)

    /**
     * Hides the banner.
     */
    fun hideBanner(isAnimated: Boolean = false)


    /**
     * Shows a toast on top of the dashboard
     */
    fun showToast(
        icon: Drawable? = null,
        animationKey: String? = null,
        message: String? = null,
        onToastClicked: (() -> Unit)? = null
    )

    /**
     * Dismiss toast, if shown.
     */
    fun dismissToast()
}
