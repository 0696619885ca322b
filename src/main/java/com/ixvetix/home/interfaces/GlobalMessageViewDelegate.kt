/*
 * Lets a view show or hide a banner row and show or dismiss a toast; the two toast methods default
 * to doing nothing.
 */
package com.ixvetix.home.interfaces

import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.ResourceDescriptor

interface GlobalMessageViewDelegate {
    fun presentBanner(banner: SelectableRowComponent?, isVisible: Boolean)
    fun presentToast(media: ResourceDescriptor?, message: String?, requestFocusItem: String?) {}
    fun dismissToast() {}
}
