package com.ixvetix.common.ui.view.row.component

import androidx.annotation.DrawableRes

/**
 * Navigation rows extend the shared contract with a start-side title icon.
 */
interface AppMainNavigationRowComponent : AppMainRowComponent {
    fun setIcon(@DrawableRes icon: Int)
}
