package com.ixvetix.common.ui.descriptors

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/**
 * Accessibility settings for one view, matched by viewId. Each descriptor built with the default
 * gets a newly generated ID, so two default descriptors differ in viewId.
 */
data class AccessibilityDescriptor(
    /**
     * This view ID is used to point out of a particular view to change / update.
     * */
    val viewId: Int = View.generateViewId(),
    /**
     * Accessibility description of the view
     * */
    val description: String? = null,
    /**
     * Events and announcements
     *
     * @see [AccessibilityActionType]
     * */
    val announcements: Map<AccessibilityActionType, String> = mutableMapOf(),
    /**
     * An accessibility hint describes the usage or result of performing an action on the view.
     */
    val accessibilityHint: String? = null,
    /**
     * Specifies whether the view is important for accessibility.
     * */
    val accessibilityImportance: Int? = null,
    /**
     * Whether this view is heading.
     *
     * This view flags will be used to determine - if it's first-level heading (navigate by headings gesture),
     * independently of other components of the page
     * */
    val accessibilityHeading: Boolean? = false,

) {
    companion object {
        /**
         * Prepares and sends an accessibility announcement with given text
         * */
        fun sendAnnouncement(
            manager: AccessibilityManager,
            message: String?,
            cn: String,
            pn: String
        ) {
            // Make sure we will not be throwing expections after calling sendAccessibilityEvent below
            if (!manager.isEnabled || message == null)
                return

            // The caller supplies the class and package names, so the announcement is attributed
            // to that component rather than to this helper.
            val event = AccessibilityEvent.obtain().apply {
                // An announcement event asks accessibility services to speak the text without
                // moving focus.
                eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                className = cn
                packageName = pn
                // The message cannot be null here because of the early return above.
                text.add(message)
            }
            manager.sendAccessibilityEvent(event)
        }
    }
}
