/*
 * Holds the settings for the accessory shown with a content block: its type, gravity, a custom
 * view, segment descriptors, accessibility data and an optional pair of selection-state strings.
 */
package com.ixvetix.common.ui.view.contentblocks

import android.view.Gravity
import android.view.View
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.descriptors.SegmentControlDescriptor

/**
 * Only type is read-only; all other properties can be reassigned after construction.
 */
data class ContentBlockAccessory(
    val type: ContentBlockAccessoryType = ContentBlockAccessoryType.CUSTOM,
    var gravity: Int = Gravity.NO_GRAVITY,

    // .custom
    var view: View? = null,

    // segmented control (type == .segmentedControl)
    var segmentDescriptors: ArrayList<SegmentControlDescriptor> = arrayListOf(),

    // a11y
    var accessibilityDescriptor: AccessibilityDescriptor? = null,

    // selection state
    var selectionStatePairLocalize: Pair<String, String>? = null
)
