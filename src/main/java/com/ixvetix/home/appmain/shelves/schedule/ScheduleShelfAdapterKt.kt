/*
 * Caps how many schedule items the shelf adapter copies for display.
 */
package com.ixvetix.home.appmain.shelves.schedule

internal const val SCHEDULE_SHELF_SIZE = 5
