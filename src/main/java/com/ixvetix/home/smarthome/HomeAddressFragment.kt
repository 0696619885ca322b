/*
 * Lets the user choose a home location and a radius around it on a Google map, then hands that
 * region to HomeAddressViewModel for saving. The view model is created in onActivityCreated and
 * observed between onStart and onStop. Its "Ready" state either redraws a stored region or falls
 * back to the device's last location or a fixed default. A camera-move listener keeps
 * currentLatLng, the circle, the radius line and the marker centred on the camera target and sizes
 * the radius from the visible area, while camera idle and the address field drive reverse and
 * forward geocoding. Saving sends a LocationRegionItem to the view model, whose completion codes
 * pop the screen and notify the optional OnResultListener.
 */
package com.ixvetix.home.smarthome

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomEditTextNoEmoji
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.HomeAddressViewModel
import com.ixvetix.core.HomeAddressViewState
import com.ixvetix.core.LocationRegionItem
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.dismissKeyboard
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.home.permission.PermissionHelper

import java.io.IOException
import java.util.Locale

import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own map-ready callback and permission callback, so getMapAsync(this) and the
 * permission flow both report back into this instance.
 */
class HomeAddressFragment : BaseToolbarFragment(), OnMapReadyCallback, PermissionHelper.Callback {

    /**
     * Passed unchanged to homeAddressViewModel.load on every onStart.
     */
    private var payload by FragmentArgumentDelegate<String>()
    /**
     * Set only by newInstance and kept in a plain field, not in the fragment arguments; null means
     * results are not reported.
     */
    private var listener: OnResultListener? = null
    /**
     * Created in onActivityCreated and released through the factory in both onDestroyView and
     * dismissView, using the same type name and VIEW_MODEL_SCOPE.
     */
    private lateinit var homeAddressViewModel: HomeAddressViewModel
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var permissionHelper: PermissionHelper
    private lateinit var addressEditor: CustomEditTextNoEmoji
    private lateinit var saveButton: ButtonComponent
    private lateinit var descriptionText: CustomTextView
    private lateinit var loadingProgressBar: ProgressBar
    /**
     * Assigned only in onMapReady; every drawing method reads it, so they depend on the map
     * callback having arrived.
     */
    private lateinit var map: GoogleMap
    /**
     * Restored from and written to the saved-instance bundle under KEY_LOCATION; cleared when
     * location permission is not granted.
     */
    private var lastKnownLocation: Location? = null

