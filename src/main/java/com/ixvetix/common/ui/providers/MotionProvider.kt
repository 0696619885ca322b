/*
 * Turns touch events on a view into a flow of gesture states. Collecting the flow installs a touch
 * listener that keeps a copy of the last down event. Each move then emits a Motion from that copy
 * to the current point, and a release emits a zero-length Motion. A GestureDetector fed the same
 * events adds SingleTapUp. The listener is cleared when collection ends.
 */
package com.ixvetix.common.ui.providers

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

interface MotionProvider {

    val state: Flow<MotionState>

    class MotionProviderImpl(private val view: View) : MotionProvider {

        override val state: Flow<MotionState> = callbackFlow {
            class GestureListener(private val scope: ProducerScope<MotionState>) :
                GestureDetector.SimpleOnGestureListener() {

                /**
                 * Replaced with the view width after every handled event, so a move or release
                 * reports the width seen on the previous event.
                 */
                private var viewWidth: Int = 1000

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    scope.setState(MotionState.SingleTapUp)
                    return true
                }

                fun onMove(e1: MotionEvent, e2: MotionEvent) {
                    scope.setState(
                        MotionState.Motion(
                            MotionData(
                                start = Point(e1.x, e1.y),
                                end = Point(e2.x, e2.y),
                                width = viewWidth
                            )
                        )
                    )
                }

                fun onStop(e: MotionEvent) {
                    val pos = Point(e.x, e.y)
                    scope.setState(MotionState.Motion(MotionData(start = pos, end = pos, width = viewWidth)))
                }

                fun setViewWidth(width: Int) {
                    this.viewWidth = width
                }

                /**
                 * Each state is sent from a newly launched main-dispatcher coroutine, so the touch
                 * callback never waits on the channel.
                 */
                private fun SendChannel<MotionState>.setState(state: MotionState) {
                    CoroutineScope(Dispatchers.Main).launch {
                        send(state)
                    }
                }

            }

            val scope = this
            val listener = GestureListener(scope)
            val detector = GestureDetector(view.context, listener)
            // Event of the last ACTION_DOWN, used as the start point of a move
            var startMotion: MotionEvent? = null
            // The action is compared without masking, so pointer-down and pointer-up events of
            // extra fingers fall into the empty branch. Every event is consumed.
            val onTouchListener = { v: View, event: MotionEvent ->
                val action = event.action
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        startMotion?.recycle()
                        // The framework reuses the event it hands in, so a copy is kept, and the
                        // older copy is recycled first.
                        startMotion = MotionEvent.obtain(event)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        startMotion?.let {
                            listener.onMove(it, event)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        startMotion?.recycle()
                        startMotion = null
                        // Release reports a Motion whose start and end are both the release point.
                        listener.onStop(event)
                    }

                    else -> {
                    }
                }
                listener.setViewWidth(v.width)
                detector.onTouchEvent(event)
                true
            }
            view.setOnTouchListener(onTouchListener)
            awaitClose {
                view.setOnTouchListener(null)
            }
        }

    }

    companion object {
        private const val TAG = "HM-MotionProvider"
    }

}
