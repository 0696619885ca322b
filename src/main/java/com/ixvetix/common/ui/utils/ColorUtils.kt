package com.ixvetix.common.ui.utils

/**
 * Most common alpha value for standard enabled views or components
 */
const val ALPHA_ENABLED = 1.0f

/**
 * Most common alpha value for standard disabled views or components
 */
const val ALPHA_DISABLED = 0.3f
