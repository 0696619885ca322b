/*
 * Lets a block tell its list that its selection changed.
 */
package com.ixvetix.common.ui.view.contentblocks

interface InternalContentBlockListListener {
    fun onContentBlockSelectionChanged(isSelected: Boolean)
}
