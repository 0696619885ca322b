/*
 * Shows a scene from the core in a Sceneform view and keeps it in step with later updates. setup
 * must run first: once the posted block runs, it creates the SceneCamera and the
 * RendererInputSystem and hooks the touch and per-frame listeners; until then, camera calls,
 * animations and the input delegate have no effect. loadScene replaces what is shown with layer
 * and object nodes and registers each renderable in the RenderableTracker, where update commands
 * look targets up by id. The loaded theme and the configuration set by commands decide the styles
 * of stylable renderables, and camera state changes are passed on to the listener.
 */
package com.ixvetix.maps.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.ar.sceneform.Node
import com.ixvetix.common.logging.Log
import com.ixvetix.core.RenderInputDelegate
import com.ixvetix.maps.domain.AnimationType
import com.ixvetix.maps.domain.InputEvent
import com.ixvetix.maps.domain.InputEventType
import com.ixvetix.maps.domain.Layer
import com.ixvetix.maps.domain.Scene
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.SceneUpdate
import com.ixvetix.maps.domain.Theme
import com.ixvetix.maps.domain.UpdateCommand
import com.ixvetix.maps.renderer.RenderableFactory
import com.ixvetix.maps.renderer.RenderableTracker
import com.ixvetix.maps.renderer.api.Orientable
import com.ixvetix.maps.renderer.api.Renderable
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.api.TextUpdatable
import com.ixvetix.maps.renderer.api.IconUpdatable
import com.ixvetix.maps.renderer.input.RendererInputSystem
import com.ixvetix.maps.renderer.materials.GridlineMaterial
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.renderer.renderables.LayerNode
import com.ixvetix.maps.renderer.renderables.map.SplitLineRenderableNode
import com.ixvetix.maps.renderer.sceneform.SceneCamera
import com.ixvetix.maps.renderer.sceneform.SceneCameraDelegate
import com.ixvetix.maps.renderer.sceneform.SceneCameraViewFrameProvider
import com.ixvetix.maps.ui.databinding.BaseSceneViewBinding

/**
 * Shows a scene from the core: builds a layer node per scene layer and a node per scene object,
 * applies theme styles and update commands, and hands touches to the renderer input system.
 */
class MapSceneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SceneCameraDelegate, SceneCameraViewFrameProvider {

    /**
     * Receives the camera state that this view gets through its SceneCameraDelegate callbacks.
     */
    interface OnCameraChangeListener {
        fun onCameraDirty(isDirty: Boolean)
        fun onScaleChanged(scaleFactor: Float)
        fun onCanZoomIn(canZoomIn: Boolean)
        fun onCanZoomOut(canZoomOut: Boolean)
        fun onCanRotate(canRotate: Boolean)
    }

    private val binding = BaseSceneViewBinding.inflate(LayoutInflater.from(context), this)
    private val sceneView = binding.sceneView
    /**
     * Shared by the camera, scene loading and update commands, which find renderables here by id
     * or by capability.
     */
    private val renderableTracker = RenderableTracker()
    /**
     * Keyed by layer id; SetLayerVisibilities and AddObject find their layer here.
     */
    private val layerNodes = linkedMapOf<String, LayerNode>()
    private val fpsTracker = FPSTracker()
    private var cameraChangeListener: OnCameraChangeListener? = null
    private var gesturesDelegate: SceneGesturesDelegate? = null
    private var inputSystem: RendererInputSystem? = null
    /**
     * Pixels taken off the bottom of the viewport frame that the camera uses.
     */
    private var additionalBottomInset = 0
    private var theme: Theme? = null
    /**
     * Set by SetConfiguration; while it is null, applyDefaultStyle stops after the scheme's first
     * style.
     */
    private var configuration: String? = null

    /**
     * Null until setup's posted block has run, so the zoom, rotate and animation calls do nothing
     * before that.
     */
    var camera: SceneCamera? = null
        private set

    /** The scene last loaded, or null once unloaded. */
    var sceneData: Scene? = null
        private set

