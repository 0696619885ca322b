package com.ixvetix.home.personalproductfeed

/**
 * This column count is private to this file and fixed at two.
 */
private const val COLUMN_COUNT = 2
