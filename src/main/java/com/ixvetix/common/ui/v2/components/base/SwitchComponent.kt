/*
 * Wraps the Material 3 Switch, fixing its thumb and track colours from the shared palette and
 * passing everything else straight through.
 */
package com.ixvetix.common.ui.v2.components.base

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixvetix.common.ui.v2.theme.IRobotColor

/**
 * A switch in the iRobot colours.
 */
@Composable
fun SwitchComponent(
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Both thumb states use one colour, so only the track shows whether the switch is on. Disabled
    // tracks share one colour in either state, and disabled thumbs keep the Material defaults. A
    // null onCheckedChange leaves the switch not toggleable by the user.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = IRobotColor.backgroundPrimary,
            checkedTrackColor = IRobotColor.accentPrimary,
            uncheckedThumbColor = IRobotColor.backgroundPrimary,
            uncheckedTrackColor = IRobotColor.backgroundTertiary,
            disabledCheckedTrackColor = IRobotColor.backgroundTertiary,
            disabledUncheckedTrackColor = IRobotColor.backgroundTertiary
        )
    )
}
