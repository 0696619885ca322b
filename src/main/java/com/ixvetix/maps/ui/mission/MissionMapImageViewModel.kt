/*
 * Connects a map screen to a shared maps UI service for one static mission map, exposing the
 * results as LiveData. On creation it subscribes to the service and marks the view as loading.
 * fetchMissionMapImages asks the service to load the map. When a MapLoaded update arrives for the
 * matching id, the Base64 images are decoded into bitmaps and the image, header and view state are
 * published. wifiButtonToggled and the re-center functions then adjust that published state, and
 * onCleared drops the subscription.
 */
package com.ixvetix.maps.ui.mission

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvetix.core.Assembler
import com.ixvetix.core.MapId
import com.ixvetix.core.MapImageType
import com.ixvetix.core.MapType
import com.ixvetix.core.MapsServiceState
import com.ixvetix.core.MapsUIService
import com.ixvetix.core.MapsUIServiceCommand
import com.ixvetix.core.MapsUIServiceData
import com.ixvetix.core.RegistryService
import com.ixvetix.maps.ui.MapsServiceDataCallback
import com.ixvetix.maps.ui.common.ViewEvent

/**
 * mapId is mutable and is read both when building a load request and when filtering loaded-map
 * updates, so a change affects both.
 */
class MissionMapImageViewModel(assetId: String, var mapId: String = "") : ViewModel() {
    private val mapsUIService: MapsUIService = Assembler.getInstance().getMapsUIService(assetId)

    /**
     * Every update the callback passes through is handled by onMapsUIServiceDataChanged.
     */
    private val mapsServiceDataCallback =
        MapsServiceDataCallback({ true }) { onMapsUIServiceDataChanged(it) }

    /**
     * Non-null after construction, because init sets an initial view state.
     */
    private fun currentViewState() = _viewState.value!!
    /**
     * Throws until header data is posted, and header data is posted only when a loaded map carries
     * a Wifi image.
     */
    private fun currentHeaderData() = _headerData.value!!

    //region Public Properties
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    private val _headerData = MutableLiveData<HeaderData>()
    val headerData: LiveData<HeaderData> = _headerData

    private val _imageData = MutableLiveData<ImageData>()
    val imageData: LiveData<ImageData> = _imageData

    private val _centerMapEvent = MutableLiveData<ViewEvent<Unit>>()
    val centerMapEvent: LiveData<ViewEvent<Unit>> = _centerMapEvent

    private val _showReCenterBtn = MutableLiveData<Boolean>()
    val showReCenterBtn: LiveData<Boolean> = _showReCenterBtn

    private val _showWifiToggle = MutableLiveData<Boolean>()
    val showWifiToggle: LiveData<Boolean> = _showWifiToggle

    private val _mapFocusedEvent = MutableLiveData<ViewEvent<Unit>>()
    val mapFocusedEvent: LiveData<ViewEvent<Unit>> = _mapFocusedEvent
    //endregion

    init {
        // Subscribes here, and onCleared unregisters the same callback instance.
        subscribeToUIServices()
        _viewState.value = ViewState(
            showLoading = true,
            showCleanMap = false,
            showWifiMap = false
        )
    }

    override fun onCleared() {
        super.onCleared()
        unsubscribeFromUIService()
    }

    //region Lifecycle
    private fun subscribeToUIServices() {
        mapsUIService.registerUISubscriber(mapsServiceDataCallback)
    }

    private fun unsubscribeFromUIService() {
        mapsUIService.unregisterSubscriber(mapsServiceDataCallback)
    }
    //endregion

