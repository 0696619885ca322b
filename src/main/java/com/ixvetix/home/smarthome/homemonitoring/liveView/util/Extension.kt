/*
 * Live-view helpers: they turn a touch gesture into a velocity pair, emit into flows without the
 * caller suspending, and hex-encode SHA-256 digests.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.util

import com.ixvetix.common.ui.providers.MotionState
import com.ixvetix.home.smarthome.homemonitoring.liveView.ui.defRobotSpeedRange
import java.security.MessageDigest
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun MotionState.calculateVelocity(): Velocity {
    return when (this) {
        is MotionState.Motion -> {
            // Only the upper bound of the range is used, truncated to Int.
            val intSpeedRange = defRobotSpeedRange.endInclusive.toInt()
            val dX = data.end.x - data.start.x
            val dY = data.end.y - data.start.y
            // The dominant axis of the drag decides the velocity; its length is scaled by the width and capped at full speed.
            return if (abs(dX) >= abs(dY)) {
                // Example: range end 100, width 400, dX 100 gives 100/400*2 = 0.5, so v = 50 and
                // Velocity(50, -50); a drag of half the width or more reaches full speed.
                val v = (intSpeedRange * sign(dX) * min(abs(dX) / data.width * 2, 1F)).toInt()
                Velocity(v, -v)
            } else {
                // dY is negated, so a positive dY gives two equal negative components.
                val v = (-intSpeedRange * sign(dY) * min(abs(dY) / data.width * 2, 1F)).toInt()
                Velocity(v, v)
            }
        }

        is MotionState.SingleTapUp -> {
            // A tap gives zero velocity, which stops movement.
            return Velocity(0, 0)
        }
    }
}

/**
 * Each call starts its own unparented coroutine. Emitting to a StateFlow never suspends, so the
 * value is set as soon as the coroutine runs.
 */
fun <T> MutableStateFlow<T>.emitStateIO(value: T) = CoroutineScope(Dispatchers.IO).launch {
    this@emitStateIO.emit(value)
}

fun <T> MutableStateFlow<T>.emitStateMain(value: T) = CoroutineScope(Dispatchers.Main).launch {
    this@emitStateMain.emit(value)
}

/**
 * An emit to a SharedFlow can suspend while its buffer is full; that wait happens on the IO
 * dispatcher, not in the caller.
 */
fun <T> MutableSharedFlow<T>.emitStateIO(value: T) = CoroutineScope(Dispatchers.IO).launch {
    this@emitStateIO.emit(value)
}

fun <T> MutableSharedFlow<T>.emitStateMain(value: T) = CoroutineScope(Dispatchers.Main).launch {
    this@emitStateMain.emit(value)
}

fun String.sha256(): String {
    return this.hashString("SHA-256")
}

private fun String.hashString(type: String): String {
    val bytes = MessageDigest
        .getInstance(type)
        .digest(this.toByteArray())
    // Each byte becomes two lowercase hex digits, so a SHA-256 digest yields 64 characters. A
    // negative byte is printed as its unsigned value.
    var result = ""
    for (b in bytes) {
        result += "%02x".format(b)
    }
    return result
}
