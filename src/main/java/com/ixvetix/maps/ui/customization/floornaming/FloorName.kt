package com.ixvetix.maps.ui.customization.floornaming

/** Represents a single floor name option to be presented in the UI.
 *
 * @param name The display name for the floor name option.
 * @param selected true if this option is currently selected, false otherwise.
 */
data class FloorName(val name: String, var selected: Boolean = false)
