/*
 * A callback pair for a main menu component opening and closing.
 */
package com.ixvetix.common.ui.view

interface MainMenuComponentListener {
    fun onOpened()
    fun onClosed()
}
