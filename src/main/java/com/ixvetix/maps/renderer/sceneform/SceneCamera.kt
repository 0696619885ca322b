/*
 * Drives a Sceneform camera for a 2D orthographic map view: gestures and animations change its
 * rotation, world position and orthographic zoom scale. Defaults come from the tracker's
 * bounds-defining renderable, which gives a default zoom, center and camera state, and from them a
 * ladder of zoom stops and the min/max clamp used by setScale. Each change recomputes whether the
 * camera differs from its defaults and reports that, plus zoom-in/out availability, to a weakly
 * held delegate. Animations run as one AnimatorSet of per-property animators plus a CameraState
 * animator that feeds interpolated camera info to camera-info-dependent renderables, and starting
 * one cancels the previous set. setup must run before zoom changes take effect, and
 * defaultRotationRadians must be set before camera info or reset animations work.
 */
package com.ixvetix.maps.renderer.sceneform

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.SceneView
import com.google.ar.sceneform.math.Matrix
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.math.Vector3Evaluator
import com.ixvetix.common.logging.Log
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.renderer.RenderableTracker
import com.ixvetix.maps.renderer.api.CameraState
import com.ixvetix.maps.renderer.api.CenterDefining
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Renderable
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.util.BoundingCircle
import com.ixvetix.maps.util.rotate
import com.ixvetix.maps.util.xyDistance
import java.lang.ref.WeakReference
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.sin

/**
 * Tolerance for treating positions, zoom scales and angles as equal in updateCameraDirty and in
 * the 90-degree remainder test of animatedRotate90DegreesAndCenter.
 */
private const val ANIMATION_ALLOWABLE_ERROR: Double = 0.001
/**
 * Animation durations, in milliseconds as Android animators expect; animationDurationForZoom
 * chooses between the two zoom values and the rest use the default.
 */
private class AnimationTiming {
    companion object {
        const val ANIMATION_FAST_ZOOM_DURATION: Long = 300
        const val ANIMATION_SLOW_ZOOM_DURATION: Long = 350
        const val ANIMATION_DEFAULT_DURATION: Long = 250
    }
}

/**
 * Construction requires camera.scene and its view to exist already, because init reads
 * containingView from them and throws otherwise.
 */
class SceneCamera(val camera: Camera, val renderableTracker: RenderableTracker) {

    companion object {
        const val LOG_TAG: String = "SceneCamera"
        /**
         * Together these give 8 zoom stops (indices 0 to 7) in updateZoomStops: one stop above the
         * default scale (zooming out to max) and six below it down to min.
         */
        const val STOPS_IN = 6
        const val STOPS_OUT = 1
    }

    /**
     * The first non-null value only seeds accumulatedRotationRadians, which also turns the camera,
     * and returns without recomputing defaults; any later change, including back to null, calls
     * updateDefaultZoom, which throws if the tracker has no bounds-defining renderable.
     */
    var defaultRotationRadians: Float? = null
        set(newDefault) {
            val prevDefault = field
            field = newDefault
            Log.d(LOG_TAG, "Default rotation set to $newDefault")
            if (newDefault != null && prevDefault == null) {
                // If this is the first time that the default rotation
                //is set, initialize the accumulated rotation with it.
                accumulatedRotationRadians = newDefault
                return
            }
            if(prevDefault != newDefault) {
                updateDefaultZoom()
            }
        }
    /**
     * Only set by setDefaults when a default rotation is known; until then getCameraInfo returns
     * null, so updateInfoForFrame does nothing and animate adds no camera-info animator.
     */
    private var defaultCameraState: CameraState? = null

    /**
     * Becomes true on the first setDefaults; setInitialDefaults reads it before recomputing
     * defaults to decide whether to keep the user's zoom or jump to the defaults.
     */
    private var defaultsSetForCamera: Boolean = false

    /**
     * Needed only by getViewportOffset, which throws through requireNotNull when this is null, so
     * viewport-preferring centering needs it set.
     */
    var viewFrameProvider: SceneCameraViewFrameProvider? = null

    /**
     * These cache what was last sent to the delegate; the zoom and rotate flags stay null until
     * first reported, and the delegate setter replays them with false in place of null.
     */
    var lastReportedIsDirty: Boolean = false
        private set
    var lastReportedCanZoomIn: Boolean? = null
        private set
    var lastReportedCanZoomOut: Boolean? = null
        private set
    var lastReportedCanRotate: Boolean? = null
        private set

    private val cameraDriver: CameraDriver = CameraDriver(camera)
    internal var defaultZoomLocation: Vector3 = Vector3.zero()
    /**
     * Infinite until the first setDefaults, so updateCameraDirty treats any zoom as dirty before
     * defaults exist.
     */
    internal var defaultZoomScale: Float = Float.POSITIVE_INFINITY
    /**
     * Lower bound applied to the fitted default scale in updateDefaultZoom.
     */
    private val minimumDefaultZoomScale: Float = 1.3f
    /**
     * Ordered from maxZoomScale down to minZoomScale; null until the first setDefaultZoomScale,
     * and the zoom-stop lookups throw while it is null.
     */
    private var zoomStops: List<Float>? = null
    /**
     * The set started most recently; animate cancels it before starting the next one so two sets
     * never write the camera at once.
     */
    private var animation: AnimatorSet? = null

    /**
     * Duration in milliseconds used for every animation while toggleSlowAnimations has them on.
     */
    private val debugDuration: Long = 10000
    private var useSlowAnimations: Boolean = false

    /**
     * Replacing the delegate immediately pushes the cached zoom-in, zoom-out and rotate flags to
     * the new one; when get() returns null, notifications are skipped and, for zoom flags, not
     * recorded.
     */
    var delegate: WeakReference<SceneCameraDelegate?> = WeakReference(null)
        set(newDelegate) {
            field = newDelegate
            newDelegate.get()?.let { newDelegateValue ->
                newDelegateValue.handleCanZoomInChange(lastReportedCanZoomIn ?: false)
                newDelegateValue.handleCanZoomOutChange(lastReportedCanZoomOut ?: false)
                newDelegateValue.handleCanRotate(lastReportedCanRotate ?: false)
            }
        }

    var containingView: SceneView
    /**
     * Builds the base orthographic projection; before it runs, scale assignments are dropped with
     * a warning and the zoom scale stays at its initial 1.
     */
    fun setup() {
        cameraDriver.setup()
    }

