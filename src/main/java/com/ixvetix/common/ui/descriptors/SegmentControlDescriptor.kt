package com.ixvetix.common.ui.descriptors

import android.graphics.drawable.Drawable

/**
 * Its fields are var, so selection and description can change in place, and equality follows those
 * changes.
 */
data class SegmentControlDescriptor(
        val title: String?,
        val icon: Drawable?,
        val detailText: String, //This will be shown when segment is selected
        var description: String?, //set it to null to hide
        var isSelected: Boolean = false,
        var accessibilityText: String = "" //might be needed to say if officially selected/unselected since the detailText may not (example: water flow low, med, high)
)