    private val logger: ILogger = Log.getGlobalLogger()
    /**
     * Set true by getLocationPermission when the permission is already held, and recomputed from
     * the grant results in onRequestPermissionsResult.
     */
    private var locationPermissionGranted: Boolean = false
    private var completionHandler: ViewModelCompletionHandler = ViewModelCompletionHandler()
    private var actionHandler: ViewModelActionHandler = ViewModelActionHandler()
    /**
     * Centre of the region that the save button stores; updated by camera moves, device location,
     * geocoded addresses and loaded state.
     */
    private var currentLatLng: LatLng? = null
    /**
     * Address text stored with the region; may still be null when save is pressed, and is then
     * passed as null.
     */
    private var currentAddress: String? = null
    /**
     * Overlay references from the most recent redraw. map.clear removes the overlays from the map,
     * but these fields keep the old objects until the next redraw replaces them.
     */
    private var radiusCircle: Circle? = null
    private var marker: Marker? = null
    private var radiusLine: Polyline? = null

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_address, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModelType = HomeAddressViewModel.getTypeName()
        val activeAssets =
            RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        // The factory may return null, which becomes an IllegalArgumentException; the completion
        // handler given here receives the save and dismiss result codes.
        homeAddressViewModel = (viewModelFactory.createViewModel(
            viewModelType,
            VIEW_MODEL_SCOPE,
            activeAssets,
            "DEFAULT_VIEW_STATE",
            completionHandler
        ) ?: throw IllegalArgumentException("Cannot create HomeAddressViewModel.")) as HomeAddressViewModel
        // Only lastKnownLocation is restored; the chosen region is reloaded from the view model on
        // onStart.
        savedInstanceState?.let {
            lastKnownLocation = it.getParcelable(KEY_LOCATION)
        }
        permissionHelper = PermissionHelper(this)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
            requireActivity()
        )
        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync(
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addressEditor = view.findViewById(R.id.editAddress)
        // addressEditor must be found here before the editor listener, the clear button and the
        // state handler use it.
        addressEditor.setOnEditorActionListener(onAddressActionListener())
        view.findViewById<ImageButton>(R.id.clearTextButton).setOnClickListener {
            addressEditor.setText("")
        }
        // The transparent image gets a touch listener that stops the scroll container from taking
        // drags meant for the map.
        view.findViewById<ImageView>(R.id.transparent_image)
            .setOnTouchListener(onImageTouchListener())
        saveButton = view.findViewById(R.id.save)
        descriptionText = view.findViewById(R.id.description)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        // Save does nothing until both a centre and a circle exist. It first stores the current
        // camera zoom so getZoomLevel can restore it later, then sends the centre, the circle
        // radius in metres and currentAddress as one LocationRegionItem. Example: a circle clamped
        // to 1250 m gives LocationRegionItem(lat, lng, 1250.0, address).
        saveButton.setOnClickListener {
            val location = currentLatLng ?: return@setOnClickListener
            val circle = radiusCircle ?: return@setOnClickListener
            storeZoomLevel(map.cameraPosition.zoom)
            val locationRegion =
                LocationRegionItem(location.latitude, location.longitude, circle.radius, currentAddress)
            homeAddressViewModel.savePressed(locationRegion)
        }
    }

    private fun onImageTouchListener(): View.OnTouchListener {
        // On down and move the parent container is told not to intercept touches, so a drag over
        // the map is not taken as a scroll; on up, interception is allowed again. Any other action
        // returns true from the listener and leaves the flag as it was. The three handled actions
        // fall through to false, so the listener does not consume them.
        return View.OnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> mainLayoutContainer.requestDisallowInterceptTouchEvent(
                    true
                )

                MotionEvent.ACTION_MOVE -> mainLayoutContainer.requestDisallowInterceptTouchEvent(
                    true
                )

                MotionEvent.ACTION_UP -> mainLayoutContainer.requestDisallowInterceptTouchEvent(
                    false
                )

                else -> return@OnTouchListener true
            }
            false
        }
    }

    private fun onAddressActionListener(): TextView.OnEditorActionListener {
        return TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                activity?.dismissKeyboard()
                // currentAddress takes the typed text before geocoding, so it holds that text even
                // when no match is found.
                currentAddress = v.text.toString()
                // From API 33 the listener-based geocoder runs in an IO coroutine and moves the
                // marker later on the main thread; below that, getLocationFromAddress blocks the
                // calling thread and the result is applied at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    CoroutineScope(Dispatchers.IO).launch {
                        setMarkerFromGeoCoder(v.text.toString())
                    }
                } else {
                    val latLng = getLocationFromAddress(v.text.toString())
                    if (latLng == null) {
                        // Only the older path shows this toast; on API 33 and above an empty
                        // result leaves the map unchanged.
                        Toast.makeText(requireContext(), "Unable to get Address", Toast.LENGTH_SHORT).show();
                    } else {
                        currentLatLng = latLng
                        // The current zoom is kept, so the camera jumps to the new point without
                        // zooming, while the redraw resets the circle to MIN_RADIUS.
                        val currentZoom = map.cameraPosition.zoom
                        map.clear()
                        updateMapLocation(LatLng(latLng.latitude, latLng.longitude), currentZoom)
                    }
                }
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering before load means any state change that load produces reaches actionHandler;
        // the observer is removed in onStop, so map updates stop while the fragment is not
        // started.
        homeAddressViewModel.registerObserver(actionHandler)
        homeAddressViewModel.load(payload)
    }

    override fun onStop() {
        super.onStop()
        homeAddressViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view model together with the view; dismissView also releases it before
        // popping.
        destroyViewModel()
    }

    private fun destroyViewModel() {
        val viewModelType = HomeAddressViewModel.getTypeName()
        viewModelFactory.destroyViewModel(viewModelType, VIEW_MODEL_SCOPE)
    }

    /**
     * When the state shows a close button, back is turned into closePressed and consumed; the view
     * model's completion code then decides whether the screen is dismissed.
     */
    override fun onBackPressed(): Boolean {
        if (homeAddressViewModel.currentState().showCloseButton) {
            homeAddressViewModel.closePressed()
            return true
        }
        return super.onBackPressed()
    }

    private fun updateHeaderTitle(titleId: String, showCloseButton: Boolean) {
        // A title id with no matching dynamic string is shown as the raw id.
        val title = DynamicResourcesUtils.getString(requireContext(), titleId) ?: titleId
        val navigator = requireActivity().getNavigator()
        // A non-empty active modal flow id means the screen is running inside a modal flow.
        if (!navigator?.activeModalFlowId.isNullOrEmpty()) {
            /*
             * The flow is running under modal presentation style,
             * so the header is rendered by the modal navigation bar.
             */
            showHeaderBar(false)
            val modalNavigator = requireActivity().getNavigator()
            // The two actions are exclusive: with a close button the leading action is null and
            // the trailing one calls closePressed; without it the leading action dismisses the
            // view and the trailing one is null. The two visibility values follow the same choice.
            modalNavigator?.updateModalFlowDetails(
                title,
                if (showCloseButton) {
                    null
                } else {
                    {
                        dismissView()
                    }
                },
                if (showCloseButton) {
                    {
                        homeAddressViewModel.closePressed()
                    }
                } else {
                    null
                },
                if (showCloseButton) View.GONE else View.VISIBLE,
                if (showCloseButton) View.VISIBLE else View.GONE,
                title,
                null
            )
        } else {
            // Outside a modal flow exactly one header button is added: a close button at the end
            // when the state asks for one, otherwise a back arrow at the start.
            if (showCloseButton) {
                updateHeaderEndController()
            } else {
                updateHeaderStartController()
            }
            setTitle(title)
            allowScrollingTransition(false)
        }
    }

    private fun updateHeaderStartController() {
        val imageContainer = ImageButton(requireContext())
        imageContainer.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageContainer.background = null
        imageContainer.setImageResource(R.drawable.ic_arrow_back)
        // The back arrow dismisses without a result, so the listener gets viewDismissed.
        imageContainer.setOnClickListener {
            activity?.dismissKeyboard()
            dismissView()
        }
        setController(imageContainer, HeaderNavigationController.Position.PINNED_START)
    }

    private fun updateHeaderEndController() {
        val imageContainer = ImageButton(requireContext())
        imageContainer.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageContainer.background = null
        imageContainer.setImageResource(R.drawable.ic_ui_close)
        // Close goes through the view model instead of dismissing directly; its completion result
        // decides what happens next.
        imageContainer.setOnClickListener {
            homeAddressViewModel.closePressed()
        }
        setController(imageContainer, HeaderNavigationController.Position.PINNED_END)
    }

    /**
     * Reports exactly one listener event, releases the view model and pops the screen. Called with
     * true only for completion code 1.
     */
    private fun dismissView(saveSuccessfully: Boolean = false) {
        if (saveSuccessfully) {
            listener?.locationSaved()
        } else {
            listener?.viewDismissed()
        }
        destroyViewModel()
        requireActivity().getNavigator()?.popScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when no location is known, so a restored fragment then starts with null.
        lastKnownLocation?.let {
            outState.putParcelable(KEY_LOCATION, it)
        }
    }

    /**
     * Only applies map settings here; overlays are drawn later, when the view model reaches its
     * Ready state or a permission result leads to getDeviceLocation.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        updateLocationUI()
    }

    private fun updateLocationUI() {
        // Enabling the my-location layer throws SecurityException without the location permission;
        // the exception is logged instead of crashing.
        try {
            setMapSettings()
        } catch (e: SecurityException) {
            logger.e("Exception: %s", e.message!!, e)
        }
    }

    private fun setMapSettings() {
        map.uiSettings.apply {
            isMyLocationButtonEnabled = false
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = true
            isScrollGesturesEnabledDuringRotateOrZoom = true
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = true
            isZoomGesturesEnabled = true
        }
        map.setMinZoomPreference(MIN_MAP_ZOOM)
        map.setMaxZoomPreference(MAX_MAP_ZOOM)
        // getLocationPermission either sets the flag at once when the permission is already held
        // or starts an asynchronous request. In the second case the check below still sees false,
        // the my-location layer is turned off, and onRequestPermissionsResult calls
        // updateLocationUI again with the answer.
        if (!locationPermissionGranted) {
            getLocationPermission()
        }
        if (locationPermissionGranted) {
            // With permission, the my-location button is switched back on after being turned off
            // at the top.
            map.isMyLocationEnabled = true
            map.uiSettings.isMyLocationButtonEnabled = true
        } else {
            map.isMyLocationEnabled = false
            lastKnownLocation = null
        }
    }

    /**
     * Centres the region on the device's last known location when permission is held and the
     * lookup succeeds, otherwise on defaultLocation. A successful lookup with a null location
     * draws nothing. The camera listeners are installed at once, before the location task
     * finishes.
     */
    private fun getDeviceLocation() {
        try {
            if (locationPermissionGranted) {
                val locationResult = fusedLocationProviderClient.lastLocation
                // The completion listener is bound to the activity, so it is removed when the
                // activity stops.
                locationResult.addOnCompleteListener(requireActivity()) { task ->
                    if (task.isSuccessful) {
                        lastKnownLocation = task.result
                        if (lastKnownLocation != null) {
                            val location = LatLng(
                                lastKnownLocation!!.latitude,
                                lastKnownLocation!!.longitude
                            )
                            // setAddressFrom finishes asynchronously and sets currentAddress
                            // itself; the next line copies whatever the editor holds before that.
                            setAddressFrom(location)
                            currentAddress = addressEditor.text.toString()
                            currentLatLng = location
                            map.clear()
                            updateMapLocation(location)
                        }
                    } else {
                        logger.e("HomeAddress", "Exception: %s", task.exception!!)
                        map.clear()
                        setMapToDefaultLocation()
                    }
                }
            } else {
                map.clear()
                setMapToDefaultLocation()
            }
            // Camera moves resize and recentre the region; when the camera stops, the centre is
            // reverse-geocoded into the address field.
            map.setOnCameraMoveListener(onCameraMoveListener())
            map.setOnCameraIdleListener {
                currentLatLng?.let { setAddressFrom(it) }
            }
        } catch (e: SecurityException) {
            logger.e("HomeAddress", "Exception: %s", e.message!!, e)
        }
    }

    /**
     * Same drawing as updateMapLocation at DEFAULT_ZOOM, plus hiding the my-location button and
     * setting currentLatLng to defaultLocation.
     */
    private fun setMapToDefaultLocation() {
        map.uiSettings?.isMyLocationButtonEnabled = false
        currentLatLng = defaultLocation
        marker = map.addMarker(generateMarker(defaultLocation))
        marker?.showInfoWindow()
        radiusLine = map.addPolyline(generateRadiusLine(defaultLocation))
        radiusCircle = map.addCircle(generateCircle(defaultLocation))
        map.moveCamera(moveCameraTo(defaultLocation, DEFAULT_ZOOM))
    }

    /**
     * Draws a marker, radius line and circle at MIN_RADIUS around location and moves the camera
     * without animation. Callers clear the map first so only one set of overlays remains.
     */
    private fun updateMapLocation(location: LatLng, zoom: Float = DEFAULT_ZOOM) {
        marker = map.addMarker(generateMarker(location))
        marker?.showInfoWindow()
        radiusLine = map.addPolyline(generateRadiusLine(location))
        radiusCircle = map.addCircle(generateCircle(location))
        map.moveCamera(moveCameraTo(location, zoom))
    }

    /**
     * Runs on each camera move: the region follows the camera target and its radius follows the
     * visible area.
     */
    private fun onCameraMoveListener(): GoogleMap.OnCameraMoveListener {
        return GoogleMap.OnCameraMoveListener {
            currentLatLng = map.cameraPosition.target
            // Rounds to the nearest 50 m. Example: 1111.1 / 50 = 22.22 → 22 → 1100 m; 60 m gives
            // 1.2 → 1 → 50 m, then raised to MIN_RADIUS. kotlin.math.round sends halves to the
            // even neighbour, so 1125 m (22.5) becomes 1100 m.
            var radius = round((getMapVisibleRadius() / 50)) * 50
            // Clamping keeps the radius within MIN_RADIUS and MAX_RADIUS metres.
            radiusCircle?.let { circle ->
                circle.radius = when {
                    radius < MIN_RADIUS -> {
                        MIN_RADIUS
                    }
                    radius > MAX_RADIUS -> {
                        MAX_RADIUS
                    }
                    else -> {
                        radius
                    }
                }
                currentLatLng?.let { circle.center = it }
            }
            // The line is rebuilt from the clamped circle radius, so its end sits on the circle
            // edge due east of the centre.
            radiusLine?.points = listOf(
                LatLng(currentLatLng!!.latitude, currentLatLng!!.longitude),
                calculateCircleLatLng(
                    LatLng(currentLatLng!!.latitude, currentLatLng!!.longitude),
                    radiusCircle!!.radius
                )
            )
            marker?.let { marker ->
                currentLatLng?.let { marker.position = it }
                // The snippet shows the radius truncated to whole metres, e.g. 1250.0 → "1250m".
                marker.snippet = "${radiusCircle?.radius?.toInt()}m"
                marker.showInfoWindow()
            }
        }
    }

    /**
     * Estimates a radius from the visible map region: the distances across and down the middle of
     * the screen are combined as a diagonal and divided by 4.5. Example: 3000 m across and 4000 m
     * down give a 5000 m diagonal, and 5000 / 4.5 ≈ 1111.1 m.
     */
    private fun getMapVisibleRadius(): Double {
        val visibleRegion: VisibleRegion = this.map.projection.visibleRegion
        // Width: from the middle of the left edge to the middle of the right edge
        val xDistance = FloatArray(1)
        Location.distanceBetween(
            (visibleRegion.farLeft.latitude + visibleRegion.nearLeft.latitude) / 2,
            visibleRegion.farLeft.longitude,
            (visibleRegion.farRight.latitude + visibleRegion.nearRight.latitude) / 2,
            visibleRegion.farRight.longitude,
            xDistance
        )

        // Height: from the middle of the top edge to the middle of the bottom edge
        val yDistance = FloatArray(1)
        Location.distanceBetween(
            visibleRegion.farRight.latitude,
            (visibleRegion.farRight.longitude + visibleRegion.farLeft.longitude) / 2,
            visibleRegion.nearRight.latitude,
            (visibleRegion.nearRight.longitude + visibleRegion.nearLeft.longitude) / 2,
            yDistance
        )
        // The Float distances pass through their string form on the way to Double.
        return sqrt(xDistance[0].toString().toDouble().pow(2.0) + yDistance[0].toString().toDouble().pow(2.0)) / 4.5
    }

    /**
     * Radius is in metres; callers pass MIN_RADIUS for a fresh region or the stored radius when
     * redrawing a saved one.
     */
    private fun generateCircle(
        location: LatLng,
        radius: Double = MIN_RADIUS
    ): CircleOptions {
        return CircleOptions()
            .strokeColor(ContextCompat.getColor(requireContext(), R.color.accent_primary))
            .fillColor(0x1F345AA7)
            .strokeWidth(8F)
            .center(location)
            .radius(radius)
    }

    /**
     * The title is fixed and the snippet carries the radius in whole metres, matching what the
     * camera listener later writes.
     */
    private fun generateMarker(
        location: LatLng,
        radius: Double = MIN_RADIUS
    ): MarkerOptions {
        return MarkerOptions()
            .position(location)
            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
            .title("Radius")
            .snippet("${(radius).toInt()}m")
    }

    /**
     * A dashed geodesic segment from the centre to the point returned by calculateCircleLatLng
     * shows the radius.
     */
    private fun generateRadiusLine(
        location: LatLng,
        radius: Double = MIN_RADIUS
    ): PolylineOptions {
        return PolylineOptions()
            .add(LatLng(location.latitude, location.longitude))
            .add(
                calculateCircleLatLng(
                    LatLng(location.latitude, location.longitude),
                    radius
                )
            )
            .pattern(listOf(Dash(30F), Gap(30F)))
            .geodesic(true)
            .color(ContextCompat.getColor(requireContext(), R.color.accent_primary))
    }

    /**
     * Finds the point radius metres due east of location, keeping latitude and shifting longitude.
     * One degree along the equator is 2π·6378.137 / 360 ≈ 111.32 km, so one metre ≈ 8.983e-6°.
     * Dividing by cos(latitude) widens the step away from the equator. Example: 100 m adds ≈
     * 0.000898° at latitude 0 and ≈ 0.001797° at latitude 60 (cos 0.5).
     */
    private fun calculateCircleLatLng(location: LatLng, radius: Double): LatLng {
        val earthRadius = 6378.137 // Equatorial radius of the earth in km
        val piDivBy180 = Math.PI / 180 // 1 degree in radians
        // 1m in degree (based on earth radius)
        val radiusDegree = (1 / ((2 * Math.PI * earthRadius) / 360)) / 1000
        return LatLng(
            location.latitude,
            location.longitude + radiusDegree * radius / cos(location.latitude * piDivBy180)
        )
    }

    private fun moveCameraTo(location: LatLng, zoom: Float): CameraUpdate {
        return CameraUpdateFactory.newLatLngZoom(location, zoom)
    }

    /**
     * A zoom stored by any earlier save wins over the radius; calculateZoomLevel is used only
     * while nothing is stored under ZOOM_LVL_KEY in the "DEVEL" preferences.
     */
    private fun getZoomLevel(radius: Double): Float {
        return requireContext().getSharedPreferences("DEVEL", Context.MODE_PRIVATE)
            .getFloat(ZOOM_LVL_KEY, calculateZoomLevel(radius))
    }

    /**
     * Halving the radius adds one zoom level. Examples: 500 m → scale 1 → 16 − 0 − 1 = 15; 1000 m
     * → 14; 100 m → log2(0.2) ≈ −2.32 → ≈ 17.32, inside MAX_MAP_ZOOM.
     */
    private fun calculateZoomLevel(radius: Double): Float {
        val scale = radius / 500;
        return (16 - ln(scale) / ln(2.0)).toFloat() - 1.0f;
    }

    /**
     * Written with apply, so the write is queued and not awaited; getZoomLevel reads it back in
     * updateMap.
     */
    private fun storeZoomLevel(zoom: Float) {
        requireContext().getSharedPreferences("DEVEL", Context.MODE_PRIVATE).edit()
            .putFloat(ZOOM_LVL_KEY, zoom).apply()
    }

    /**
     * Reverse-geocodes one address line for location into the editor and currentAddress, and
     * applies the result on the main thread.
     */
    private fun setAddressFrom(location: LatLng) {
        val geoCoder = Geocoder(requireContext(), Locale.getDefault())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CoroutineScope(Dispatchers.IO).launch {
                geoCoder.getFromLocation(location.latitude, location.longitude, 1) {
                    // On API 33 and above an empty result leaves the editor unchanged.
                    if (it.isNotEmpty()) {
                        CoroutineScope(Dispatchers.Main).launch {
                            setAddressFromGeocoder(it.first().getAddressLine(0))
                        }
                    }
                }
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                // A null list counts as empty; an IOException is printed and nothing is applied.
                val addressList = try {
                    geoCoder.getFromLocation(location.latitude, location.longitude, 1)
                        ?: mutableListOf<Address>()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    return@launch
                }
                CoroutineScope(Dispatchers.Main).launch {
                    setAddressFromGeocoder(
                        if (addressList.isNotEmpty()) {
                            addressList.first().getAddressLine(0)
                        } else {
                            ""
                        }
                    )
                }
            }
        }
    }

    /**
     * Keeps the editor text and currentAddress equal; setAddressFrom calls it on the main thread.
     */
    fun setAddressFromGeocoder(address: String) {
        addressEditor.setText(address)
        currentAddress = address
    }

    /**
     * Returns null when nothing matches, and also when the geocoder throws IOException, since
     * latLng is still null then.
     */
    private fun getLocationFromAddress(strAddress: String): LatLng? {
        val coder = Geocoder(requireContext(), Locale.getDefault())
        val address: List<Address>?
        var latLng: LatLng? = null
        try {
            // A null result is treated as no match.
            address = coder.getFromLocationName(strAddress, 1) ?: mutableListOf<Address>()
            if (address.isEmpty()) {
                return null
            }
            val location: Address = address.firstOrNull() ?: return null
            latLng = LatLng(location.latitude, location.longitude)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return latLng
    }

    /**
     * Forward-geocodes strAddress with the listener-based API. Only a non-empty result moves the
     * marker, and that move is posted to the main thread. No match or an IOException leaves the
     * map as it was.
     */
    fun setMarkerFromGeoCoder(strAddress: String) {
        val coder = Geocoder(requireContext(), Locale.getDefault())

        CoroutineScope(Dispatchers.IO).launch {
            try {
                coder.getFromLocationName(strAddress, 1) { addresses ->
                    if (addresses.isNotEmpty()) {
                        CoroutineScope(Dispatchers.Main).launch {
                            moveMarkerWithNewAddress(
                                LatLng(
                                    addresses.first().latitude,
                                    addresses.first().longitude
                                )
                            )
                        }
                    }
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Keeps the current zoom but redraws the region at MIN_RADIUS, so a larger circle shrinks
     * until the next camera move resizes it. Example: at zoom 14 with a 1250 m circle, entering an
     * address gives a 100 m circle at the new point, still at zoom 14.
     */
    fun moveMarkerWithNewAddress(location: LatLng) {
        currentLatLng = location
        val currentZoom = map.cameraPosition.zoom
        map.clear()
        updateMapLocation(LatLng(location.latitude, location.longitude), currentZoom)
    }

    /**
     * Checks ACCESS_FINE_LOCATION only; coarse location alone does not count as granted.
     */
    private fun getLocationPermission() {
        if (permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationPermissionGranted = true
        } else {
            permissionHelper.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * The flag is reset, then set again only when the first result for this request code is
     * granted; an empty result array, as on a cancelled request, leaves it false. The map settings
     * are then reapplied. The device location is fetched only when the view model holds no saved
     * region, so a stored region is not replaced.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationPermissionGranted = false
        when (requestCode) {
            PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionGranted = true
                }
            }
        }
        updateLocationUI()
        if (locationPermissionGranted && homeAddressViewModel.currentState().locationData == null) {
            getDeviceLocation()
        }
    }

    override fun onPermissionResults(
        grantedPermissions: List<String?>,
        deniedPermissions: List<String?>,
        deniedForeverPermissions: List<String?>,
        requestCode: Int
    ) {
    }

    /**
     * locationSaved follows completion code 1; viewDismissed follows every other dismissal through
     * dismissView.
     */
    interface OnResultListener {
        fun locationSaved()
        fun viewDismissed()
    }

    /**
     * Result codes other than 1 and 2 are ignored and the screen stays open.
     */
    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {

        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // 1: location saved, 2: view dismissed
            when (completionResult.resultCode()) {
                1 -> {
                    dismissView(true)
                }
                2 -> {
                    dismissView()
                }
            }
        }
    }

    inner class ViewModelActionHandler : CoreViewModelCallback() {

        /**
         * Reads the whole current state on each change and dispatches on its configuration string;
         * "Loading" and unknown values change nothing.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val homeAddressViewState: HomeAddressViewState = homeAddressViewModel.currentState()
            when (homeAddressViewState.configuration) {
                "Ready" -> {
                    processReadyConfig(homeAddressViewState)
                }
                "AlertDialog" -> {
                    processAlertDialogConfig(homeAddressViewState)
                }
                "Loading" -> {
                }
            }
        }

        /**
         * While an update is in progress the map is left alone and the progress bar shows.
         * Otherwise a stored region is redrawn, and only a null locationData falls back to
         * getDeviceLocation, since updateMap returns Unit and never triggers the elvis branch.
         */
        private fun processReadyConfig(viewState: HomeAddressViewState) {
            updateHeaderTitle(viewState.viewTitleId,viewState.showCloseButton)
            descriptionText.text = getString(viewState.viewDescriptionId)
            addressEditor.hint = getString(viewState.addressTextFieldHintId)
            saveButton.text = getString(viewState.saveButtonTextId)
            if (!viewState.isUpdateInProgress) {
                viewState.locationData?.let { updateMap(it) } ?: getDeviceLocation()
            }
            loadingProgressBar.visibleOrGone(viewState.isUpdateInProgress)
        }

        /**
         * Shows the dialog only when the state carries one, and forwards each button and the
         * cancellation back to the view model.
         */
        private fun processAlertDialogConfig(viewState: HomeAddressViewState) {
            viewState.alertDialog?.let {
                this@HomeAddressFragment.showAlertDialog(
                    it,
                    positiveButtonPressed = {
                        homeAddressViewModel.alertDialogPositiveButtonPressed()
                    },
                    negativeButtonPressed = {
                        homeAddressViewModel.alertDialogNegativeButtonPressed()
                    },
                    dismissAction = {
                        homeAddressViewModel.alertDialogCancelled()
                    }
                )
            }
        }

        /**
         * Redraws a saved region with its own radius, fills the address field from it and picks
         * the zoom from getZoomLevel; it then installs the same camera listeners as
         * getDeviceLocation.
         */
        private fun updateMap(locationRegion: LocationRegionItem) {
            val beginningLocation = LatLng(locationRegion.latitude, locationRegion.longitude)
            addressEditor.setText(locationRegion.address)
            currentAddress = locationRegion.address
            currentLatLng = beginningLocation
            map.clear()
            marker = map.addMarker(generateMarker(beginningLocation, locationRegion.radius))
            marker?.showInfoWindow()
            radiusLine =
                map.addPolyline(generateRadiusLine(beginningLocation, locationRegion.radius))
            radiusCircle =
                map.addCircle(generateCircle(beginningLocation, locationRegion.radius))
            map.moveCamera(
                moveCameraTo(beginningLocation, getZoomLevel(locationRegion.radius))
            )
            map.setOnCameraMoveListener(onCameraMoveListener())
            map.setOnCameraIdleListener {
                currentLatLng?.let { setAddressFrom(it) }
            }
        }
    }

    companion object {

        /**
         * Used for both creation and destruction, so the factory releases the same instance it
         * created.
         */
        private const val VIEW_MODEL_SCOPE = "HomeAddress"
        private const val PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1
        /**
         * Bundle key for lastKnownLocation.
         */
        private const val KEY_LOCATION = "location"
        private const val TAG = "HomeAddress"
        private const val KEY_CAMERA_POSITION = "camera_position"
        /**
         * Preferences key under which the zoom at save time is stored.
         */
        private const val ZOOM_LVL_KEY = "location_zoom_lvl"

        /**
         * Zoom used for the default location and whenever updateMapLocation gets no zoom argument.
         */
        private const val DEFAULT_ZOOM = 16.5f
        private const val MAX_ENTRIES = 5
        /**
         * Radius bounds in metres applied by the camera-move listener; MIN_RADIUS is also the
         * starting radius of a fresh region.
         */
        private const val MAX_RADIUS = 16093.4
        private const val MIN_RADIUS = 100.0
        /**
         * Limits on how far the user can zoom the map, applied in setMapSettings.
         */
        private const val MIN_MAP_ZOOM = 10.0f
        private const val MAX_MAP_ZOOM = 17.8f

        /**
         * payload goes through the argument delegate, while listener is only assigned to the
         * field.
         */
        @JvmStatic
        fun newInstance(payload: String, listener: OnResultListener? = null): HomeAddressFragment {
            val fragment = HomeAddressFragment()
            fragment.payload = payload
            fragment.listener = listener
            return fragment
        }
    }

    /**
     * Centre used when permission is missing or the last-location lookup fails.
     */
    private val defaultLocation = LatLng(42.504606, -71.243249)
}
