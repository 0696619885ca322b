/*
 * Shows a Material 3 radio button as a display-only indicator. Its checked state comes only from
 * the caller's isSelected, and IRobotColor supplies the colours. Both disabled states share
 * backgroundTertiary, so a disabled button differs by its dot alone, not by colour. Four previews
 * cover each pairing of selected and enabled in light and dark themes.
 */
package com.ixvetix.common.ui.v2.components.base

import androidx.compose.foundation.background
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixvetix.common.ui.v2.theme.IRobotColor

/**
 * Radio button without a click handler, styled with the iRobot colour palette.
 *
 * @param isSelected Whether the radio button is checked
 * @param isEnabled Whether the radio button is enabled
 */
@Composable
fun RadioButtonComponent(
    isSelected: Boolean,
    isEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    // With onClick null the button does not handle taps itself, so a parent such as a selectable
    // row must flip isSelected, or the mark never changes.
    RadioButton(
        selected = isSelected,
        onClick = null,
        modifier = modifier,
        enabled = isEnabled,
        colors = RadioButtonDefaults.colors(
            selectedColor = IRobotColor.accentPrimary,
            unselectedColor = IRobotColor.accentSecondary,
            disabledSelectedColor = IRobotColor.backgroundTertiary,
            disabledUnselectedColor = IRobotColor.backgroundTertiary
        )
    )
}

/**
 * Each preview paints backgroundPrimary behind the button so its colours show against the theme's
 * surface.
 */
@PreviewLightDarkTheme
@Composable
private fun PreviewRadioButtonComponentCheckedEnabled() {
    RadioButtonComponent(
        isSelected = true,
        isEnabled = true,
        modifier = Modifier.background(IRobotColor.backgroundPrimary)
    )
}

/**
 * The disabled previews show that selected and unselected states keep one colour.
 */
@PreviewLightDarkTheme
@Composable
private fun PreviewRadioButtonComponentCheckedDisabled() {
    RadioButtonComponent(
        isSelected = true,
        isEnabled = false,
        modifier = Modifier.background(IRobotColor.backgroundPrimary)
    )
}

@PreviewLightDarkTheme
@Composable
private fun PreviewRadioButtonComponentUncheckedEnabled() {
    RadioButtonComponent(
        isSelected = false,
        isEnabled = true,
        modifier = Modifier.background(IRobotColor.backgroundPrimary)
    )
}

@PreviewLightDarkTheme
@Composable
private fun PreviewRadioButtonComponentUncheckedDisabled() {
    RadioButtonComponent(
        isSelected = false,
        isEnabled = false,
        modifier = Modifier.background(IRobotColor.backgroundPrimary)
    )
}
