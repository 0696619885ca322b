/*
 * Gesture states emitted by the motion provider: a single tap-up, or a Motion carrying its segment
 * data.
 */
package com.ixvetix.common.ui.providers

sealed class MotionState {

    object SingleTapUp : MotionState() {
        override fun toString(): String {
            return "MotionState.SingleTapUp{}"
        }
    }

    data class Motion(val data: MotionData) : MotionState() {
        override fun toString(): String {
            return "MotionState.Motion{$data}"
        }
    }

}
