/*
 * Drives the region-type picker and the custom-name step of labelling a map region. At
 * construction it joins a fixed, ordered list of types with their name keys and icons and
 * publishes the result as LiveData. It keeps the list of used names, the custom name with its
 * validity flag and the chosen type. It moves between screens only through a navigator that
 * setNavigator must supply. doneButtonPressed sends the label command through MapEditDelegate, so
 * a type must already be chosen by onRegionNameUsed or onRegionTypeSelected.
 */
package com.ixvetix.maps.ui.customization.regionnaming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvetix.core.ImageId.*
import com.ixvetix.core.RegionType
import com.ixvetix.core.RegionType.*
import com.ixvetix.maps.ui.customization.MapCustomizationNavigator
import com.ixvetix.maps.ui.customization.MapEditDelegate

class RegionNameTypeViewModel(
    private val mapEditDelegate: MapEditDelegate
) : ViewModel(), RegionTypeRecyclerViewAdapter.RegionTypeListener {

    /**
     * This order is the display order, and only these twelve types can appear in the picker.
     */
    private val regionTypesList = listOf(
        Playroom,
        Bathroom,
        Bedroom,
        DiningRoom,
        Entryway,
        Hallway,
        Kitchen,
        LaundryRoom,
        LivingRoom,
        Office,
        StorageRoom,
        Custom
    )

    /**
     * Covers more types than the picker shows, and several share an icon; for example, Den,
     * FamilyRoom and Lounge all map to PmapIconLiving.
     */
    private val regionTypeImageMap = hashMapOf(
        Custom to PmapIconCustom,
        Basement to PmapIconStorage,
        Bathroom to PmapIconBath,
        Bedroom to PmapIconBed,
        BreakfastRoom to PmapIconDining,
        Closet to PmapIconStorage,
        Den to PmapIconLiving,
        DiningRoom to PmapIconDining,
        Entryway to PmapIconEntry,
        FamilyRoom to PmapIconLiving,
        Foyer to PmapIconEntry,
        Garage to PmapIconStorage,
        GuestBathroom to PmapIconBath,
        GuestBedroom to PmapIconBed,
        Hallway to PmapIconHall,
        Kitchen to PmapIconKitchen,
        KidsRoom to PmapIconKids,
        LaundryRoom to PmapIconLaundry,
        LivingRoom to PmapIconLiving,
        Lounge to PmapIconLiving,
        PrimaryBathroom to PmapIconBath,
        PrimaryBedroom to PmapIconBed,
        MediaRoom to PmapIconLiving,
        MudRoom to PmapIconEntry,
        Office to PmapIconOffice,
        Outside to PmapIconCustom,
        Pantry to PmapIconStorage,
        Playroom to PmapIconKids,
        RecreationRoom to PmapIconLiving,
        StorageRoom to PmapIconStorage,
        Study to PmapIconOffice,
        SunRoom to PmapIconLiving,
        Workshop to PmapIconOffice,
        UnfinishedBasement to PmapIconStorage,
        Unknown to PmapIconCustom
    )

    /**
     * Has a key for each of the twelve listed types, so init keeps all twelve items, starting with
     * Playroom.
     */
    private val regionTypeMap = hashMapOf(
        Bathroom to "pmap_custom_region_bath",
        Bedroom to "pmap_custom_region_bed",
        DiningRoom to "pmap_custom_region_dining",
        Entryway to "pmap_custom_region_entry",
        Hallway to "pmap_custom_region_hall",
        Kitchen to "pmap_kitchen_type",
        LaundryRoom to "pmap_custom_region_laundry",
        LivingRoom to "pmap_custom_region_living",
        Office to "pmap_office_type",
        Playroom to "pmap_custom_region_baby_kids",
        StorageRoom to "pmap_custom_region_storage",
        Custom to "pmap_custom_other_label"
    )

    private val _regionTypes = MutableLiveData<List<RegionTypeItem>>()
    val regionTypes: LiveData<List<RegionTypeItem>> = _regionTypes

    /**
     * Stays null until a type comes from onRegionNameUsed or onRegionTypeSelected;
     * doneButtonPressed throws while it is null.
     */
    private var customRoomType: RegionType? = null

    private val _customRoomNameValid = MutableLiveData<Boolean>()
    val customRoomNameValid: LiveData<Boolean> = _customRoomNameValid

    private var navigator: MapCustomizationNavigator? = null

    /**
     * The names a custom name is checked against; each caller replaces the whole list, and an
     * empty list accepts every name.
     */
    private var usedNames: List<String> = emptyList()

    var customRoomName: String = ""
        set(value) {
            // Validity is computed against the current usedNames before the value is stored; for
            // example, with usedNames ["Kitchen"], setting "kitchen" publishes false.
            _customRoomNameValid.value = isNameUnique(value)
            field = value
        }

    init {
        _regionTypes.value = regionTypesList.mapNotNull { regionType ->
            val regionNameKey = regionTypeMap[regionType]
            val imageId = regionTypeImageMap[regionType]

            // Maps the region types, in list order, to region type items;
            // types without a name key or image are skipped
            if (regionNameKey != null && imageId != null) {
                RegionTypeItem(regionType, regionNameKey, imageId)
            } else null
        }
        // Starts as valid, since no used names exist yet to clash with.
        _customRoomNameValid.value = true
    }

    override fun onCleared() {
        super.onCleared()
        navigator = null
    }

    /**
     * A valid preset name is labelled at once, with no navigation.
     */
    fun onRegionNameValid(regionName: String, regionType: RegionType) = labelRegion(regionName, regionType)

    fun onRegionNameUsed(regionName: String, regionType: RegionType, usedNames: List<String>) {
        // usedNames must be stored before customRoomName, so the setter checks the given name
        // against the new list and flags it invalid if it is already used.
        this.usedNames = usedNames
        customRoomName = regionName
        customRoomType = regionType
        navigator?.onCustomRegionName()
    }

    fun onRegionNameCustom(usedNames: List<String>) {
        this.usedNames = usedNames
        // No type is chosen here: the navigator opens the type picker, and customRoomType keeps
        // any earlier value.
        navigator?.onCustomRegionType()
    }

    private fun labelRegion(regionName: String, regionType: RegionType) {
        mapEditDelegate.sendLabelRegionCommand(regionName = regionName, regionType = regionType)
    }

    override fun onRegionTypeSelected(selectedName: String, selectedItem: RegionTypeItem) {
        // selectedName is ignored; only the item's type is kept for the later name step.
        customRoomType = selectedItem.type
        navigator?.onCustomRegionName()
    }

    fun closeButtonPressed() {
        navigator?.onBack()
    }

    fun doneButtonPressed() {
        // The type check runs while arguments are evaluated, so a missing type throws before any
        // command is sent.
        labelRegion(
            regionName = customRoomName,
            regionType = customRoomType
                ?: throw IllegalArgumentException("customRoomType must be set beforehand")
        )
        // Clearing the name rechecks validity against usedNames before returning to the start
        // screen.
        customRoomName = ""
        navigator?.onBackToStart()
    }

    fun setNavigator(navigator: MapCustomizationNavigator?) {
        this.navigator = navigator
    }

    private fun isNameUnique(name: String): Boolean {
        // The comparison ignores case, so "KITCHEN" clashes with a used "Kitchen".
        return !usedNames.any { it.equals(name, ignoreCase = true) }
    }
}
