package com.ixvetix.home.history

import android.graphics.Bitmap

/**
 * One photo of a monitoring mission as the mission details list shows it.
 */
class MonitoringMissionDetailItem {
    var image: Bitmap? = null
    var fileName: String? = null
    var dateTime: String? = null
}