    //region Maps UI Service Data Callback
    private fun onMapsUIServiceDataChanged(serviceData: MapsUIServiceData) {
        // Null entries are dropped, and only MapLoaded does anything; every other state falls to
        // the empty branch.
        serviceData.stateChangelist.filterNotNull().forEach {
            when (it) {
                MapsServiceState.MapLoaded -> {
                    val data = serviceData.mapInfo

                    // Make sure this is for our mission map Id
                    if (data.mapId.mapId == mapId && data.mapId.mapType == MapType.Static) {
                        // Both the id and the Static type must match, so other maps loaded through
                        // the shared service are ignored. This is null when there is no Mission
                        // image, or when decodeByteArray cannot decode the bytes.
                        val cleanMapImage =
                            data.imageData[MapImageType.Mission]?.let { image ->
                                val decodedString = Base64.decode(image, Base64.DEFAULT)
                                BitmapFactory.decodeByteArray(
                                    decodedString,
                                    0,
                                    decodedString.size
                                )
                            }

                        // Despite its name, this holds the let's result, which is the decoded wifi
                        // bitmap or null, and it becomes ImageData.wifiMapImage. The toggle is set
                        // to true only when a Wifi image exists and is never set to false here.
                        val showWifiToggle = data.imageData[MapImageType.Wifi]?.let { image ->
                            val decodedString = Base64.decode(image, Base64.DEFAULT)
                            val wifiMapImage =
                                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                            _showWifiToggle.value = true
                            val badWifiAreaCount= data.badWifiAreaCount
                            val showInstruction= badWifiAreaCount> 0
                            // With a count of 3 this gives key "poor_wifi_coverage_areas", args
                            // [3] and a plural flag of true. With 0 it gives the "_single" key,
                            // empty args and false.
                            val (instructionTextKey,
                                instructionTextArgs) = if (badWifiAreaCount > 0) "poor_wifi_coverage_areas" to
                                    listOf(badWifiAreaCount)
                            else "no_poor_wifi_coverage_areas_single" to listOf()
                            // showInstruction keeps its default of false until the wifi button is
                            // selected.
                            _headerData.postValue(
                                HeaderData(
                                    instructionTextKey = instructionTextKey,
                                    instructionTextArgs = instructionTextArgs,
                                    instructionTextPluralCount = badWifiAreaCount,
                                    isInstructionTextPlural = showInstruction
                                )
                            )
                            wifiMapImage
                        }
                        // setValue takes effect at once, while the view state below is posted.
                        // Observers can therefore see the images before the loading flag clears,
                        // and this path must run on the main thread.
                        _imageData.value = ImageData(cleanMapImage, showWifiToggle)
                        _viewState.postValue(
                            ViewState(
                                showLoading = false,
                                showCleanMap = true,
                                showWifiMap = false
                            )
                        )
                    }
                }
                else -> { }
            }
        }
    }
    //endregion

    //region Public Functions
    fun fetchMissionMapImages(width: Float, height: Float) {
        // The request carries the view model's mapId, empty middle fields and the Static type,
        // matching the filter applied when the result returns.
        val data = RegistryService.getInstance().createMapsUIServiceData().apply {
            mapId = MapId(this@MissionMapImageViewModel.mapId, "", "", MapType.Static)
            setImageMapSize(width, height)
        }
        mapsUIService.sendCommand(MapsUIServiceCommand.LoadMap, data)
    }

    /**
     * Selecting the button shows the wifi map and the instruction, and deselecting restores the
     * clean map. Both branches copy the current header data, so they need it to exist first.
     */
    fun wifiButtonToggled(isSelected: Boolean) {
        if (isSelected) {
            _viewState.postValue(
                currentViewState().copy(
                    showWifiMap = true,
                    showCleanMap = false
                )
            )
            _headerData.postValue(
                currentHeaderData().copy(
                    showInstruction = true,
                )
            )
        } else {
            _viewState.postValue(
                currentViewState().copy(
                    showWifiMap = false,
                    showCleanMap = true
                )
            )
            _headerData.postValue(
                currentHeaderData().copy(
                    showInstruction = false
                )
            )
        }
    }

    /**
     * postValue allows this to be called from any thread.
     */
    fun cameraDirty() {
        _showReCenterBtn.postValue(true)
    }

    fun onClickedRecenterButton() {
        // Hide the button, focus and center the image
        _showReCenterBtn.value = false
        // The focus event is set before the center event, so observers receive focus first.
        _mapFocusedEvent.value = ViewEvent(Unit)
        _centerMapEvent.value = ViewEvent(Unit)
    }
    //endregion

    //region Data classes
    data class ViewState(
        val showLoading: Boolean = false,
        val showCleanMap: Boolean = false,
        val showWifiMap: Boolean = false
    )

    /**
     * showInstruction is driven by the wifi toggle, while isInstructionTextPlural comes from the
     * bad-area count being above zero.
     */
    data class HeaderData(
        val showInstruction: Boolean = false,
        val instructionTextKey: String? = null,
        val instructionTextArgs: List<Any> = listOf(),
        val instructionTextPluralCount: Int? = null,
        val isInstructionTextPlural: Boolean = false
    )

    data class ImageData(
        val cleanMapImage: Bitmap? = null,
        val wifiMapImage: Bitmap? = null
    )
    //endregion
}
