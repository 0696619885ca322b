/*
 * Checks RegionNameTypeViewModel, built over an edit-mode MapCustomizationViewModel, on two
 * things: whether a custom room name is valid, and what happens when Done is pressed before any
 * region type is picked.
 */
package com.ixvetix.maps.ui.customization.regionnaming

import com.ixvetix.core.RegionType
import com.ixvetix.maps.ui.MapViewMode
import com.ixvetix.maps.ui.customization.MapCustomizationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegionNameTypeViewModelTest {

    private fun viewModel() = RegionNameTypeViewModel(
        MapCustomizationViewModel(MapViewMode.Edit("asset", "map", "1", showUnknownLocalizedDevices = false), false)
    )

    @Test
    fun customRoomNameMustDifferFromTheUsedNamesIgnoringCase() {
        val viewModel = viewModel()
        assertEquals(12, viewModel.regionTypes.value!!.size)
        // "Kitchen" is in the used-names list, so "kitchen" counts as taken despite its case and
        // the name reads invalid; "Pantry" is in neither list and turns it valid.
        viewModel.onRegionNameUsed("kitchen", RegionType.Kitchen, listOf("Kitchen", "Den"))
        assertEquals(false, viewModel.customRoomNameValid.value)
        viewModel.customRoomName = "Pantry"
        assertEquals(true, viewModel.customRoomNameValid.value)
        viewModel.doneButtonPressed()
        assertEquals("", viewModel.customRoomName)
    }

    @Test
    fun doneWithoutARegionTypeIsRefused() {
        // A fresh view model has no region type picked, so Done fails with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { viewModel().doneButtonPressed() }
    }
}