    /**
     * Every default-scale change rebuilds the zoom stops and maxZoomScale, since both are derived
     * from it.
     */
    private fun setDefaultZoomScale(newScale: Float) {
        defaultZoomScale = newScale
        updateZoomStops()
    }
    /**
     * Pairs the stored default state with a state read live from the camera's local position,
     * accumulated rotation (radians and degrees) and current zoom scale.
     */
    private fun getCameraInfo(): OrthographicCameraInfo2D? {
        // cameraInfo is only calculated when default orientation set
        return defaultCameraState?.let { defaultState ->
            val cameraPosition = Position(camera.localPosition.x.toDouble(), camera.localPosition.y.toDouble() )
            val cameraDegrees = Math.toDegrees(accumulatedRotationRadians.toDouble())
            val currentState = CameraState(accumulatedRotationRadians, cameraPosition, getCurrentZoomScale(), cameraDegrees.toFloat())
            OrthographicCameraInfo2D(defaultState, currentState)
        }
    }
    /**
     * Pushes the live camera info to each camera-info-dependent renderable; a no-op until the
     * default camera state exists.
     */
    fun updateInfoForFrame() {
        val cameraInfo = getCameraInfo()
        cameraInfo ?: return
        renderableTracker.CameraInfoDependentRenderables().forEach {
            it.handleCameraInfoChanged(cameraInfo)
        }
    }
    /**
     * Smallest allowed zoom scale, the most zoomed-in view; fixed, while maxZoomScale is derived
     * from it and the default scale.
     */
    private var minZoomScale = 0.65f

    /**
     * Infinite until updateZoomStops runs, so setScale has no upper clamp before defaults are set.
     */
    private var maxZoomScale = Float.POSITIVE_INFINITY

    /**
     * Order matters: the location and scale (with stops and max) are stored before
     * updateCameraDirty compares the camera against them; the default camera state is only built
     * when a default rotation exists.
     */
    fun setDefaults(zoomScale: Float, locationX: Float, locationY: Float) {
        Log.d(LOG_TAG, "Setting defaults to location: (${locationX}, $locationY), zoomScale: $zoomScale")
        defaultZoomLocation = Vector3(locationX, locationY, 0f)
        setDefaultZoomScale(zoomScale)
        defaultsSetForCamera = true
        updateCameraDirty()
        defaultRotationRadians?.let {defaultRadians ->
            val currentPosition = Position(locationX.toDouble(), locationY.toDouble())
            val cameraDegrees = Math.toDegrees(defaultRadians.toDouble())
            defaultCameraState = CameraState(defaultRadians, currentPosition, defaultZoomScale, cameraDegrees.toFloat())
            }
    }

    fun getCurrentDefaults(): CameraDefaults {
        return CameraDefaults(this.maxZoomScale, this.defaultZoomScale, this.defaultZoomLocation.x, this.defaultZoomLocation.y)
    }
    data class CameraDefaults(val maxZoomScale: Float, val zoomScale: Float, val locationX: Float, val locationY: Float)

    /**
     * Records the current zoom and whether defaults were already set, then resets to scale 1
     * (clamped by setScale) before defaults are remeasured, and reports that rotation is possible.
     * updateDefaultZoom runs the completion synchronously: with earlier defaults the previous zoom
     * is restored, otherwise the camera jumps to the default zoom and center; dirtiness is
     * reevaluated and the caller's completion runs in both cases.
     */
    fun setInitialDefaults(completion: () -> Unit) {
        val currentZoom = getCurrentZoomScale()
        val defaultZoomSet = this.defaultsSetForCamera
            setCurrentZoomScale(1.0f)
            lastReportedCanRotate = true

        /**
         * The flag was just set to true, so the delegate always receives true here.
         */
        delegate.get()?.let { it.handleCanRotate(lastReportedCanRotate ?.let { it } ?:false) }
        updateDefaultZoom {
            if (defaultZoomSet) setCurrentZoomScale(currentZoom) else {
                zoomTo(defaultZoomScale)
                centerOn(defaultZoomLocation)
            }
            updateCameraDirty()
            completion()
        }
    }

    /**
     * Fits the bounds-defining renderable at the default rotation, using 1.0 when no fit is
     * possible, and never goes below minimumDefaultZoomScale; for example a fit of 0.9 becomes
     * 1.3. The center is the renderable's bounding center at that rotation, and the completion
     * runs synchronously after setDefaults.
     */
    private fun updateDefaultZoom(completion: (() -> Unit)? = null) {
        Log.d(LOG_TAG, "Updating defaults for camera to reset for rotation.")

        val zoomScale = max(scaleFactorForDefaultOrientation() ?: 1.0f, minimumDefaultZoomScale)

        // Exact float equality, so this logs when the floor was applied or the fit was exactly
        // 1.3.
        if(zoomScale == minimumDefaultZoomScale) {
            Log.d(LOG_TAG,"Using minimum default due to small map size.")
        }

        val defaultCenter = boundsDefiningCenter()
        setDefaults(zoomScale, defaultCenter.x, defaultCenter.y)
        completion?.let { it() }
    }

    /**
     * Dirty means any of: rotation differs from the default (treated as 0 when unset) by more than
     * the tolerance modulo 2π, camera x or y differs from the default location, or zoom differs
     * from the default scale. The result is cached and always sent to the delegate if present.
     */
    internal fun updateCameraDirty() {
        // Because the difference is taken modulo 2π after wrapping, equal angles can land near 0
        // or near 2π; for default 3.1 and accumulated -3.1832 the difference is about 6.2832,
        // which the second test accepts as identity.
        val isIdentityRotation= abs(((defaultRotationRadians ?: 0f) - accumulatedRotationRadians) % (2.0 * PI)).let {rotationDifference ->
            rotationDifference < ANIMATION_ALLOWABLE_ERROR || abs((2.0 * PI) - rotationDifference) < ANIMATION_ALLOWABLE_ERROR }
        val didMove = abs(camera.worldPosition.x - defaultZoomLocation.x) > ANIMATION_ALLOWABLE_ERROR
                || abs(camera.worldPosition.y - defaultZoomLocation.y) > ANIMATION_ALLOWABLE_ERROR

        val didZoom = abs(defaultZoomScale - getCurrentZoomScale()) > ANIMATION_ALLOWABLE_ERROR

        val isDirty = didZoom || didMove || !isIdentityRotation

        lastReportedIsDirty = isDirty
        delegate.get()?.let { it.handleCanResetChange(isDirty) }
    }

