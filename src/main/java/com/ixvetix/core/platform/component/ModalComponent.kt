/*
 * Declares a lookup for a component's modal bottom fragment by tag.
 */
package com.ixvetix.core.platform.component

import com.ixvetix.common.ui.navigation.stack.ModalFlowRootBottomFragment

interface ModalComponent {
    fun getModalFragment(tag: String): ModalFlowRootBottomFragment?
}
