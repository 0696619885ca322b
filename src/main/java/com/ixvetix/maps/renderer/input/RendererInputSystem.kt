/*
 * Turns touch gestures into map input events and passes them to the native core in batches. Each
 * touch goes to drag, pinch, twist and tap recognizers, whose listeners build InputEvents that
 * carry a world position and the ids of touched renderables. Each event goes into a shared buffer
 * and sends a signal on a channel. A background coroutine conflates those signals and flushes the
 * buffer. Each flush merges drag steps, serializes the batch to JSON for inputDelegate, and then
 * tells listeners which events the core's response named.
 */
package com.ixvetix.maps.renderer.input

import android.util.DisplayMetrics
import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.gson.GsonBuilder
import com.ixvetix.common.logging.Log
import com.ixvetix.core.RenderInputDelegate
import com.ixvetix.maps.domain.Input
import com.ixvetix.maps.domain.InputEvent
import com.ixvetix.maps.domain.InputEventType
import com.ixvetix.maps.domain.Interaction
import com.ixvetix.maps.domain.InteractionType
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.registerRendererTypeAdapter
import com.ixvetix.maps.renderer.api.Renderable
import com.ixvetix.maps.renderer.sceneform.SceneCamera
import com.ixvetix.maps.renderer.util.oldRenderableNode
import com.ixvetix.maps.renderer.util.renderableNode
import com.ixvetix.maps.util.ProcessingBuffer
import com.ixvetix.maps.ux.GesturePointersUtility
import com.ixvetix.maps.ux.gesture.BaseGesture2D
import com.ixvetix.maps.ux.gesture.DragGesture2D
import com.ixvetix.maps.ux.gesture.PinchGesture2D
import com.ixvetix.maps.ux.gesture.TapGesture2D
import com.ixvetix.maps.ux.gesture.TwistGesture2D
import com.ixvetix.maps.ux.recognizer.BaseGestureRecognizer2D
import com.ixvetix.maps.ux.recognizer.DragGestureRecognizer2D
import com.ixvetix.maps.ux.recognizer.PinchGestureRecognizer2D
import com.ixvetix.maps.ux.recognizer.TapGestureRecognizer2D
import com.ixvetix.maps.ux.recognizer.TwistGestureRecognizer2D
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The camera is used twice: to unproject screen points into world positions and to turn screen
 * drag offsets into orthographic deltas.
 */
class RendererInputSystem(displayMetrics: DisplayMetrics, private val camera: SceneCamera) {

    interface InputEventsListener {
        fun onInputEvents(events: List<InputEvent>)
    }

    /**
     * Listeners are notified from the flush coroutine on Dispatchers.Default. A
     * CopyOnWriteArrayList iterates over a snapshot, so adding or removing listeners from another
     * thread does not disturb a notification loop that is already running.
     */
    private val inputEventsListeners = CopyOnWriteArrayList<InputEventsListener>()

    private val gesturePointersUtility = GesturePointersUtility(displayMetrics)

    private val dragRecognizer = DragGestureRecognizer2D(gesturePointersUtility).also {
        it.addOnGestureListener(DragGestureListener())
    }

    private val pinchRecognizer = PinchGestureRecognizer2D(gesturePointersUtility).also {
        it.addOnGestureListener(PinchGestureListener())
    }

    private val twistRecognizer = TwistGestureRecognizer2D(gesturePointersUtility).also {
        it.addOnGestureListener(TwistGestureListener())
    }

    private val tapRecognizer = TapGestureRecognizer2D(gesturePointersUtility).also {
        it.addOnGestureListener(TapGestureListener())
    }

    /**
     * onTouch feeds every motion event to all four recognizers in this order, so several gestures
     * can be recognized from the same touch stream.
     */
    private val recognizers = arrayListOf<BaseGestureRecognizer2D<out BaseGesture2D<*>>>(
        dragRecognizer,
        pinchRecognizer,
        twistRecognizer,
        tapRecognizer
    )

    // region Input event processing

    private val inputBuffer = ProcessingBuffer<InputEvent>()

    /**
     * Empties the buffer and discards the events without sending them to the core.
     */
    fun reset() {
        inputBuffer.flush()
    }

    fun addInputEventsListener(listener: InputEventsListener) {
        // The contains check stops a listener from being registered twice, which would notify it
        // twice per flush.
        if (!inputEventsListeners.contains(listener)) {
            inputEventsListeners += listener
        }
    }

    fun removeInputEventsListener(listener: InputEventsListener) {
        inputEventsListeners -= listener
    }

    /**
     * While this is null, flushes still drain the buffer, so those events are dropped and no
     * listener is notified.
     */
    var inputDelegate: RenderInputDelegate? = null

