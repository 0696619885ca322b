/*
 * Gson model for the optional selected_robot_group field, null when absent.
 */
package com.ixvetix.home.component.personalproductfeed

import com.google.gson.annotations.SerializedName

data class PPFTabSelectionModel(@SerializedName("selected_robot_group") val selectedRobotGroup: Int? = null)
