/*
 * Callbacks for a modal menu: an item chosen by index, or the menu cancelled.
 */
package com.ixvetix.common.ui.modal.menu.component

interface ModalMenuClickListener {
    fun onModalMenuItemSelected(index: Int)
}

interface ModalMenuCancelListener {
    fun onModalMenuCancelled()
}