    /**
     * Measures the view's diagonal both in dp and in world units at the current projection to get
     * world units per dp. The world points come from rays through the view's left/bottom and
     * right/top pixel coordinates; dividing by SceneNode.metersPerPoint gives the multiplier
     * shared by SceneNode and BaseRenderableNode. Throws when SceneNode.metersPerPoint is null.
     */
    fun calculateScaleAdjustment(completion: (() -> Unit)? = null) {
        /* Get screen points representing the bottom left and top right of the view */
        val minPixel = containingView.let { Vector3(dpFromPixels(it, it.left), dpFromPixels(it, it.bottom), 0f) }
        val maxPixel = containingView.let { Vector3(dpFromPixels(it, it.right), dpFromPixels(it, it.top), 0f) }

        /* Convert pixels to meters */
        val upperRightPoint = camera.screenPointToRay(containingView.left.toFloat(), containingView.bottom.toFloat()).getPoint(0f)
        val bottomLeftPoint = camera.screenPointToRay(containingView.right.toFloat(), containingView.top.toFloat()).getPoint(0f)

        val pixelDistance = Vector3.subtract(minPixel, maxPixel).length().absoluteValue
        val meterDistance = Vector3.subtract(upperRightPoint, bottomLeftPoint).length().absoluteValue

        val metersPerPoint = meterDistance / pixelDistance

        // Device density is pushed to both node classes before SceneNode.metersPerPoint is read
        // below.
        BaseRenderableNode.setDeviceScale(containingView.context.resources.displayMetrics.density)
        SceneNode.setDeviceScale(containingView.context.resources.displayMetrics.density)

        val scaleFactor: Float =  SceneNode.metersPerPoint?.let { metersPerPoint.div(it) } ?: throw IllegalArgumentException("Required value was null.")

        SceneNode.scaleAdjustmentMultiplier = scaleFactor
        BaseRenderableNode.scaleAdjustmentMultiplier = scaleFactor
        Log.d("SceneCamera", "Calculated scale adjustment at m/pt at 1.0: ${metersPerPoint} adjustment: $scaleFactor")
        completion?.let { it() }
    }

    /**
     * Converts pixels to dp as pixels × 160 / densityDpi; for example 1080 px at 480 dpi gives 360
     * dp.
     */
    private fun dpFromPixels(view: SceneView, pixels: Int): Float {
        val dpi = view.context.resources.displayMetrics.densityDpi
        return 160f * pixels / dpi
    }

    /**
     * Fractions of the view kept clear when fitting content: 20% top and 20% bottom of the height,
     * 10% on each side of the width, leaving a 60% by 80% fitting region.
     */
    private object LayoutConstants {
        const val TOP_MARGIN_PERCENTAGE = 0.2
        const val BOTTOM_MARGIN_PERCENTAGE = 0.2
        const val SIDE_MARGIN_PERCENTAGE = 0.1
    }

    init {
        containingView = camera.scene?.view ?: throw IllegalArgumentException("Must have a scene with a view by this time")
    }

    /**
     * World distance between the view's content center and the viewport frame's center, measured
     * at the current projection and scaled linearly to the requested scale; for example 2 world
     * units at current scale 1.0 become 4 at scale 2.0. The result is a non-negative distance, and
     * callers subtract it from y.
     */
    private fun getViewportOffset(scale: Float): Float {

        val contentCenterPoint = Vector3(containingView.x + containingView.width.div(2f),
            containingView.y + containingView.height.div(2f), 0f)

        val viewportCenterPoint = requireNotNull(viewFrameProvider).viewportFrame().let{ Vector3( it.exactCenterX(), it.exactCenterY(), 0f)}

        val contentCenterOrthogonal = cameraDriver.unprojectPoint(contentCenterPoint)
        val viewportCenterOrthogonal = cameraDriver.unprojectPoint(viewportCenterPoint)

        val orthoPointsDistance = xyDistance(contentCenterOrthogonal, viewportCenterOrthogonal) * (scale/getCurrentZoomScale())
        return orthoPointsDistance.toFloat()
    }
    /**
     * Zoom-in is possible while the proposed scale is above minZoomScale and zoom-out while it is
     * below maxZoomScale; only changed flags are sent, and nothing is cached without a delegate,
     * so the next call retries.
     */
    private fun updateZoomButtonStates(proposedZoom: Float) {
        val minReached = if (proposedZoom > minZoomScale) true else false
        val insertMinState = minReached != lastReportedCanZoomIn

        val maxReached = if (proposedZoom < maxZoomScale) true else false
        val insertMaxState = maxReached != lastReportedCanZoomOut

        delegate.get()?.let {
            if(insertMinState) {
                it.handleCanZoomInChange(minReached)
                lastReportedCanZoomIn = minReached
            }
            if(insertMaxState) {
                it.handleCanZoomOutChange(maxReached)
                lastReportedCanZoomOut = maxReached
            }
        }
    }
    /**
     * Portions are 1 - sin(i/7 · π/2) for i = 0..7, running from 1 down to 0, and index 1 (about
     * 0.7775) is pinned to the default scale, which fixes maxZoomScale. For default 2.0 and min
     * 0.65: max = 1.35 / 0.7775 + 0.65 ≈ 2.386, and the stops run 2.386, 2.0, about 1.633, and so
     * on down to 0.65.
     */
    private fun updateZoomStops() {
        val zoomPortion = (0..(STOPS_IN+STOPS_OUT)).map {it.toFloat() / (STOPS_IN+STOPS_OUT)}.map { 1 -  stopWeight(it) }
        maxZoomScale = ( (defaultZoomScale - minZoomScale) / zoomPortion[1]  + minZoomScale)
        zoomStops = zoomPortion.map{
            it * (maxZoomScale - minZoomScale) + minZoomScale
        }
        Log.d(LOG_TAG, "Zooming levels { max: $maxZoomScale, default: $defaultZoomScale, min: $minZoomScale }")
    }

    /**
     * Stops are descending, so this finds the largest stop below the current scale; at or below
     * the smallest stop it returns the input, giving a no-op zoom.
     */
    private fun nextZoomInStop(from: Float): Float {
        if (zoomStops == null) throw IllegalArgumentException("Required value was null.")
        return zoomStops!!.firstOrNull { it < from } ?: from
    }

    /**
     * Walks the stops in ascending order for the smallest one above the current scale; at or above
     * max it returns the input unchanged.
     */
    private fun nextZoomOutStop(from: Float): Float {
        if (zoomStops == null) throw IllegalArgumentException("Required value was null.")
        return zoomStops!!.asReversed().firstOrNull { it > from } ?: from
    }

    /**
     * Maps 0..1 onto a quarter sine wave, so the portions fall fastest near index 0; stops are
     * therefore spaced widely near max and crowd together near min, where the last gap is about
     * 0.025 of the range.
     */
    private fun stopWeight(normalizedStopDistance: Float): Float {
            return sin(normalizedStopDistance * PI / 2.0).toFloat()
    }

    fun getCurrentZoomScale(): Float {
        return cameraDriver.scaleFactor
    }

    internal fun setCurrentZoomScale(newValue: Float) {
        setScale(newValue)
    }

