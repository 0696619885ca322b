package com.ixvetix.common.ui.navigation.stack

/**
 * Marks a value that holds a flow id.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FlowIdType
