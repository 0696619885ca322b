/*
 * Line cap shared by the schedule card's day and details text fields.
 */
package com.ixvetix.home.appmain.shelves.schedule

internal const val SCHEDULE_TYPE_MAX_LINES = 1
