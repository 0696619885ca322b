/*
 * Draws a full-width horizontal divider in the secondary background color, inset 20 dp from each
 * side, with one preview.
 */
package com.ixvetix.common.ui.v2.components.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixvetix.common.ui.v2.theme.IRobotColor

@Composable
fun DividerComponent() {
    // Padding comes after fillMaxWidth, so the divider still takes the full row width while the
    // drawn line is inset 20 dp at each end.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(start = 20.dp, end = 20.dp),
        color = IRobotColor.backgroundSecondary
    )
}

@Preview
@Composable
private fun PreviewDividerComponent() {
    return DividerComponent()
}
