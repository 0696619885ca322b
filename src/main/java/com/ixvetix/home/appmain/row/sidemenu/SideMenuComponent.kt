/*
 * Declares what a side menu exposes: background color, logo image, click action and accessibility
 * text, a version label, visibility, and the container that holds menu entries.
 */
package com.ixvetix.home.appmain.row.sidemenu

import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface SideMenuComponent {
    fun setSideMenuColor(@ColorRes colorRes: Int)
    fun setSideMenuLogo(@DrawableRes logoRes: Int)
    fun setSideMenuLogoClickAction(action: () -> Unit)
    fun setAppVersion(appVersion: String)
    fun setAccessibilityTextForLogo(accessibilityText: String)
    fun setAccessibilityHintForLogo(accessibilityHint: String)
    fun setShow(isShow: Boolean)
    fun getComponentsViewContainer(): LinearLayout
}
