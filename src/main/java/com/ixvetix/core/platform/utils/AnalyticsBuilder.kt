/*
 * Subclasses fill the shared propertyBuilder, and track() sends it under the event key given to
 * the constructor.
 */
package com.ixvetix.core.platform.utils

import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.PropertyBuilder

abstract class AnalyticsBuilder(private val eventKey: String) {
    protected val propertyBuilder: PropertyBuilder
    init {
        propertyBuilder = PropertyBuilder.create()
    }

    fun track() {
        val analytics = AnalyticsSubsystem.getInstance()
        // Nothing is sent when getInstance returns null.
        analytics?.trackPropertyEvent(eventKey, propertyBuilder)
    }
}
