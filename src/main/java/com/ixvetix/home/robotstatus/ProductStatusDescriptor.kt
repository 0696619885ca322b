/*
 * Holds a product name and optional battery and tank gauge descriptors.
 */
package com.ixvetix.home.robotstatus

import com.ixvetix.core.GaugeDescriptor

data class ProductStatusDescriptor(
    var productName: String?,
    var batteryDescriptor: GaugeDescriptor?,
    var tankDescriptor: GaugeDescriptor?
)
