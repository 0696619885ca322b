package com.ixvetix.maps.domain

/**
 * The position of an object's stroke relative to its boundary.
 */
enum class StrokePosition {
  /**
   * Declaration order fixes each ordinal, so reordering changes any ordinal-based values.
   */
  INTERIOR,
  CENTERED,
  EXTERIOR
}
