/*
 * An abstract fragment that hosts a map scene view and connects it to two view models: a
 * subclass-supplied map view model (VM) and a renderer helper view model built lazily from
 * assetId. The lifecycle runs in order: onCreateView obtains mapViewModel and inflates the layout.
 * onViewCreated registers the helper observer, makes sure materials exist, then sets up the scene
 * view, whose callback onMapSetup wires controls, binds observers and asks for the map to load.
 * Renderer commands from mapViewModel drive scene load, reload, update and unload. Load and reload
 * also request automatic room names, which return through render to applyAutoNames as label text
 * updates. addAlert replaces whatever is in the alert container, and the control buttons move
 * below the alerts while any alert is visible.
 */
package com.ixvetix.maps.ui

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.setHeightToSystemWindowTopInsetAsync
import com.ixvetix.common.ui.view.BannerView
import com.ixvetix.common.ui.view.FloatingActionButtonComponent
import com.ixvetix.common.ui.view.FloatingStepper
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MapRendererHelperViewModel
import com.ixvetix.core.MapRendererHelperViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.domain.SceneUpdate
import com.ixvetix.maps.domain.UpdateCommand
import com.ixvetix.maps.renderer.RendererCommand
import com.ixvetix.maps.renderer.enums.SceneObjectType
import com.ixvetix.maps.renderer.materials.MaterialFactory
import com.ixvetix.maps.ui.common.EventObserver
import com.ixvetix.maps.ui.customization.MapEditProgressBar
import com.ixvetix.maps.util.ViewModelConsumer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class MapFragment<VM : MapViewModel> : IRobotBaseFragment(), ViewModelConsumer<MapRendererHelperViewModel, MapRendererHelperViewState> {

    override var vmRestoreState: String = "DEFAULT_VIEW_STATE"
    override val viewModelType get() = MapRendererHelperViewModel.getTypeName()
    override val viewModel by lazy { createViewModel(assetId) }
    /**
     * Any change reported by the helper view model re-renders its current state, whatever changeId
     * says.
     */
    private val viewModelCallback =
        object: CoreViewModelCallback(){ override fun onViewStateChanged(changeId: CoreViewModelIdentifier) { render(viewState) } }
    override val viewState get()  = viewModel.currentState()
    /**
     * Only the "MapDataReady" configuration has an effect; every other configuration is ignored.
     */
    override fun render(state: MapRendererHelperViewState) {
        when(state.configuration) {
            "MapDataReady" -> {
                applyAutoNames(state.autoRoomNames)
            }
        }
    }

    /**
     * assetId, mapId and mapVersion have private setters, so they change only through
     * applyArguments.
     */
    protected var assetId: String by FragmentArgumentDelegate()
        private set

    protected var mapId: String by FragmentArgumentDelegate()
        private set

    protected var mapVersion: String by FragmentArgumentDelegate()
        private set

    protected lateinit var mapViewModel: VM

    /**
     * mapViewModel is assigned in onCreateView through createViewModel, so subclasses can check
     * this before touching it earlier.
     */
    protected val isViewModelInitialized get() = this::mapViewModel.isInitialized

    /**
     * These view getters search the view tree on every access and return null before the view
     * exists or after it is destroyed, which is why every use below is null-safe.
     */
    protected val mapSceneView: MapSceneView? get() = view?.findViewById(R.id.mapSceneView)

    protected val containerMapAlerts: ViewGroup? get() = view?.findViewById(R.id.containerMapAlerts)

    private val containerMapControlButtons: ViewGroup? get() = view?.findViewById(R.id.containerMapControlButtons)

    val zoomInOutButton: FloatingStepper? get() = view?.findViewById(R.id.zoomInOutButton)

    val rotateButton: FloatingActionButtonComponent? get() = view?.findViewById(R.id.rotateMapButton)

    val recenterButton: FloatingActionButtonComponent? get() = view?.findViewById(R.id.recenterMapButton)

    /**
     * Every access re-applies the localized "loading" text, so a caller that wants another message
     * must set it after its own access, as bindToViewModel does.
     */
    private val loading: MapEditProgressBar? get() {
        return view?.findViewById<MapEditProgressBar>(R.id.loading)?.apply { setMessage(DynamicResourcesUtils.getString(context, "loading") ?: "") }
    }

    private val containerMapUnavailableView: LinearLayout? get() = view?.findViewById(R.id.mapUnavailableContainer)

    private val textMapUnavailable: TextView? get() = view?.findViewById(R.id.mapUnavailableText)

    private val imageMapUnavailable: ImageView? get() = view?.findViewById(R.id.mapUnavailableImage)

    protected fun applyArguments(assetId: String, mapId: String, mapVersion: String) {
        this.assetId = assetId
        this.mapId = mapId
        this.mapVersion = mapVersion
    }

    /**
     * mapViewModel is created before inflation, so it is ready by the time onMapSetup wires
     * listeners and observers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        createViewModel()
        return inflater.inflate(R.layout.fragment_map, container, false).apply {
            findViewById<ImageView>(R.id.mapGradientView).background = createMapGradientDrawable(context)
            // The status bar scrim takes its height from the top system window inset once that
            // inset is known.
            findViewById<View>(R.id.statusBarScrim).setHeightToSystemWindowTopInsetAsync()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.registerObserver(viewModelCallback)
        // The observer is registered before this early return, so it is registered even when asset
        // data is missing; onDestroyView unregisters it either way.
        if(isAssetDataMissing){return}
        // On first use, material setup runs on a background coroutine, and the scene view is set
        // up on the main thread only after it finishes; mapSceneView is looked up at that moment,
        // so nothing happens if the view is gone by then.
        if (!MaterialFactory.setupComplete) {
            Log.d(TAG, "Materials not setup. Setting up materials before rest of view.")
            GlobalScope.launch {
                MaterialFactory.setup(requireNotNull(context))
                MainScope().launch {
                    mapSceneView?.setup {
                        onMapSetup(savedInstanceState)
                    }
                }
            }
        } else {
            Log.d(TAG, "Materials already setup. Setting up rest of view.")
            mapSceneView?.setup { onMapSetup(savedInstanceState) }
        }
    }

    abstract fun getViewModel(activity: FragmentActivity): VM

    override fun onResume() {
        super.onResume()
        mapSceneView?.resume()
    }

    override fun onPause() {
        super.onPause()
        mapSceneView?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.unregisterObserver(viewModelCallback)
        mapSceneView?.stopUpdating()
    }

    /**
     * An override must still leave mapViewModel assigned, because setupMap, bindToViewModel and
     * onMapSetup read it without checks.
     */
    open fun createViewModel() {
        mapViewModel = getViewModel(requireActivity())
    }

    /**
     * Zoom and rotate act on the scene view directly, while recenter goes through the view model,
     * which answers with centerMapEvent.
     */
    protected open fun setupMap(activity: FragmentActivity, savedInstanceState: Bundle?) {
        zoomInOutButton?.onStepUpClicked = { mapSceneView?.handleZoomIn() }
        zoomInOutButton?.setStepUpContentDescription(
            DynamicResourcesUtils.getString(requireContext(),"accessibility_button_zoom_in"))
        zoomInOutButton?.onStepDownClicked = { mapSceneView?.handleZoomOut() }
        zoomInOutButton?.setStepDownContentDescription(
            DynamicResourcesUtils.getString(requireContext(),"accessibility_button_zoom_out"))
        rotateButton?.setOnClickListener { mapSceneView?.handleRotate90Degrees() }
        rotateButton?.setAccessibilityText(DynamicResourcesUtils.getString(requireContext(),"accessibility_button_rotate_map").orEmpty())
        recenterButton?.setOnClickListener { mapViewModel.onClickedRecenterButton() }
        recenterButton?.setAccessibilityText(DynamicResourcesUtils.getString(requireContext(),"accessibility_button_recenter_map").orEmpty())

        textMapUnavailable?.text = DynamicResourcesUtils.getString(requireContext(),"map_unavailable")
        imageMapUnavailable?.setImageBitmap(DynamicResourcesUtils.getImage(requireContext(),"missing_map_image"))

        mapSceneView?.setOnCameraChangeListener(object : MapSceneView.OnCameraChangeListener {
            override fun onCameraDirty(isDirty: Boolean) {
                // Camera dirtiness is forwarded only while the recenter button exists and is
                // enabled; a missing button yields null, which is not true, so the report is
                // dropped.
                if (recenterButton?.isEnabled != true) return
                mapViewModel.onCameraDirty(isDirty)
            }

            override fun onScaleChanged(scaleFactor: Float) {
                scaleChanged(scaleFactor)
            }

            override fun onCanZoomIn(canZoomIn: Boolean) {
                mapViewModel.canZoomIn(canZoomIn)
            }

            override fun onCanZoomOut(canZoomOut: Boolean) {
                mapViewModel.canZoomOut(canZoomOut)
            }

            override fun onCanRotate(canRotate: Boolean) {
                mapViewModel.canRotate(canRotate)
            }
        })
    }

    abstract fun scaleChanged(scaleFactor: Float)

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * bound again on the next onMapSetup.
     */
    protected open fun bindToViewModel() {
        // An empty message hides the progress bar; any other message shows it and is used as a
        // resource key for the displayed text, with a missing string giving an empty label.
        mapViewModel.saveLoadEvent.observe(viewLifecycleOwner, EventObserver { message ->
            loading?.visibleOrGone(message.isNotEmpty())
            loading?.setMessage(DynamicResourcesUtils.getString(requireContext(),message).orEmpty())
        })
        mapViewModel.centerMapEvent.observe(viewLifecycleOwner, EventObserver {
            mapSceneView?.resetZoom()
        })
        mapViewModel.isZoomInAvailable.observe(viewLifecycleOwner) {
            zoomInOutButton?.canStepUp = it
        }

        mapViewModel.isZoomOutAvailable.observe(viewLifecycleOwner) {
            zoomInOutButton?.canStepDown = it
        }

        mapViewModel.isZoomButtonVisible.observe(viewLifecycleOwner) {
            zoomInOutButton?.visibleOrGone(it)
        }

        mapViewModel.isRotateAvailable.observe(viewLifecycleOwner) {
            rotateButton?.isEnabled = it
        }

        mapViewModel.isRotateButtonVisible.observe(viewLifecycleOwner) {
            rotateButton?.visibleOrGone(it)
        }

        mapViewModel.isRecenterButtonVisible.observe(viewLifecycleOwner) {
            recenterButton?.visibleOrGone(it)
        }

        // The unavailable notice and the scene view are always toggled in opposite directions.
        mapViewModel.isMapUnavailable.observe(viewLifecycleOwner) {
            containerMapUnavailableView?.visibleOrGone(it)
            mapSceneView?.visibleOrGone(!it)
        }

        mapViewModel.renderInputDelegate.observe(viewLifecycleOwner) {
            mapSceneView?.setInputDelegate(it)
        }

        // Collection pauses while the view lifecycle is below STARTED and resumes when it is
        // started again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            mapViewModel.rendererCommand.collect { command ->
                mapSceneView?.visibility = View.VISIBLE
                // The tag is cut to at most 23 characters, the length Android log tags have
                // traditionally been limited to; for example, a 30-character tag is logged as its
                // first 23 characters.
                Log.d(TAG.substring(0, TAG.length.coerceAtMost(23)),"Received command: $command")
                when (command) {
                    is RendererCommand.LoadScene -> {
                        mapSceneView?.loadScene(command.scene, command.theme)
                        // The scene's own map id and version are used for the auto-name request;
                        // the answer comes back through the helper callback and render, then
                        // applyAutoNames.
                        viewModel.loadAutoRoomNames(command.scene.header.mapId, command.scene.header.mapVersion)
                    }
                    is RendererCommand.ReloadScene -> {
                        mapSceneView?.reloadScene(command.scene, command.theme)
                        viewModel.loadAutoRoomNames(command.scene.header.mapId, command.scene.header.mapVersion)
                    }
                    is RendererCommand.UpdateScene -> {
                        mapSceneView?.updateScene(command.updateData)
                    }
                    is RendererCommand.UnloadScene -> {
                        mapSceneView?.unloadScene()
                    }
                }
            }
        }
    }

    /**
     * With a null argument, visibility is derived from the alert children: with two children, one
     * VISIBLE and one GONE, alertsExists is true. If the layout params are not RelativeLayout
     * params, nothing is changed, but a layout pass is still requested.
     */
    protected fun updateContainerMapControlButtonsPosition(isAlertsExists: Boolean? = null) {
        (containerMapControlButtons?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            val alertsExists = isAlertsExists ?: ((0 until (containerMapAlerts?.childCount
                ?: 0)).any { containerMapAlerts?.getChildAt(it)?.visibility == View.VISIBLE })

            if (alertsExists) {
                addRule(RelativeLayout.BELOW, R.id.containerMapAlerts)
                topMargin = resources.getDimensionPixelSize(R.dimen.normal_margin)
            } else {
                removeRule(RelativeLayout.BELOW)
                topMargin =
                    resources.getDimensionPixelSize(R.dimen.pmap_zoom_button_margin)
            }
        }

        containerMapControlButtons?.requestLayout()
    }

    /**
     * Existing alerts are cleared without repositioning so that the buttons move only once, after
     * the new alert is in place.
     */
    protected fun addAlert(alertView: View) {
        clearAlerts(isUpdateControlButtonsPosition = false)
        containerMapAlerts?.addView(alertView)

        updateContainerMapControlButtonsPosition(isAlertsExists = true)
    }

    protected fun clearAlerts(isUpdateControlButtonsPosition: Boolean = true) {
        containerMapAlerts?.removeAllViews()

        if (isUpdateControlButtonsPosition) {
            updateContainerMapControlButtonsPosition(isAlertsExists = false)
        }
    }

    /**
     * The first child whose tag equals the given string is returned; the result is null when no
     * child matches or the container is absent.
     */
    protected fun findAlert(tag: String): View? {
        for (childIndex in 0 until (containerMapAlerts?.childCount ?: 0)) {
            val childAlert = containerMapAlerts?.getChildAt(childIndex)
            if (childAlert?.tag == tag) {
                return childAlert
            }
        }

        return null
    }


    /**
     * This runs as the scene view's setup callback and must complete before any renderer command
     * is collected, since bindToViewModel starts that collection.
     */
    fun onMapSetup(savedInstanceState: Bundle?) {
        Log.v(TAG, "Map view initial setup complete")

        if (!isFullyAddedToActivity) {
            Log.w(TAG, "Map setup complete but no activity found. Quitting without setup.")
            return
        }

        // A null activity ends setup silently, even after the fully-added check has passed.
        setupMap(activity ?: return, savedInstanceState)
        bindToViewModel()
        // A non-null saved state means the fragment is being recreated, so the load is marked as a
        // reload.
        mapViewModel.loadMap(isReload = savedInstanceState!=null)
    }

    /**
     * The vertical gradient runs from the top edge to the bottom edge, with the four colors at
     * stops 0, 0.326, 0.751 and 1. For a height of 1000 px, the second color falls at y=326 and
     * the third at y=751.
     */
    private fun createMapGradientDrawable(context: Context): PaintDrawable {
        return PaintDrawable().apply {
            val colors = intArrayOf(
                ContextCompat.getColor(context, R.color.map_gradient_color_1),
                ContextCompat.getColor(context, R.color.map_gradient_color_2),
                ContextCompat.getColor(context, R.color.map_gradient_color_3),
                ContextCompat.getColor(context, R.color.map_gradient_color_4)
            )

            shape = RectShape()

            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                // The shader is rebuilt on every resize, so the gradient always spans the
                // drawable's current height.
                override fun resize(width: Int, height: Int) =
                    LinearGradient(0f, 0f, 0f, height.toFloat(), colors, floatArrayOf(0f, 0.326f, 0.751f, 1f), Shader.TileMode.REPEAT)
            }
        }
    }
    /**
     * The banner goes through addAlert, so it replaces any alert already shown and moves the
     * control buttons below it.
     */
    private fun showBanner(title: String, description: String) {
        BannerView(requireContext()).also { bannerView ->
            bannerView.setTitle(title)
            bannerView.setBody(description)
            bannerView.setBodyStyle(R.style.TextStyle_Compact_White)
            bannerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_accent))
            bannerView.setDismissButtonVisibility(true)
            addAlert(bannerView)
        }
    }

    /**
     * Labels of the autonamed or placeholder type in the "Region_Info" layer are matched to names
     * through their "associated_region_id" property. Every region found in nameMap is recorded,
     * but a text command is issued only when the label differs. For example, with nameMap {"r1":
     * "Kitchen"}, a label for r1 reading "Kitchen" is only recorded, while one reading "Room 1"
     * gets SetText(label.id, null, "Kitchen"). Without scene data, neither the view model nor the
     * scene is touched.
     */
    private fun applyAutoNames(nameMap: HashMap<String, String>){
        val autoNamedRegions = HashMap<String, String>()
        mapSceneView?.sceneData?.let {

            val autoNames = it.layers.firstOrNull { it.id.equals("Region_Info") }?.objects?.filter { sceneObject ->
                sceneObject.type == SceneObjectType.AUTONAMED_LABEL.type || sceneObject.type == SceneObjectType.PLACEHOLDER_LABEL.type
            }
            val updateCommands = ArrayList<UpdateCommand>()
            autoNames?.forEach { label ->
                label.properties?.get("associated_region_id")?.let { regionId ->
                    nameMap[regionId]?.let { autoName ->
                        autoNamedRegions[regionId] = autoName
                        if (label.text != autoName)
                            updateCommands.add(UpdateCommand.SetText(label.id, null, autoName))
                    }
                }
            }
            mapViewModel.setAutoNamedRegions(autoNamedRegions)
            // The update carries the loaded scene's version and is sent even when it holds no
            // commands.
            val update = SceneUpdate(version = it.version, commands = updateCommands)
            mapSceneView?.updateScene(update)
        }
    }
}