    init {
        binding.fpsCounter.visibility = View.GONE
    }

    /** Once laid out: sets the camera up, then runs completion. */
    fun setup(completion: () -> Unit) {
        // The block runs later on the view's message queue, so completion runs after setup has
        // returned.
        sceneView.post {
            val sceneCamera = SceneCamera(sceneView.scene.camera, renderableTracker)
            sceneCamera.viewFrameProvider = this
            // The camera holds this view only through a weak reference.
            sceneCamera.delegate = java.lang.ref.WeakReference(this)
            sceneCamera.setup()
            sceneCamera.calculateScaleAdjustment()
            camera = sceneCamera
            val input = RendererInputSystem(context.resources.displayMetrics, sceneCamera)
            inputSystem = input
            // Peek listeners see each touch before the scene handles it; every touch goes to the
            // input system, and a finger lifting also tells the gestures delegate of a tap.
            sceneView.scene.addOnPeekTouchListener { hit, motionEvent ->
                input.onTouch(listOf(hit), motionEvent)
                if (motionEvent.actionMasked == android.view.MotionEvent.ACTION_UP) gesturesDelegate?.userDidTap()
            }
            // Runs every frame and updates the counter text even while the counter is hidden.
            sceneView.scene.addOnUpdateListener { frameTime ->
                camera?.updateInfoForFrame()
                fpsTracker.update(frameTime)
                binding.fpsCounter.text = fpsTracker.currentFps.toString()
            }
            // Runs only after the camera and the input system exist, so callers can safely set the
            // input delegate or load a scene inside it.
            completion()
        }
    }

    fun resume() = sceneView.resume()

    fun pause() = sceneView.pause()

    fun stopUpdating() {
        sceneView.destroy()
        inputSystem?.reset()
    }