    /**
     * Hit nodes that resolve to no Renderable through either lookup are skipped, so renderables
     * can be empty while the world position is still set.
     */
    private fun createInteraction(coordinate: Vector3, nodes: List<Node>): Interaction {
        val worldPosition = Position(camera.unproject(coordinate))

        val renderables = mutableListOf<String>()
        nodes.forEach {
            // The renderableNode lookup is tried first, and oldRenderableNode is used only when it
            // returns null.
            val node = it.renderableNode() ?: it.oldRenderableNode()
            if (node is Renderable) {
                renderables += node.id
            }
        }

        return Interaction(
            type = InteractionType.TOUCH,
            worldPosition = worldPosition,
            renderables = renderables
        )
    }

    fun addInputEvent(event: InputEvent) {
        inputBuffer.add(event)

        // The channel has no buffer, so send suspends until the collector takes the signal.
        // Running it in a detached coroutine keeps the gesture callback from blocking.
        GlobalScope.async { enqueueInputFlush() }
    }

    private suspend fun enqueueInputFlush() {
        channel.send(Unit)
    }

    internal fun flushInputEvents() {
        // flush hands over everything buffered so far, so one flush can cover events from many
        // addInputEvent calls whose signals were conflated.
        val inputEvents = inputBuffer.flush()
        if (inputEvents.isEmpty()) return

        val events = mutableListOf<InputEvent>()
        var dragType: InputEventType.Drag? = null
        var splitLineUpdateEvent: InputEvent? = null
        // Assumption: first have holdStart input events, then some dragging
        for (index in 0 until inputEvents.size) {
            val inputEventType = inputEvents[index].type
            // Only the last SplitLineUpdate in the batch is kept, and it is appended after all
            // other events.
            if (inputEventType is InputEventType.SplitLineUpdate) {
                splitLineUpdateEvent = inputEvents[index]
            } else if (inputEventType is InputEventType.Drag) {
                if (dragType == null) {
                    dragType = inputEventType
                } else {
                    // Consecutive drag steps are summed and keep the first step's interactions.
                    // For example, steps (2, 1) and (3, -1) become one Drag with deltaX 5 and
                    // deltaY 0.
                    dragType = InputEventType.Drag(
                        interactions = dragType.interactions,
                        deltaX = dragType.deltaX + inputEventType.deltaX,
                        deltaY = dragType.deltaY + inputEventType.deltaY
                    )
                }
            } else if (inputEventType is InputEventType.HoldEnd) {
                // A pending merged drag is emitted before the HoldEnd so that the end of a hold
                // follows its movement. Events of other types that arrive between drag steps are
                // added as they come, so HoldStart, Drag, Pinch, Drag comes out as HoldStart,
                // Pinch, merged Drag.
                if (dragType != null) {
                    events.add(InputEvent(type = dragType))
                    dragType = null
                }
                events.add(inputEvents[index])
            } else {
                events.add(inputEvents[index])
            }
        }
        // A drag still open at the end of the batch, with no HoldEnd yet, is emitted after the
        // other events.
        dragType?.let { events.add(InputEvent(type = it)) }
        splitLineUpdateEvent?.let { events.add(it) }

        if (events.isEmpty()) return

        val input = Input(events = events)
        val inputStr = gson.toJson(input)
        val response = inputDelegate?.processInput(inputStr)
        response?.let {
            // keep the events whose ids the core returned
            val removedObjectIds = input.events.filter { event ->
                it.contains(event.id)
            }

            // notify all the listeners
            inputEventsListeners.forEach { listener ->
                listener.onInputEvents(removedObjectIds)
            }
        }
    }

    private val gson = GsonBuilder()
        .registerRendererTypeAdapter()
        .create()

    // endregion

    // region Touch Gestures

    fun onTouch(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        recognizers.forEach {
            it.onTouch(hitTestResults, motionEvent)
        }
    }

    private inner class DragGestureListener :
        BaseGestureRecognizer2D.OnGestureStartedListener<DragGesture2D>,
        BaseGestureRecognizer2D.OnGestureMovedListener<DragGesture2D>,
        BaseGestureRecognizer2D.OnGestureFinishedListener<DragGesture2D> {

        /**
         * The three listeners with start, move and finish callbacks report start and finish as
         * HoldStart and HoldEnd. The flush's drag merging depends on that framing.
         */
        override fun onGestureStarted(gesture: DragGesture2D) {
            addHoldStartInputEvent(gesture.position, gesture.targetNodes)
        }

        override fun onGestureMoved(gesture: DragGesture2D) {
            addDragInputEvent(gesture)
        }

        override fun onGestureFinished(gesture: DragGesture2D) {
            addHoldEndInputEvent(gesture.position, gesture.targetNodes)
        }

        private fun addDragInputEvent(gesture: DragGesture2D) {
            val interaction = createInteraction(gesture.position, gesture.targetNodes)
            val position = gesture.position
            // The screen offset becomes a pair of screen points, the current position and that
            // position plus delta, which the camera maps to one delta in orthographic map units.
            val end = Vector3.add(gesture.position, gesture.delta)
            val delta = camera.orthographicDelta(position, end)

            val event = InputEvent(
                type = InputEventType.Drag(
                    interactions = listOf(interaction),
                    delta = delta
                )
            )
            addInputEvent(event)
        }
    }