    /**
     * Clamps to [minZoomScale, maxZoomScale] before anything else, so button states, the
     * projection and the delegate all see the clamped value; with max 2.386, a request of 3
     * becomes 2.386. The delegate gets the driver's value, which stays unchanged if setup has not
     * run.
     */
    fun setScale(scale: Float) {

        var trueValue = scale
        if (scale < minZoomScale) {
            trueValue = minZoomScale
        } else if (scale > maxZoomScale) {
            trueValue = maxZoomScale
        }

        updateZoomButtonStates(trueValue)
        cameraDriver.scaleFactor = trueValue
        delegate.get()?.let{ it.handleScaleFactorChange(getCurrentZoomScale()) }
    }

    /**
     * Reassigning the stored scale rebuilds the projection from the base matrix and reapplies it
     * to the camera when the camera's projection data differs.
     */
    fun syncScale() {
        cameraDriver.scaleFactor = cameraDriver.scaleFactor
    }

    /**
     * Every assignment wraps into [-π, π) and rewrites the camera's world rotation about z, even
     * when the wrapped value is unchanged; for example 4.0 gives floor(7.1416 / 6.2832) = 1, so
     * 4.0 - 6.2832 = -2.2832.
     */
    var accumulatedRotationRadians: Float = 0f
        set(newValue) {
            val cappedRotation = newValue - floor((newValue + Math.PI.toFloat()) / (2.0f * Math.PI.toFloat()) ) * 2 * Math.PI.toFloat()
            if(field != cappedRotation) {
                field = cappedRotation
            }

            val degrees = cappedRotation.times(180f/PI.toFloat())
            camera.worldRotation = Quaternion.eulerAngles(Vector3(0f, 0f, degrees))
        }


    /**
     * The gesture delta is subtracted, so the camera turns opposite to the gesture.
     */
    fun handleRotation(rotationRadiansDelta: Float) {
        accumulatedRotationRadians -= rotationRadiansDelta
        updateCameraDirty()
    }

    /**
     * Deltas are in world units and subtracted, moving the camera against the drag; z is untouched
     * because the delta's z is 0.
     */
    fun handleTranslation(deltaX: Float, deltaY: Float) {
        val worldPosition = Vector3.subtract(camera.worldPosition, Vector3(deltaX, deltaY, 0f))
        camera.worldPosition = worldPosition
        updateCameraDirty()
    }

    /**
     * Dividing means a pinch delta above 1 lowers the scale and zooms in; scale 2.0 with delta
     * 1.25 becomes 1.6, then clamped by setScale.
     */
    fun handleScale(scaleDelta: Float) {
        setCurrentZoomScale(getCurrentZoomScale() / scaleDelta)
        updateCameraDirty()
    }

    /*
    This does the following:
        -zooms to fit bounding node in view;
        -recenters on centering point;
        -rotates to correct radians;
    */
    fun animatedResetAll(completion: (() -> Unit)?) {
        // Throws before building anything when no default rotation is set; the duration depends on
        // how far the current zoom is from the default.
        val resetOrientation = defaultRotationRadians ?: throw IllegalArgumentException("Trying to animate reset all before default orientation is set")
        val animations = arrayOf(
            CameraAnimation.Rotate(resetOrientation),
            CameraAnimation.CenterOn(defaultZoomLocation),
            CameraAnimation.Zoom(defaultZoomScale)
        )
        val duration = animationDurationForZoom(defaultZoomScale)
        animate(animations.toList(), duration, completion)
    }

    fun animatedResetZoom(completion: (() -> Unit)?) {
        val animation = CameraAnimation.Zoom(defaultZoomScale)
        val duration = animationDurationForZoom(defaultZoomScale)
        animate(listOf(animation), duration, completion)
    }

    fun animatedResetRotation(completion: (() -> Unit)?) {
        val animation =
            defaultRotationRadians?.let { CameraAnimation.Rotate(it) } ?: throw IllegalArgumentException("Trying to animate reset rotation before default orientation is set")
        animate(listOf(animation), AnimationTiming.ANIMATION_DEFAULT_DURATION, completion)
    }

    /**
     * At or below the smallest stop the target equals the current scale, so the animation runs
     * without changing zoom.
     */
    fun animatedZoomIn(completion: (() -> Unit)?) {
        val currentZoomIn = getCurrentZoomScale()
        val nextZoom = nextZoomInStop(currentZoomIn)
        val zoomAnimation = CameraAnimation.Zoom(nextZoom)
        val duration = animationDurationForZoom(nextZoom)
        animate(listOf(zoomAnimation), duration, completion)
    }

    fun animatedZoomOut(completion: (() -> Unit)?) {
        val currentZoomOut = getCurrentZoomScale()
        val nextZoom = nextZoomOutStop(currentZoomOut)
        val zoomAnimation = CameraAnimation.Zoom(nextZoom)
        val duration = animationDurationForZoom(nextZoom)
        animate(listOf(zoomAnimation), duration, completion)
    }

    /**
     * Rotates to the next multiple of 90 degrees and refits the bounds-defining renderable at that
     * angle. When the current angle is already a multiple, up to the tolerance, it adds π/2;
     * otherwise it rounds up, so 0.5 becomes floor(2.0708 / 1.5708) · π/2 = 1.5708, while 1.5708
     * becomes 3.1416.
     */
    fun animatedRotate90DegreesAndCenter(completion: (() -> Unit)?) {
        val ninetyDegrees = PI / 2.0
        val rotationRemainder = abs(accumulatedRotationRadians % ninetyDegrees)
        // If the current rotation up to the floating point error is a multiple of 90 degrees, just add 90 degrees
        val nearestEvenRadians = if (rotationRemainder < ANIMATION_ALLOWABLE_ERROR || abs(ninetyDegrees - rotationRemainder)  < ANIMATION_ALLOWABLE_ERROR) (accumulatedRotationRadians + ninetyDegrees).toFloat()
        else (kotlin.math.floor((accumulatedRotationRadians + ninetyDegrees)/ninetyDegrees) * kotlin.math.PI/2.0).toFloat()

        // Bounds are measured at the target orientation so the fitted zoom matches the rotated
        // footprint.
        val bodySize = boundsDefiningNodeSize(nearestEvenRadians)
        val rotatedSize = bodySize.component1() to bodySize.component2()
        // scaleFactorFitting returns null for a non-positive width or height, and then the default
        // zoom scale is used.
        val scale = rotatedSize.component1()?.let { scaleFactorFitting(it, rotatedSize.component2()) } ?: defaultZoomScale

        // The target angle may exceed π; createRotationAnimator and animate pick the equivalent
        // angle nearest the current one.
        animate(listOf(
            CameraAnimation.Rotate(nearestEvenRadians),
            CameraAnimation.CenterOn(defaultZoomLocation),
            CameraAnimation.Zoom(scale)
        ), AnimationTiming.ANIMATION_DEFAULT_DURATION, completion)
    }

