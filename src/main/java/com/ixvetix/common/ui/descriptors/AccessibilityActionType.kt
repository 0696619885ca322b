/*
 * Keys for AccessibilityDescriptor announcements, each carrying a private integer value.
 */
package com.ixvetix.common.ui.descriptors

enum class AccessibilityActionType(private val value: Int) {
    VALUE_CHECKED(0),
    VALUE_UNCHECKED(1),
    SINGLE_CLICK(2),
}
