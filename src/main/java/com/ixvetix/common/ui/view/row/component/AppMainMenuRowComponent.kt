package com.ixvetix.common.ui.view.row.component

/**
 * Menu row type that adds nothing to AppMainRowComponent's contract.
 */
interface AppMainMenuRowComponent : AppMainRowComponent