    private inner class PinchGestureListener :
        BaseGestureRecognizer2D.OnGestureStartedListener<PinchGesture2D>,
        BaseGestureRecognizer2D.OnGestureMovedListener<PinchGesture2D>,
        BaseGestureRecognizer2D.OnGestureFinishedListener<PinchGesture2D> {

        override fun onGestureStarted(gesture: PinchGesture2D) {
            addHoldStartInputEvent(gesture.location, gesture.targetNodes)
        }

        override fun onGestureMoved(gesture: PinchGesture2D) {
            addPinchGestureEvent(gesture)
        }

        override fun onGestureFinished(gesture: PinchGesture2D) {
            addHoldEndInputEvent(gesture.location, gesture.targetNodes)
        }

        private fun addPinchGestureEvent(gesture: PinchGesture2D) {
            Log.d("RendererInputSystem", "add pinch gesture scale: ${gesture.scale}")
            val interaction = createInteraction(gesture.location, gesture.targetNodes)
            val event = InputEvent(
                type = InputEventType.Pinch(
                    interactions = listOf(interaction),
                    scale = gesture.scale
                )
            )
            addInputEvent(event)
            // The gesture is restarted after every reported step, so each Pinch event holds the
            // scale of one move step.
            gesture.restart()
        }
    }

    private inner class TapGestureListener : BaseGestureRecognizer2D.OnGestureFinishedListener<TapGesture2D> {

        override fun onGestureFinished(gesture: TapGesture2D) {
            Log.d("RendererInputSystem", "add tap gesture: tap location: ${gesture.position}")
            val interaction = createInteraction(gesture.position, gesture.targetNodes)
            val event = InputEvent(
                type = InputEventType.Tap(
                    interactions = listOf(interaction)
                )
            )
            addInputEvent(event)
        }
    }

    private inner class TwistGestureListener :
        BaseGestureRecognizer2D.OnGestureStartedListener<TwistGesture2D>,
        BaseGestureRecognizer2D.OnGestureMovedListener<TwistGesture2D>,
        BaseGestureRecognizer2D.OnGestureFinishedListener<TwistGesture2D> {

        override fun onGestureStarted(gesture: TwistGesture2D) {
            addHoldStartInputEvent(gesture.location, gesture.targetNodes)
        }

        override fun onGestureMoved(gesture: TwistGesture2D) {
            addRotateGestureEvent(gesture)
        }

        override fun onGestureFinished(gesture: TwistGesture2D) {
            addHoldEndInputEvent(gesture.location, gesture.targetNodes)
        }

        private fun addRotateGestureEvent(gesture: TwistGesture2D) {
            Log.d("RendererInputSystem", "add rotate gesture rotation delta: ${gesture.deltaRotationDegrees}")
            val interaction = createInteraction(gesture.location, gesture.targetNodes)
            val event = InputEvent(
                type = InputEventType.Rotate(
                    interactions = listOf(interaction),
                    delta = -gesture.deltaRotationRadians
                )
            )
            addInputEvent(event)
        }
    }

    private fun addHoldStartInputEvent(position: Vector3, nodes: List<Node>) {
        val interaction = createInteraction(position, nodes)
        val event = InputEvent(
            type = InputEventType.HoldStart(
                interactions = listOf(interaction)
            )
        )
        addInputEvent(event)
    }

    private fun addHoldEndInputEvent(position: Vector3, nodes: List<Node>) {
        val interaction = createInteraction(position, nodes)
        val event = InputEvent(
            type = InputEventType.HoldEnd(
                interactions = listOf(interaction)
            )
        )
        addInputEvent(event)
    }

    // endregion

    // region Send input events to the native core (map), conflating pending flush requests
    val channel = Channel<Unit>()

    /**
     * Flushes, including JSON serialization and the processInput call, run on this background
     * dispatcher and not on the thread that delivered the touch.
     */
    val context = Dispatchers.Default + CoroutineName("RendererInputSystem")

    /**
     * This block comes after the channel and context declarations because property initializers
     * and init blocks run in the order they are written. If it came earlier, the launched
     * coroutine could read a channel that had not been assigned yet.
     */
    init {
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(context) {
            channel
                .consumeAsFlow()
                .conflate()
                .collect { flushInputEvents() }
        }
    }

    // endregion
}
