/*
 * Holds what one content block displays and how it behaves: texts, a leading view, accessories,
 * selection, mode and presentation. It also derives whether the row accepts taps from its
 * accessories, recomputing this on every read.
 */
package com.ixvetix.common.ui.view.contentblocks

import android.view.View
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor

data class ContentBlockData @JvmOverloads constructor(
    val title: String? = null,
    val titleDescription: String? = null,
    val description: String? = null,
    val moreButtonText: String? = null,
    val leadingView: View? = null,
    val tagText: String? = null,
    val accessories: ArrayList<ContentBlockAccessory> = arrayListOf(),
    val accessibilityDescriptor: AccessibilityDescriptor? = null,
    var isSelected: Boolean = false,
    val actionHandler: ContentBlockActionHandler? = null,
    var selectionValues: ArrayList<ContentBlockData> = arrayListOf(),
    val shouldPerformHapticFeedBack: Boolean = false,
    var isDestructive: Boolean = false,
    val contentBlockMode: ContentBlockMode = ContentBlockMode.NORMAL,
    val presentationMode: ContentBlockPresentationMode = ContentBlockPresentationMode.ROW,
    val accessibilityMoreButton: String? = null
) {
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString.
     */
    internal var internalBlockListListener: InternalContentBlockListListener? = null

    val isUnclickableRow: Boolean
        get() {
            // A row is unclickable when it has no accessories, or when any accessory has type NONE
            // or SEGMENTED_CONTROL. For example, one NONE accessory plus any other accessory still
            // gives true.
            val accessoryTypes = accessories.map { it.type }
            return accessories.size == 0
                    || accessoryTypes.contains(ContentBlockAccessoryType.NONE)
                    || accessoryTypes.contains(ContentBlockAccessoryType.SEGMENTED_CONTROL)
        }

}
