/*
 * Pairs the resource ids for a mission precheck's cancel reason and its icon.
 */
package com.ixvetix.home.model

data class MissionPrecheckResource(val canceledReasonResId: Int, val iconResId: Int)
