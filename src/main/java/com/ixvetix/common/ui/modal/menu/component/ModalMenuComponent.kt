package com.ixvetix.common.ui.modal.menu.component

import android.view.View
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor

/**
 * The content of a modal menu: a title, a description, and either a list of items or a custom
 * view.
 */
interface ModalMenuComponent {
    fun setTitle(title: String)
    fun setTitleAccessibilityDescriptor(descriptor: AccessibilityDescriptor?)
    fun setDescription(description: String)
    fun setAdapter(adapter: ModalMenuAdapter)
    fun setCustomView(view: View)

    /**
     * Taps on the items are no longer reported.
     */
    fun removeAllItemListeners()
}
