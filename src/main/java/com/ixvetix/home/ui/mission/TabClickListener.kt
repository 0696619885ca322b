/*
 * Callback for a tab picked by its row index and its value index within that row.
 */
package com.ixvetix.home.ui.mission

interface TabClickListener {
    fun onTabClicked(rowIndex: Int, valueIndex: Int)
}
