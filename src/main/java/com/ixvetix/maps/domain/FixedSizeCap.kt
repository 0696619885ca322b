/*
 * Gives caps default edge accessors: a START cap has only outgoing edge points and an END cap only
 * incoming ones, with null for the missing side.
 */
package com.ixvetix.maps.domain

interface FixedSizeCap : FixedSizeJoinable {
  val inner: Position
  val outer: Position
  val capPosition: CapPosition

  /**
   * This null makes joiningTriaglesTo throw if a START cap is passed as the next joinable.
   */
  override fun incomingInner(): Position? =
      when (capPosition) {
        CapPosition.START -> null
        CapPosition.END -> inner
      }

  override fun incomingOuter(): Position? =
      when (capPosition) {
        CapPosition.START -> null
        CapPosition.END -> outer
      }

  override fun outgoingInner(): Position? =
      when (capPosition) {
        CapPosition.START -> inner
        CapPosition.END -> null
      }

  override fun outgoingOuter(): Position? =
      when (capPosition) {
        CapPosition.START -> outer
        CapPosition.END -> null
      }
}
