/*
 * Down and Up values for four drive directions, plus waypoint save and cancel.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

enum class ViewpointControlType {
  DriveForwardDown,
  DriveBackwardDown,
  DriveLeftDown,
  DriveRightDown,
  DriveForwardUp,
  DriveBackwardUp,
  DriveLeftUp,
  DriveRightUp,
  SaveWaypoint,
  CancelWaypoint
}
