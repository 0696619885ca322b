/*
 * Shared sentinel meaning that no icon resource applies to a node.
 */
package com.ixvetix.common.ui.view.timeline

const val UNKNOWN_RESOURCE_ID = -1