    fun setOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraChangeListener = listener
    }

    fun setSceneGesturesDelegate(delegate: SceneGesturesDelegate) {
        gesturesDelegate = delegate
    }

    /**
     * Before setup's block has run, the call has no effect and the delegate is not kept.
     */
    fun setInputDelegate(delegate: RenderInputDelegate) {
        inputSystem?.inputDelegate = delegate
    }

    /**
     * No recalculation is triggered here; the inset counts the next time the camera asks for
     * viewportFrame.
     */
    fun setAdditionalBottomInset(inset: Int) {
        additionalBottomInset = inset
    }

    fun toggleFpsPresence() {
        binding.fpsCounter.visibility = if (binding.fpsCounter.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun handleZoomIn() = camera?.animatedZoomIn(null)

    fun handleZoomOut() = camera?.animatedZoomOut(null)

    fun handleRotate90Degrees() = camera?.animatedRotate90DegreesAndCenter(null)

    fun resetZoom() = camera?.animatedResetAll(null)

    fun loadScene(scene: Scene, theme: Theme) {
        // Clears the previous scene first, so its layers and tracked renderables are gone before
        // the new ones are added.
        unloadScene()
        sceneData = scene
        this.theme = theme
        // A scene without a resolution keeps whatever value the last scene set in this shared
        // field.
        scene.header.resolution?.let { GridlineMaterial.mapResolutionMeters = it }
        scene.layers.forEach { layer ->
            val layerNode = LayerNode().apply { name = layer.id }
            layerNodes[layer.id] = layerNode
            // Layers are added in list order, and the objects of each layer in their list order.
            sceneView.scene.addChild(layerNode)
            layer.objects.forEach { addObject(layerNode, it) }
        }
        camera?.setInitialDefaults {}
    }

    fun reloadScene(scene: Scene, theme: Theme) = loadScene(scene, theme)

    fun unloadScene() {
        layerNodes.values.forEach { sceneView.scene.removeChild(it) }
        layerNodes.clear()
        // Tracked ids are dropped, so later commands for old objects find nothing; the theme and
        // configuration stay set.
        renderableTracker.reset()
        sceneData = null
    }

    fun updateScene(update: SceneUpdate) {
        // Commands run in list order, so a command can act on an object that an earlier AddObject
        // in the same update created.
        update.commands.forEach { apply(it) }
    }

    private fun addObject(layerNode: LayerNode, sceneObject: SceneObject) {
        // A RuntimeException from the factory is logged, and that object is skipped while the rest
        // still load.
        val renderable = try {
            RenderableFactory.renderable(context, sceneObject)
        } catch (e: RuntimeException) {
            Log.e(TAG, "Can't render ${sceneObject.type} ${sceneObject.id}: ${e.message}")
            return
        }
        // A renderable that isn't a Node is neither added nor tracked.
        val node = renderable as? Node ?: return
        // A split line reports edits by queueing a SplitLineUpdate event; if this happens before
        // setup, the event is lost.
        if (node is SplitLineRenderableNode) {
            node.updateInteractions = { _, interactions ->
                inputSystem?.addInputEvent(InputEvent(type = InputEventType.SplitLineUpdate(interactions.allPoints())))
            }
        }
        layerNode.addRenderableNode(node)
        renderableTracker.addRenderable(renderable)
        (renderable as? Stylable)?.let { applyDefaultStyle(it) }
    }

    /** The scheme's first style, then the current configuration's style and visibility for the type. */
    private fun applyDefaultStyle(stylable: Stylable) {
        // Nothing is styled until a scene has been loaded with a theme.
        val theme = theme ?: return
        theme.schemes.firstOrNull { it.type == stylable.stylableType }?.styles?.firstOrNull()?.let { stylable.update(it) }
        // Without a configuration, or without a setting for this type, visibility is left
        // untouched.
        val setting = configuration?.let { theme.settings(it, stylable.stylableType) } ?: return
        // A style name the theme can't resolve leaves the base style in place, but visibility is
        // still set.
        theme.style(stylable.stylableType, setting.style)?.let { stylable.update(it) }
        stylable.setVisible(setting.visible)
    }

    /**
     * Gives null both for unknown ids and for renderables that aren't Nodes.
     */
    private fun node(id: String): Node? = renderableTracker.renderable(id) as? Node

    private fun apply(command: UpdateCommand) {
        // Targets are looked up by id or type, and a command is skipped quietly when the target is
        // missing or lacks the needed capability; commands without a branch, such as PointQuery or
        // AlignToGrid, are only logged.
        when (command) {
            is UpdateCommand.AddObject -> layerNodes[command.layerId]?.let { addObject(it, command.sceneObject) }
            is UpdateCommand.DeleteObjects -> command.ids.forEach { id ->
                val renderable = renderableTracker.renderable(id) ?: return@forEach
                (renderable as? Node)?.let { node -> (node.parent as? LayerNode)?.removeRenderableNode(node) }
                // The node leaves its LayerNode parent before the tracker forgets it; an unknown
                // id is skipped and the next one handled.
                renderableTracker.removeRenderable(renderable)
            }
            is UpdateCommand.SetText -> renderableTracker.textUpdatableRenderable(command.id)?.let { r ->
                command.text?.let { r.setText(it) }
                // Text and resource id are applied independently, so a command carrying both sets
                // both, text first.
                command.textResourceId?.let { r.setTextResourceId(it) }
            }
            is UpdateCommand.SetIcon -> renderableTracker.iconUpdatableRenderable(command.id)?.setIcon(command.icon)
            is UpdateCommand.SetVisibility -> setVisible(renderableTracker.renderable(command.id), command.visible)
            is UpdateCommand.ApplyVisibilityToAll -> renderableTracker.stylableRenderables(command.type).forEach { it.setVisible(command.visible) }
            is UpdateCommand.ApplyStyle -> renderableTracker.stylableRenderable(command.id)?.let { s ->
                theme?.style(s.stylableType, command.style)?.let { s.update(it) }
            }
            is UpdateCommand.ApplyStyleToAll -> theme?.style(command.type, command.style)?.let { style ->
                renderableTracker.stylableRenderables(command.type).forEach { it.update(style) }
            }
            is UpdateCommand.SetOrientation -> renderableTracker.orientableRenderable(command.id)?.orient(command.radians)
            is UpdateCommand.SetPosition -> renderableTracker.repositionableRenderable(command.id)?.reposition(command.coordinates)
            is UpdateCommand.ApplyTranslation -> renderableTracker.repositionableRenderable(command.id)?.translate(command.dx, command.dy)
            is UpdateCommand.MoveObjectToTopOfLayer -> node(command.id)?.let { (it.parent as? LayerNode)?.liftRenderableNode(it) }
            is UpdateCommand.SetLayerVisibilities -> command.layerVisibilities.forEach { layerNodes[it.id]?.setVisible(it.visible) }
            is UpdateCommand.SetDefaultMapOrientation -> camera?.defaultRotationRadians = command.radians.toFloat()
            is UpdateCommand.SetConfiguration -> {
                // Every stylable renderable gets its defaults again, so it picks up the new
                // configuration's style and visibility.
                configuration = command.configuration
                renderableTracker.stylableRenderables().forEach { applyDefaultStyle(it) }
            }
            is UpdateCommand.PerformAnimation -> animate(command)
            else -> Log.d(TAG, "Not applied: $command")
        }
    }

    private fun setVisible(renderable: Renderable?, visible: Boolean) {
        // Stylable is checked before BaseRenderableNode and plain Node; a null renderable, or one
        // of none of these kinds, is left as it is.
        when (renderable) {
            is Stylable -> renderable.setVisible(visible)
            is BaseRenderableNode -> renderable.setVisible(visible)
            is Node -> renderable.isEnabled = visible
        }
    }

    private fun animate(command: UpdateCommand.PerformAnimation) {
        // Without a camera, the animation and its completion commands are both dropped.
        val camera = camera ?: return
        // Follow-up commands run through the same apply as ordinary updates, once the camera calls
        // the completion.
        val completion = { command.completionCommands?.forEach { apply(it) }; Unit }
        val target = command.id?.let { node(it) }
        when (command.animation) {
            // With a missing or unknown id, the centering animations don't start and their
            // completion commands never run.
            AnimationType.CENTER_ON.value -> target?.let { camera.animatedCenterOn(it, completion) }
            AnimationType.CENTER_ZOOM_ON.value -> target?.let { camera.animatedCenterZoomOn(it, completion) }
            AnimationType.RESET_ROTATION.value -> camera.animatedResetRotation(completion)
            // A missing rotation counts as 0 radians.
            AnimationType.ROTATE_TO.value -> camera.animatedRotateTo(command.rotationRadians ?: 0f, completion)
            AnimationType.ROTATE_BY.value -> camera.animatedRotateBy(command.rotationRadians ?: 0f, completion)
            AnimationType.RESET_ALL.value -> camera.animatedResetAll(completion)
        }
    }

    /**
     * For a 1080 by 2000 view with a 200 inset, the camera sees Rect(0, 0, 1080, 1800).
     */
    override fun viewportFrame() = Rect(0, 0, width, height - additionalBottomInset)

    override fun handleCanResetChange(canReset: Boolean) {
        // The camera's reset state is reported to the listener as "dirty"; each callback is
        // dropped while no listener is set.
        cameraChangeListener?.onCameraDirty(canReset)
    }

    override fun handleCanRotate(canRotate: Boolean) {
        cameraChangeListener?.onCanRotate(canRotate)
    }

    override fun handleCanZoomInChange(canZoomIn: Boolean) {
        cameraChangeListener?.onCanZoomIn(canZoomIn)
    }

    override fun handleCanZoomOutChange(canZoomOut: Boolean) {
        cameraChangeListener?.onCanZoomOut(canZoomOut)
    }

    override fun handleScaleFactorChange(scale: Float) {
        cameraChangeListener?.onScaleChanged(scale)
    }

    companion object {
        private const val TAG = "MapSceneView"
    }
}
