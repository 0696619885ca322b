/*
 * Describes a content block list: the blocks, an optional section title and text input each paired
 * with its row position, and a delegate given the selection flags. Equality and hashing look only
 * at the blocks' contents.
 */
package com.ixvetix.common.ui.view.contentblocks

import com.ixvetix.common.ui.view.textinput.TextInputDescriptor

data class ContentBlockListData (
    val contentBlocks: Array<ContentBlockData>,
    val valueChangedDelegate: ContentBlockListValueChangedDelegate? = null,
    val section: Pair<Int, String>? = null,
    val textInput: Pair<Int, TextInputDescriptor>? = null
) {
    constructor(vararg blocks: ContentBlockData) : this(contentBlocks = arrayOf(*blocks))

    var showTopDivider: Boolean = false
    /**
     * Filled once from each block's isSelected when this object is built; later block changes
     * reach it only when written here.
     */
    val selectedValues = BooleanArray(contentBlocks.size) { contentBlocks[it].isSelected }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContentBlockListData

        if (!contentBlocks.contentEquals(other.contentBlocks)) return false

        return true
    }

    override fun hashCode(): Int {
        return contentBlocks.contentHashCode()
    }

    override fun toString(): String {
        return "ContentBlockListData(contentBlocks=${contentBlocks.contentToString()}, " +
                "valueChangedDelegate=$valueChangedDelegate, " +
                "section=$section, " +
                "textInput=$textInput)"
    }
}
