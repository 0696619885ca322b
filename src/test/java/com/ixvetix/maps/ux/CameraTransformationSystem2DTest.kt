/*
 * Feeds built MotionEvents to CameraTransformationSystem2D and TransformationSystem2D. It checks
 * how a drag moves a Sceneform camera and how two-finger moves start pinch and twist gestures.
 * event builds one pointer per coordinate pair, and runFrames advances the main looper in 16 ms
 * steps so the camera's per-frame updates can settle.
 */
package com.ixvetix.maps.ux

import android.os.Looper
import android.view.MotionEvent
import android.view.MotionEvent.PointerCoords
import android.view.MotionEvent.PointerProperties
import com.google.ar.sceneform.SceneView
import com.ixvetix.maps.ux.gesture.PinchGesture2D
import com.ixvetix.maps.ux.gesture.TwistGesture2D
import com.ixvetix.maps.ux.recognizer.BaseGestureRecognizer2D
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraTransformationSystem2DTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Pointer ids run 0, 1, and so on in argument order; the event has zero down and event times,
     * a pointer count equal to the pairs given, and unit precision.
     */
    private fun event(action: Int, vararg points: Pair<Float, Float>): MotionEvent {
        val properties = points.indices.map { PointerProperties().apply { id = it } }.toTypedArray()
        val coords = points.map { (x, y) -> PointerCoords().apply { this.x = x; this.y = y } }.toTypedArray()
        return MotionEvent.obtain(0L, 0L, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    /**
     * At 16 ms a step, 30 seconds is 30000 / 16 = 1875 idle steps.
     */
    private fun runFrames(seconds: Long) = repeat((seconds * 1000 / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    @Test
    fun aDragMovesTheCameraAgainstTheFinger() {
        // With the choreographer paused and a 16 ms frame delay, frames come only as runFrames
        // advances the clock, so the camera moves only inside runFrames.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val sceneView = SceneView(context).apply { resume() }
        val camera = sceneView.scene.camera
        val system = CameraTransformationSystem2D(context.resources.displayMetrics, camera)

        system.onTouch(listOf(), event(MotionEvent.ACTION_DOWN, 100f to 100f))
        system.onTouch(listOf(), event(MotionEvent.ACTION_MOVE, 200f to 100f))
        system.onTouch(listOf(), event(MotionEvent.ACTION_MOVE, 250f to 75f))
        runFrames(30)
        // The drag step (50, -25) asks for the camera at (-50 / 5, -25 / 5).
        assertEquals(-10f, camera.localPosition.x, 0.02f)
        assertEquals(-5f, camera.localPosition.y, 0.02f)

        system.onTouch(listOf(), event(MotionEvent.ACTION_UP, 250f to 75f))
        assertTrue(!system.translationController.isTransforming())
    }

    @Test
    fun twoFingersGivePinchScaleAndTwistRotation() {
        val system = TransformationSystem2D(context.resources.displayMetrics)
        val pinches = mutableListOf<Float>()
        val twists = mutableListOf<Float>()
        system.pinchRecognizer.addOnGestureListener(BaseGestureRecognizer2D.OnGestureStartedListener<PinchGesture2D> { g ->
            g.setGestureEventListener(object : com.ixvetix.maps.ux.gesture.BaseGesture2D.OnGestureEventListener<PinchGesture2D> {
                override fun onUpdated(gesture: PinchGesture2D) { pinches += gesture.scale }
                override fun onFinished(gesture: PinchGesture2D) {}
            })
        })
        system.twistRecognizer.addOnGestureListener(BaseGestureRecognizer2D.OnGestureStartedListener<TwistGesture2D> { twists += it.deltaRotationDegrees })

        system.onTouch(listOf(), event(MotionEvent.ACTION_DOWN, 100f to 100f))
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action adds a second finger at
        // (200, 100), 100 px from the first.
        system.onTouch(listOf(), event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f to 100f, 200f to 100f))
        // Moves under the drag slop: the pinch starts first and keeps both pointers, so no twist starts.
        system.onTouch(listOf(), event(MotionEvent.ACTION_MOVE, 100f to 100f, 210f to 100f))
        system.onTouch(listOf(), event(MotionEvent.ACTION_MOVE, 100f to 100f, 215f to 100f))
        // The gap between the fingers goes from 100 to 115 px, so the recorded scale is 115 / 100
        // = 1.15; the move to 210 adds nothing to the list.
        assertEquals(listOf(1.15f), pinches)
        assertEquals(listOf<Float>(), twists)

        // A fresh system with only a twist listener, so the single move below is judged on its
        // own.
        val other = TransformationSystem2D(context.resources.displayMetrics)
        other.twistRecognizer.addOnGestureListener(BaseGestureRecognizer2D.OnGestureStartedListener<TwistGesture2D> { twists += it.deltaRotationDegrees })
        other.onTouch(listOf(), event(MotionEvent.ACTION_DOWN, 100f to 100f))
        other.onTouch(listOf(), event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f to 100f, 200f to 100f))
        // Turning the finger line 6 degrees counterclockwise on screen.
        other.onTouch(listOf(), event(MotionEvent.ACTION_MOVE, 100f to 100f, 199.452f to 89.547f))
        // The second finger goes from (200, 100) to about (199.452, 89.547): still 100 px from the
        // first, turned about 6 degrees, so deltaRotationDegrees is 6 within 0.01.
        assertEquals(6f, twists.single(), 0.01f)
    }
}
