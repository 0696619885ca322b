/*
 * Draws a full-screen loading state: a spinner above a localized loading message, centred on the
 * primary background, plus a preview for the design tools. The JvmName annotation sets the name of
 * the generated class that holds these top-level functions.
 */
@file:JvmName("MappingRunLoadingFragmentKt")

package com.ixvetix.home.coaching.forcedmappingrun

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixvetix.common.ui.v2.theme.IRobotColor
import com.ixvetix.common.ui.v2.theme.IRobotType
import com.ixvetix.home.R

@Composable
internal fun MappingRunLoadingView(
) {
    // fillMaxSize makes the box cover the whole area the host gives it, so the clickable modifier
    // below catches taps anywhere on the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(IRobotColor.backgroundPrimary)
            // Consumes touches so they don't reach anything underneath.
            .clickable {},
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The spinner arc uses the same colour as the background, so the visible contrast
            // comes from the accent track colour.
            CircularProgressIndicator(
                modifier = Modifier.padding(20.dp),
                color = IRobotColor.backgroundPrimary,
                trackColor = IRobotColor.accentPrimary,
            )

            // The string is read through LocalContext, so the text follows the device locale at
            // composition time.
            Text(
                text = LocalContext.current.getString(R.string.loading_experience),
                color = IRobotColor.foregroundSecondary,
                style = IRobotType.compactHeavy
            )
        }
    }
}

@Preview
@Composable
private fun MappingRunLoadingPreview() {
    MappingRunLoadingView()
}
