package com.ixvetix.common.ui.view.contentblocks

interface ContentBlockActionHandler {

    // block

    /**
     * @return *shouldChange*
     */
    @JvmDefault
    fun onPreSelectionChanged(): Boolean {
        // Returning true by default lets every selection change proceed unless an implementer
        // overrides this.
        return true
    }

    @JvmDefault
    fun onSelectionValueChanged(isSelected: Boolean) {}

    @JvmDefault
    fun onSelectionIndexChanged(index: Int) {}

    // more button

    @JvmDefault
    fun onMoreClickAction() {}

    @JvmDefault
    fun onBlockClickAction() {}
}
