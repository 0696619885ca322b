/*
 * Callback that reports the new boolean value of the toggle at a given row index.
 */
package com.ixvetix.home.ui.mission

interface ToggleClickListener {
    fun onToggled(rowIndex: Int, value: Boolean)
}
