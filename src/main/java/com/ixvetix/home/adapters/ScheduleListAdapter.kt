package com.ixvetix.home.adapters

/**
 * View type ids for tips, items and recommendations; keep them distinct.
 */
private const val VIEW_TIP = 0
private const val VIEW_ITEM = 1
private const val VIEW_RECOMMENDATION = 2
private const val TEXT_VIEW_EMPTY = "empty"
private const val MAX_SIZE_FONT_SCHEDULE_DETAILS = 15f
private const val TEXT_VIEW_MAX_LINES = 1
