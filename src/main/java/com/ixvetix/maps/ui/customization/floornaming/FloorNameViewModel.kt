/*
 * Holds the state of the floor-naming screen: the list of names shown by the adapter, the chosen
 * name, and whether Done is enabled. As the adapter's listener, it updates selection flags on
 * every pick or edit and republishes the list. Done sends the chosen name with NameMap and goes
 * back, while close sends CancelEdit and returns to the start.
 */
package com.ixvetix.maps.ui.customization.floornaming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvetix.core.Assembler
import com.ixvetix.core.MapsUIService
import com.ixvetix.core.MapsUIServiceCommand
import com.ixvetix.core.RegistryService
import com.ixvetix.maps.ui.common.MapNavigator

class FloorNameViewModel(assetId: String, private val viewId: String) : ViewModel(),
    FloorNameRecyclerViewAdapter.FloorNameListItemListener {

    /**
     * The service is resolved once at construction, and the !! calls throw if either lookup
     * returns null.
     */
    private val mapsUIService: MapsUIService = Assembler.getInstance()!!.getMapsUIService(assetId)!!
    private var selectedName = ""

    private val _doneEnabled = MutableLiveData<Boolean>()
    val doneEnabled: LiveData<Boolean>
        get() = _doneEnabled

    private val _floorNames = MutableLiveData<List<FloorName>>()
    val floorNames: LiveData<List<FloorName>>
        get() = _floorNames

    private var navigator: MapNavigator? = null

    fun setNavigator(navigator: MapNavigator?) {
        this.navigator = navigator
    }

    /**
     * A null item unchecks every stock row because no name equals null. Picking "attic" stores its
     * readable text and enables Done, while clearing the custom field stores "" and disables it.
     */
    override fun onFloorNameListItemSelected(item: FloorName?, floorName: String) {
        selectedName = floorName
        _floorNames.value?.forEach {
            it.selected = it.name == item?.name
        }
        // The same list instance is posted again after its flags were changed in place, and the
        // adapter's copies let its diff see the change.
        _floorNames.postValue(_floorNames.value)
        _doneEnabled.postValue(selectedName.isNotEmpty())
    }

    override fun onCleared() {
        super.onCleared()
        navigator = null
    }

    init {
        // The leading empty entry is the placeholder for the custom-name row at position 0. The
        // rest are resource keys that the adapter turns into display text.
        _floorNames.value = listOf(
            FloorName(""),
            FloorName("main_floor"),
            FloorName("downstairs"),
            FloorName("upstairs"),
            FloorName("attic"),
            FloorName("basement"),
            FloorName("first_floor"),
            FloorName("second_floor"),
            FloorName("third_floor"),
            FloorName("guest_house")
        )
    }

    fun doneButtonPressed() {
        val uiServiceData = RegistryService.getInstance().createMapsUIServiceData()
        uiServiceData.viewId = viewId
        // selectedName holds display text, either typed or looked up, not a resource key.
        uiServiceData.newMapName = selectedName
        mapsUIService.sendCommand(MapsUIServiceCommand.NameMap, uiServiceData)
        navigator?.onBack()
    }


    fun closeButtonPressed() {
        val uiServiceData = RegistryService.getInstance().createMapsUIServiceData()
        uiServiceData.viewId = viewId
        mapsUIService.sendCommand(MapsUIServiceCommand.CancelEdit, uiServiceData)
        navigator?.onBackToStart()
    }
}
