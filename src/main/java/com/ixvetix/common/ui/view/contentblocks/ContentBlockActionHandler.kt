/*
 * Callbacks for content block events; every method has a default body, so implementers override
 * only the ones they need.
 */
package com.ixvetix.common.ui.view.contentblocks

interface ContentBlockActionHandler {

    // block

    /**
     * @return *shouldChange*
     */
    fun onPreSelectionChanged(): Boolean {
        // By default, every selection change is allowed to go ahead.
        return true
    }

    fun onSelectionValueChanged(isSelected: Boolean) {}

    fun onSelectionIndexChanged(index: Int) {}

    // more button

    fun onMoreClickAction() {}

    fun onBlockClickAction() {}
}
