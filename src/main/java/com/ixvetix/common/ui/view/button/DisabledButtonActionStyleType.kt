package com.ixvetix.common.ui.view.button

/**
 *
 *  A type defining how a view will reflect a disabled or enabled state
 *  on-click.
 *
 *  Possible values:
 *  - **0** -> *ALERT*
 *  - **1** -> *TOAST*
 *
 *
 */
enum class DisabledButtonActionStyleType {
    /**
     *
     * If a button was clicked while disabled, an alert will be displayed.
     *
     */
    ALERT,
    /**
     *
     * If a button was clicked, while disabled, a toast notification will appear.
     *
     */
    TOAST
}