    fun animatedRotateTo(orientation: Float, completion: (() -> Unit)?) {
        val animation = CameraAnimation.Rotate(orientation)
        animate(listOf(animation), AnimationTiming.ANIMATION_DEFAULT_DURATION, completion)
    }

    /**
     * The target is computed from the current accumulated rotation when the animators are built,
     * not when this set finishes.
     */
    fun animatedRotateBy(radians: Float, completion: (() -> Unit)?) {
        val animation = CameraAnimation.RotateBy(radians)
        animate(listOf(animation), AnimationTiming.ANIMATION_DEFAULT_DURATION, completion)
    }

    /**
     * The target is chosen in order: the node's CenterDefining center, then its Renderable
     * bounding-circle center, then its world position. For nodes preferring the viewport, y is
     * lowered by the viewport offset at the current scale, and that point is passed to rotate with
     * the current orientation and the unshifted point before centering; the one-element list only
     * scopes that single computation.
     */
    fun animatedCenterOn(centeringNode: Node, completion: (() -> Unit)?) {
        val locatable = centeringNode as? CenterDefining
        val point = locatable?.center()
            ?: (centeringNode as? Renderable)?.boundingCircle()?.center?.asVector3()
            ?: run{ centeringNode.worldPosition }

        if(locatable?.prefersCenterInViewPort == true) {
            listOf(accumulatedRotationRadians to cameraDriver.scaleFactor)
                .map { (orientation, scale) ->
                    val viewportVerticalDiff = getViewportOffset(scale)
                    val adjustedPoint = point.y - viewportVerticalDiff
                    val adjustedCoord = rotate( Geometry.Point(point.x.toDouble(), adjustedPoint.toDouble()), orientation.toDouble(), Geometry.Point(point.x.toDouble(), point.y.toDouble()))
                    adjustedCoord
                }.first().let {
                        animate(listOf(CameraAnimation.CenterOn(point = it.asVector3())), AnimationTiming.ANIMATION_DEFAULT_DURATION, completion)
                    }
        } else animate(listOf(CameraAnimation.CenterOn(point = point)), AnimationTiming.ANIMATION_DEFAULT_DURATION, completion)
    }

    /**
     * Zooms so the node's bounding circle fills 80% of the fitted region: the target square's side
     * is diameter / 0.8, so radius 4 gives 10. A non-positive radius falls back to plain
     * centering. The node must be a Renderable, since sanityCheckedBoundingCircle casts it.
     */
    fun animatedCenterZoomOn(centeringNode: Node, completion: (() -> Unit)?) {
        val locatable = centeringNode as? CenterDefining
        val point = locatable?.center()
            ?: (centeringNode as? Renderable)?.boundingCircle()?.center?.asVector3()
            ?: run{ centeringNode.worldPosition }
        val boundingCircle = sanityCheckedBoundingCircle(centeringNode)
        if(boundingCircle.radius <= 0) {
            Log.e(LOG_TAG, "Bounding circle with radius: ${boundingCircle.radius}. Will fallback to just centering")
            animatedCenterOn(centeringNode, completion)
            return
        }
        val targetRectSize = (boundingCircle.radius*2/0.8).toFloat()
        // Here the viewport offset is measured at the target zoom, because the shift must match
        // the final scale; the duration follows the zoom change, or the default when no fit is
        // possible.
        if(locatable?.prefersCenterInViewPort == true) {
            listOf(accumulatedRotationRadians to cameraDriver.scaleFactor)
                .map {(orientation, _) ->
                    val animationList = mutableListOf<CameraAnimation>()
                    var adjustedPoint: Float
                    var animationDuration: Long
                    scaleFactorFitting(targetRectSize, targetRectSize).let {
                        if(it != null) {
                            adjustedPoint = point.y - getViewportOffset(it)
                            animationList.add(CameraAnimation.Zoom(it))
                            animationDuration = animationDurationForZoom(it)
                        } else {
                            adjustedPoint = point.y - getViewportOffset(cameraDriver.scaleFactor)
                            animationDuration = AnimationTiming.ANIMATION_DEFAULT_DURATION
                        }
                    }

                    val adjustedCoord = rotate( Geometry.Point(point.x.toDouble(), adjustedPoint.toDouble()), orientation.toDouble(), Geometry.Point(point.x.toDouble(), point.y.toDouble()))
                    animationList.add(CameraAnimation.CenterOn(point = adjustedCoord.asVector3()))
                    animate(animationList, animationDuration, completion)
                }
        } else {
            // Without a viewport preference the duration is always the default, whatever the zoom
            // change.
            val animationList = mutableListOf<CameraAnimation>(CameraAnimation.CenterOn(point = point))
            val animationDuration = AnimationTiming.ANIMATION_DEFAULT_DURATION
            scaleFactorFitting(targetRectSize, targetRectSize)?.let {
                animationList.add(CameraAnimation.Zoom(it))
            }
            animate(animationList, animationDuration, completion)
        }
    }

    /**
     * Missing circles are replaced by BoundingCircle.INVALID on both reads, and the method
     * recurses until two reads agree within 0.5.
     */
    private fun sanityCheckedBoundingCircle(locatable: Node): BoundingCircle {
        val boundingCircle = (locatable as Renderable).boundingCircle() ?: BoundingCircle.INVALID
        val sanityCheckCircle = locatable.boundingCircle() ?: BoundingCircle.INVALID

        val circleDifferential = abs(boundingCircle.radius - sanityCheckCircle.radius)

        // Only trust the circle once two consecutive readings agree
        if(circleDifferential < 0.5) {
            return boundingCircle
        }
        Log.d(LOG_TAG, "Bounding circle sanity check failed, checking again")
        return sanityCheckedBoundingCircle(locatable)
    }


    /**
     * Only affects animations started after the toggle, since animate reads the flag when building
     * a set.
     */
    fun toggleSlowAnimations() {
        useSlowAnimations = !useSlowAnimations
    }

