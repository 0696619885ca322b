package com.ixvetix.common.ui.view.button

/**
 *
 * A class used to store all data required to display information regarding
 * a given component's disabled state.
 *
 *
 */
data class DisabledButtonDescriptor(
    val disabledActionStyle: DisabledButtonActionStyleType,
    val disabledStateTitle: String,
    val disabledStateMessage: String,
    val alertButtonTitle: String
)
