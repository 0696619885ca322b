/*
 * Draws a themed, display-only Material 3 checkbox whose state comes entirely from the caller,
 * plus four previews covering every checked and enabled combination. The component keeps no state,
 * so the caller must recompose it with a new isChecked value for it to change.
 */
package com.ixvetix.common.ui.v2.components.base

import androidx.compose.foundation.background
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ixvetix.common.ui.v2.theme.IRobotColor

@Composable
fun CheckboxComponent(isChecked: Boolean, isEnabled: Boolean, modifier: Modifier = Modifier) {
    return Checkbox(
        checked = isChecked,
        onCheckedChange = null,
        modifier = modifier,
        enabled = isEnabled,
        colors = CheckboxDefaults.colors(
            checkedColor = IRobotColor.accentPrimary,
            uncheckedColor = IRobotColor.accentSecondary,
            checkmarkColor = IRobotColor.backgroundPrimary,
            disabledCheckedColor = IRobotColor.backgroundTertiary,
            disabledUncheckedColor = IRobotColor.backgroundTertiary
        )
    )
}

/**
 * Each preview paints backgroundPrimary behind the checkbox, the same color as the checkmark, to
 * show it as it appears on the main background.
 */
@Preview
@Composable
private fun PreviewCheckboxComponentCheckedEnabled() {
    CheckboxComponent(
        isChecked = true,
        isEnabled = true,
        modifier = Modifier.background(color = IRobotColor.backgroundPrimary)
    )
}

@Preview
@Composable
private fun PreviewCheckboxComponentCheckedDisabled() {
    CheckboxComponent(
        isChecked = true,
        isEnabled = false,
        modifier = Modifier.background(color = IRobotColor.backgroundPrimary)
    )
}

@Preview
@Composable
private fun PreviewCheckboxComponentUncheckedEnabled() {
    CheckboxComponent(
        isChecked = false,
        isEnabled = true,
        modifier = Modifier.background(color = IRobotColor.backgroundPrimary)
    )
}

@Preview
@Composable
private fun PreviewCheckboxComponentUncheckedDisabled() {
    CheckboxComponent(
        isChecked = false,
        isEnabled = false,
        modifier = Modifier.background(color = IRobotColor.backgroundPrimary)
    )
}