    /**
     * Builds one animator per requested animation and, when camera info exists, an extra
     * CameraState animator toward the combined end state, all running together with the same
     * duration. Renderables then follow the camera during the animation rather than only at its
     * end.
     */
    private fun animate(animations: List<CameraAnimation>, duration: Long, completion: (() -> Unit)?) {
        val animationSet = AnimatorSet()
        val animationDescription = animations.joinToString(", ") { it.debugDescription }
        val animationDuration = (if (useSlowAnimations) debugDuration else duration).apply {
            Log.globalLogger.v("CameraAnimations", "Setup for animating for duration: $this seconds ($animationDescription)")
        }

        // Dirty flags and renderable camera info are refreshed, and completion is called, whether
        // the set finishes or is cancelled: a cancelled set also ends, so completion runs once.
        animationSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                Log.globalLogger.v("CameraAnimations", "Done animating $animationDescription")
                updateCameraDirty()
                updateInfoForFrame()
                completion?.let { it() }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {
                Log.globalLogger.v("CameraAnimations", "Cancelled animating $animationDescription")
                updateCameraDirty()
                updateInfoForFrame()
            }

            override fun onAnimationStart(animation: Animator) {
                Log.globalLogger.v("CameraAnimations", "Starting animating $animationDescription")
            }
        })

        val cameraAnimations = animations.map { cameraAnimation ->
            return@map when (cameraAnimation) {
                is CameraAnimation.CenterOn -> {
                    createPositionAnimator(cameraAnimation.point, animationDuration)
                }
                is CameraAnimation.Rotate -> {
                    createRotationAnimator(cameraAnimation.orientation, animationDuration)
                }
                is CameraAnimation.Zoom -> {
                    createScaleAnimator(cameraAnimation.scaleFactor, animationDuration)
                }
                is CameraAnimation.RotateBy -> {
                    // RotateBy is resolved to an absolute target from the current rotation at
                    // build time.
                    createRotationAnimator(accumulatedRotationRadians + cameraAnimation.radians, animationDuration)
                }
            }
        }
        val allAnimations = cameraAnimations.toMutableList()

        getCameraInfo()?.let {
            var endPosition = it.currentState.position
            var endOrientation = it.currentState.orientation
            var endScale = it.currentState.scale
            // Folds the requests into one end state; return@forEach only moves to the next entry,
            // so a later animation of the same kind overrides an earlier one.
            animations.forEach { cameraAnimation ->
                when(cameraAnimation) {
                    is CameraAnimation.CenterOn -> {endPosition = Position(cameraAnimation.point.x.toDouble(), cameraAnimation.point.y.toDouble())
                    return@forEach}
                    is CameraAnimation.Rotate -> {endOrientation = cameraAnimation.orientation
                        return@forEach}
                    is CameraAnimation.Zoom -> {endScale = cameraAnimation.scaleFactor
                        return@forEach}
                    is CameraAnimation.RotateBy -> {
                        endOrientation = accumulatedRotationRadians + cameraAnimation.radians
                        return@forEach}
                }
            }

            // Mirrors createRotationAnimator's choice of the equivalent angle nearest the current
            // rotation, so the interpolated camera state ends on the same angle as the camera.
            val modPos = endOrientation % (2 * PI.toFloat())
            val orientationOptions = listOf(modPos, modPos - (2 * PI.toFloat()), modPos + (2 * PI.toFloat())).map{it as Number}
            val correctOrientation = orientationOptions.reduce{ a: Number, b: Number ->
                if (Math.abs(a.toFloat() - accumulatedRotationRadians) < Math.abs(b.toFloat() - accumulatedRotationRadians)) a else b
            }.toFloat()

            val degreeOrientation = Math.toDegrees(correctOrientation.toDouble())
            val endState = CameraState(correctOrientation, endPosition, endScale, degreeOrientation.toFloat())
            val cameraAnimator = createCameraInfoAnimator(endState)
            cameraAnimator.let {
                it.duration = animationDuration
                it.interpolator = AccelerateDecelerateInterpolator()
                allAnimations.add(it) }
        }

        // The previous set is cancelled before this one starts, so its cancel and end callbacks
        // run and it stops writing to the camera before the new animators take over.
        animationSet.playTogether(allAnimations.toList())
        animation?.cancel()
        animationSet.start()
        animation = animationSet

    }


    /**
     * Throws without camera info; animate only calls it when info exists. The default state is
     * captured once, and each frame pairs it with the interpolated state for every
     * camera-info-dependent renderable. Duration and interpolator are set by the caller.
     */
    private fun createCameraInfoAnimator(endState: CameraState): ValueAnimator {
        val cameraInfo = getCameraInfo() ?: throw IllegalArgumentException("Required value was null.")
        val startState = cameraInfo.currentState
        val defaultState = cameraInfo.defaultState
        val stateAnimator = ValueAnimator.ofObject(CameraStateTypeEvaluator(), startState, endState)
        stateAnimator.addUpdateListener { animator ->
            val animatedState = animator.animatedValue as CameraState
            val cameraState = OrthographicCameraInfo2D(defaultState, animatedState)
            renderableTracker.CameraInfoDependentRenderables().forEach {
                it.handleCameraInfoChanged(cameraState)
            }
        }
        stateAnimator.addListener( object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // End and cancel both recompute info from the actual camera, replacing the last
            // interpolated state.
            override fun onAnimationEnd(animation: Animator) {updateInfoForFrame()}
            override fun onAnimationCancel(animation: Animator) {updateInfoForFrame()}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        return stateAnimator
    }

    private fun rotateTo(orientation: Float) {
        accumulatedRotationRadians = orientation
    }

    /**
     * Picks the equivalent of the target nearest the current rotation, so no turn exceeds half a
     * circle. For target 3.0 from -3.0, the options are 3.0, -3.283 and 9.283; -3.283 wins, giving
     * a 0.283 turn through ±π, and the setter wraps the final value back to about 3.0. Kotlin's %
     * keeps the sign, so -4 gives options -4, -10.28 and 2.28.
     */
    private fun createRotationAnimator(targetRotationValue: Float, duration: Long): ValueAnimator {
        // Disambiguate ambiguous angles. Max rotation is 180deg
        val modPos = targetRotationValue % (2 * PI.toFloat())
        val orientationOptions = listOf(modPos, modPos - (2 * PI.toFloat()), modPos + (2 * PI.toFloat())).map{it as Number}
        val correctOrientation = orientationOptions.reduce{ a: Number, b: Number ->
            if (Math.abs(a.toFloat() - accumulatedRotationRadians) < Math.abs(b.toFloat() - accumulatedRotationRadians)) a else b
        }.toFloat()


        val rotationAnimator = ValueAnimator.ofFloat(accumulatedRotationRadians, correctOrientation)
        rotationAnimator.duration = duration
        rotationAnimator.interpolator = AccelerateDecelerateInterpolator()
        rotationAnimator.addUpdateListener { updatedAnimation: ValueAnimator ->
            rotateTo(updatedAnimation.animatedValue as Float)
        }
        return rotationAnimator
    }

    /**
     * Moves only x and y; the camera's current z is kept.
     */
    internal fun centerOn(point: Vector3) {
        camera.worldPosition = Vector3(point.x, point.y, camera.worldPosition.z)
    }

    /**
     * Throws when there is no bounds-defining renderable, and the !! throws when it has no
     * bounding center; the orientation passed is the negated default rotation, or 0 when unset.
     */
    private fun boundsDefiningCenter(): Vector3 {
        val boundsDefiningNode = renderableTracker.boundsDefiningRenderable ?: throw IllegalArgumentException("Required value was null.")
        val boundingOrientation = -(defaultRotationRadians ?: 0f)
        return boundsDefiningNode.boundingCenter(boundingOrientation.toDouble())!!.asVector3()
    }


    /**
     * With a single value, the ObjectAnimator reads its start from the camera's worldPosition when
     * started and animates all three components, including z, to the target, unlike centerOn,
     * which keeps the camera's z.
     */
    private fun createPositionAnimator(targetPosition: Vector3, duration: Long): ObjectAnimator {
        val positionAnimator = ObjectAnimator()
        positionAnimator.setObjectValues(targetPosition)
        positionAnimator.setPropertyName("worldPosition")
        positionAnimator.setEvaluator(Vector3Evaluator())
        positionAnimator.target = camera
        positionAnimator.duration = duration
        positionAnimator.interpolator = AccelerateDecelerateInterpolator()
        return positionAnimator
    }

    internal fun zoomTo(scaleFactor: Float) {
        setCurrentZoomScale(scaleFactor)
    }

    /**
     * The start scale is captured here, when animate builds the set; each frame goes through
     * setScale, so clamping and delegate updates apply throughout.
     */
    private fun createScaleAnimator(targetScaleValue: Float, duration: Long): ValueAnimator {
        val zoomAnimator = ValueAnimator.ofFloat(getCurrentZoomScale(), targetScaleValue)
        zoomAnimator.duration = duration
        zoomAnimator.interpolator = AccelerateDecelerateInterpolator()
        zoomAnimator.addUpdateListener { updatedAnimation: ValueAnimator ->
            zoomTo(updatedAnimation.animatedValue as Float)
        }
        return zoomAnimator
    }

    /**
     * Margins are applied in view coordinates offset by the view's own left and top, and the
     * corners are unprojected at the current projection. For a 1000 × 2000 view at the origin, the
     * region spans x 100..900 and y 400..1600, so the world size depends on the current zoom.
     */
    private fun desiredViewportSize(): Size {
        val height = containingView.height
        val width = containingView.width

        val topMargin = height * LayoutConstants.TOP_MARGIN_PERCENTAGE
        val bottomMargin = height * LayoutConstants.BOTTOM_MARGIN_PERCENTAGE
        val sideMargin = width * LayoutConstants.SIDE_MARGIN_PERCENTAGE

        val upperBounds = (topMargin + containingView.top).toFloat()
        val lowerBounds = (containingView.bottom - bottomMargin).toFloat()
        val leftBounds = (containingView.left + sideMargin).toFloat()
        val rightBounds = (containingView.right - sideMargin).toFloat()

        val lowerLeft = Vector3(leftBounds, lowerBounds, 0f)
        val lowerRight = Vector3(rightBounds, lowerBounds, 0f)
        val upperRight = Vector3(rightBounds, upperBounds, 0f)

        val lowerLeftOrthogonal = cameraDriver.unprojectPoint(lowerLeft)
        val lowerRightOrthogonal = cameraDriver.unprojectPoint(lowerRight)
        val upperRightOrthogonal = cameraDriver.unprojectPoint(upperRight)


        val horizontalDistance = xyDistance(lowerLeftOrthogonal, lowerRightOrthogonal).toFloat()
        val verticalDistance = xyDistance(upperRightOrthogonal, lowerRightOrthogonal).toFloat()

        return Size(horizontalDistance, verticalDistance)
    }

    private data class Size(val width: Float, val height: Float)
    /**
     * Throws when no bounds-defining renderable exists, and the !! throws when it returns no
     * bounding box; the box is requested at the negated orientation.
     */
    private fun boundsDefiningNodeSize(orientation: Float): Size {
        val boundingNode = renderableTracker.boundsDefiningRenderable
        boundingNode ?: throw IllegalArgumentException("No bounds defining node")
        val boundingOrientation = -orientation
        val boundingBox = boundingNode.boundingBox(boundingOrientation.toDouble())!!
        Log.globalLogger.d(LOG_TAG, "Using bounds defining node in orientation $orientation giving size ${boundingBox.width} by ${boundingBox.height}")
        return Size(boundingBox.width.toFloat(), boundingBox.height.toFloat())
    }

    private fun scaleFactorForDefaultOrientation(): Float? {
        boundsDefiningNodeSize(defaultRotationRadians ?: 0f).let{
            return scaleFactorFitting(it.component1(), it.component2())
        }
    }

    /**
     * Returns null for a non-positive target. If the viewport is relatively wider than the target,
     * height limits the fit; otherwise width does. The ratio is multiplied by the current scale
     * because the viewport was measured at it: a viewport of 8 × 6 at scale 1.5 and a 4 × 6 target
     * give 6 / 6 × 1.5 = 1.5.
     */
    private fun scaleFactorFitting(targetHorizontal: Float, targetVertical: Float): Float? {
        if (targetHorizontal <= 0f || targetVertical <= 0f) return null
        val desired = desiredViewportSize()

        val desiredHorizontal = desired.component1()
        val desiredVertical = desired.component2()



        val horizontalScale = desiredHorizontal.div(desiredVertical).let {
            val targetAspect = targetHorizontal.div(targetVertical)
            if (it > targetAspect) {
                targetVertical.div(desiredVertical)
            } else targetHorizontal.div(desiredHorizontal)
        }

        Log.globalLogger.d(LOG_TAG, "Calculating scale factor fitting target $targetHorizontal by $targetVertical in viewport $desiredHorizontal by $desiredVertical")

        return horizontalScale * cameraDriver.scaleFactor
    }

    /**
     * The threshold shrinks as the zoom range grows; with min 0.65 and max 2.386 it is 10 × 0.2724
     * ≈ 2.724, so only larger changes report true.
     */
    fun shouldAnimateZoom(scaleFactor: Float): Boolean {
        val scaledReference = 10 * (minZoomScale / maxZoomScale)
        return abs(scaleFactor - getCurrentZoomScale()) > scaledReference
    }

    /**
     * With the same reference, only a change of more than 3 × 2.724 ≈ 8.17 gets the slow duration;
     * every other case, small or medium, returns the fast duration.
     */
    fun animationDurationForZoom(scaleFactor: Float): Long {
        // Zoom changes that are large relative to the zoom range get the slower duration
        val scaledReference = 10 * (minZoomScale / maxZoomScale)
        if(abs(scaleFactor - getCurrentZoomScale()) > scaledReference) {
            if(abs(scaleFactor - getCurrentZoomScale()) > 3 * scaledReference) {
                Log.globalLogger.v(LOG_TAG, "Slowing zoom due to larger delta")
                return AnimationTiming.ANIMATION_SLOW_ZOOM_DURATION
            }
            return AnimationTiming.ANIMATION_FAST_ZOOM_DURATION
        }
        return AnimationTiming.ANIMATION_FAST_ZOOM_DURATION
    }

    fun unproject(location: Vector3): Vector3 {
        return cameraDriver.unprojectPoint(location)
    }

    fun orthographicDelta(fromScreenLocation: Vector3, toScreenLocation: Vector3): Vector3 {
        return cameraDriver.orthographicDelta(fromScreenLocation, toScreenLocation);
    }

    /**
     * The four request kinds understood by animate; debugDescription exists only for the animation
     * logs.
     */
    internal sealed class CameraAnimation {
        val debugDescription: String get() {
            return when (this) {
                is Zoom -> "zoom scale: $scaleFactor"
                is CenterOn -> "center on: (${point.x}, ${point.y})"
                is Rotate -> "rotate to: $orientation"
                is RotateBy -> "rotate by: $radians"
            }
        }

        class Rotate(val orientation: Float) : CameraAnimation()
        class RotateBy(val radians: Float) : CameraAnimation()
        class Zoom(val scaleFactor: Float) : CameraAnimation()
        class CenterOn(val point: Vector3) : CameraAnimation()
    }

    /**
     * Keeps the base orthographic matrix built from the view's aspect ratio and derives the
     * camera's projection by multiplying it by a uniform 1/scale matrix, so the stored scale and
     * the projection change together.
     */
    private class CameraDriver(val camera: Camera) {
        var nearPlane: Float = 0f
            private set
        var farPlane: Float = 0f
            private set

        private var orthographicScale: Float = 1f
        private var orthographicMatrix: Matrix? = null
        var scaleMatrix: Matrix = Matrix()
            private set
        var scaleFactor: Float
            get() = orthographicScale
            set(scale: Float) { setOrthographicScale(scale) }

        /**
         * Requires the scene, throwing otherwise; right is 1 and top is height/width, so at scale
         * 1 the view shows 2 world units across and 2·height/width down, preserving aspect.
         * Assigning scale 1 then installs that projection.
         */
        fun setup() {
            val view = requireNotNull(camera.scene).view
            orthographicMatrix = orthographicMatrix(
                1.0f,
                view.height.toFloat() / view.width
            )
            scaleFactor = 1.0f
        }

        /**
         * Called before setup, it logs and returns without storing the scale, so scaleFactor keeps
         * its old value.
         */
        private fun setOrthographicScale(scale: Float) {
            val mat = orthographicMatrix ?: run {
                Log.globalLogger.w(LOG_TAG, "orthographicMatrix requires setup")
                return
            }

            orthographicScale = scale
            scaleMatrix = Matrix()
            scaleMatrix.makeScale(1 / scale)

            val newMatrix = Matrix().also { outMatrix ->
                Matrix.multiply(mat, scaleMatrix, outMatrix)
            }

            // The camera's projection is only reassigned when its data actually differs from the
            // new matrix.
            if (!newMatrix.data.contentEquals(camera.projectionMatrix.data)) {
                camera.projectionMatrix = newMatrix
            }
        }

        /**
         * Returns only the ray origin for the screen point; callers use its x and y as world
         * coordinates.
         */
        fun unprojectPoint(location: Vector3): Vector3 {
            val unprojectedRay = camera.screenPointToRay(location.x, location.y)
            return unprojectedRay.origin
        }

        /**
         * Finds where each screen point's ray meets the z = 0 plane and returns the difference.
         * The parameter t comes from the first ray only and is reused for the second, which
         * assumes both rays have the same origin z and direction; a ray parallel to that plane
         * divides by zero.
         */
        fun orthographicDelta(fromScreenLocation: Vector3, toScreenLocation: Vector3): Vector3 {
            val fromRay = camera.screenPointToRay(fromScreenLocation.x, fromScreenLocation.y)
            val toRay = camera.screenPointToRay(toScreenLocation.x, toScreenLocation.y)

            val fromOrigin = fromRay.origin
            val fromForward = fromRay.getPoint(1f)
            val toOrigin = toRay.origin
            val toForward = toRay.getPoint(1f)

            val t = (0f - fromOrigin.z) / (fromForward.z - fromOrigin.z)

            val fromT = Vector3(
                fromOrigin.x + (fromForward.x - fromOrigin.x) * t,
                fromOrigin.y + (fromForward.y - fromOrigin.y) * t,
                0f
            )

            val toT = Vector3(
                toOrigin.x + (toForward.x - toOrigin.x) * t,
                toOrigin.y + (toForward.y - toOrigin.y) * t,
                0f
            )

            return Vector3.subtract(toT, fromT)
        }

        /**
         * Also records near and the negated far value in the public fields. The array is
         * column-major, so the depth translation sits in the last group of four.
         */
        fun orthographicMatrix(
            right: Float,
            top: Float,
            far: Float = 500.0f,
            near: Float = 0.001f
        ): Matrix {
            nearPlane = near
            farPlane = -far

            return Matrix(floatArrayOf(
                1.0f / right, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f / top, 0.0f, 0.0f,
                0.0f, 0.0f, -2 / (far - near), 0.0f,
                0.0f, 0.0f, -(far + near) / (far - near), 1.0f
            ))
        }
    }

    /**
     * Interpolates orientation, position and scale linearly and recomputes degrees from the
     * interpolated radians; fraction 0.5 between scales 1 and 3 gives 2. Orientation is not
     * wrapped here, so callers pass an end angle already chosen near the start. Null start or end
     * values throw.
     */
    private class CameraStateTypeEvaluator : TypeEvaluator<CameraState> {
        override fun evaluate(
            fraction: Float,
            startValue: CameraState?,
            endValue: CameraState?
        ): CameraState {
            if (startValue == null) {
                throw IllegalArgumentException("Required value was null.")
            }
            if (endValue == null) {
                throw IllegalArgumentException("Required value was null.")
            }

            val startOrientation = startValue.orientation
            val endOrientation = endValue.orientation
            val newOrientation = startOrientation + (endOrientation - startOrientation) * fraction

            val startPosition = startValue.position
            val endPosition = endValue.position
            val newPosition = Position(
                startPosition.x + (fraction * (endPosition.x - startPosition.x)),
                startPosition.y + (fraction * (endPosition.y - startPosition.y))
            )

            val startZoom = startValue.scale
            val endZoom = endValue.scale
            val newZoom = startZoom + (fraction * (endZoom - startZoom))

            val degreeOrientation = Math.toDegrees(newOrientation.toDouble())

            return CameraState(newOrientation, newPosition, newZoom, degreeOrientation.toFloat())
        }
    }
}
