/*
 * Stacks one ButtonComponent per ButtonData in a padded column over a vertical-gradient or fully
 * transparent background. It reports its own laid-out height in dp to an optional callback. The
 * previews show how it is used: the sheet is aligned to the bottom of a Box, overlaying a
 * scrolling list. In the gradient preview, the reported height sizes a trailing spacer so the last
 * rows can scroll clear of the buttons.
 */
package com.ixvetix.common.ui.v2.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.ixvetix.common.ui.v2.theme.IRobotColor

@Composable
fun ButtonSheetComponent(
    buttonData: List<ButtonData>,
    gradientBackground: Boolean = true,
    onHeightChange: ((Dp) -> Unit)? = null,
) {
    val density = LocalDensity.current
    // The gradient is transparent at the top and reaches backgroundPrimary at 70% of the sheet's
    // height, then holds that colour below, so list content fades out behind the buttons.
    val brush =
        when (gradientBackground) {
            true -> {
                Brush.verticalGradient(
                    0.0f to Color.Transparent,
                    0.7f to IRobotColor.backgroundPrimary,
                )
            }

            false -> {
                // A gradient between two transparent colours keeps brush a Brush, so the single
                // background(brush) call serves both cases.
                Brush.verticalGradient(
                    listOf(Color.Transparent, Color.Transparent),
                )
            }
        }
    // onGloballyPositioned comes before padding, so the measured size includes the 20.dp on every
    // side. For example, two 48dp buttons report 48 + 12 + 48 + 40 = 148dp. It runs after layout
    // whenever placement may have changed, so the same height can be delivered more than once.
    val modifier =
        Modifier
            .onGloballyPositioned {
                // The size arrives in pixels and toDp needs the Density receiver, so 444px at
                // density 3.0 becomes 148dp.
                with(density) {
                    onHeightChange?.invoke(it.size.height.toDp())
                }
            }
            .background(brush)
            .padding(20.dp)

    // spacedBy adds 12.dp only between buttons, so a single button gets no gap. An empty list
    // yields just the padding, 40dp tall.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        buttonData.forEach { data ->
            ButtonComponent(data)
        }
    }
}

@Composable
private fun PreviewButtonSheetComponentOneButton() {
    ButtonSheetComponent(
        buttonData =
            listOf(
                ButtonData(onClick = {}, title = "Primary", style = ButtonStyle.Primary),
            ),
    )
}

@Composable
private fun PreviewButtonSheetComponentTwoButtons() {
    // The positional argument fills buttonData, with the gradient on by default and no height
    // callback.
    ButtonSheetComponent(
        listOf(
            ButtonData(onClick = {}, title = "Secondary", style = ButtonStyle.Secondary),
            ButtonData(onClick = {}, title = "Primary", style = ButtonStyle.Primary),
        ),
    )
}

@Composable
private fun PreviewButtonSheetComponentGradientBackground() {
    Box(
        modifier =
            Modifier
                .height(640.dp)
                .background(IRobotColor.backgroundPrimary),
    ) {
        // Holds 0.dp until the sheet's first layout reports its real height, which then recomposes
        // the trailing spacer.
        var buttonSheetHeight by remember { mutableStateOf(0.dp) }
        LazyColumn(modifier = Modifier.fillMaxHeight()) {
            // Each of the twenty rows holds a 50dp red square pushed left by a weighted spacer,
            // giving enough content to scroll under the sheet.
            items(20) {
                ConstraintLayout {
                    Row(Modifier.fillParentMaxWidth()) {
                        Box(
                            Modifier
                                .size(50.dp)
                                .background(Color.Red),
                        )
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
            // Leaves room at the end of the list for the overlaid button sheet
            item {
                Spacer(Modifier.height(buttonSheetHeight))
            }
        }
        // BottomCenter alignment inside the Box overlays the sheet on the list instead of placing
        // it after it.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            ButtonSheetComponent(
                buttonData =
                    listOf(
                        ButtonData(onClick = {}, title = "Secondary", style = ButtonStyle.Secondary),
                        ButtonData(onClick = {}, title = "Primary", style = ButtonStyle.Primary),
                    ),
                onHeightChange = { buttonSheetHeight = it },
            )
        }
    }
}

@Composable
private fun PreviewButtonSheetComponentTransparentBackground() {
    Box(
        modifier =
            Modifier
                .height(640.dp)
                .background(IRobotColor.backgroundTertiary),
    ) {
        // This list has no trailing spacer and passes no onHeightChange, so its last rows stay
        // beneath the transparent sheet.
        LazyColumn(modifier = Modifier.fillMaxHeight()) {
            items(20) {
                ConstraintLayout {
                    Row(Modifier.fillParentMaxWidth()) {
                        Box(
                            Modifier
                                .size(50.dp)
                                .background(Color.Red),
                        )
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            ButtonSheetComponent(
                buttonData =
                    listOf(
                        ButtonData(onClick = {}, title = "Secondary", style = ButtonStyle.Secondary),
                        ButtonData(onClick = {}, title = "Primary", style = ButtonStyle.Primary),
                    ),
                gradientBackground = false,
            )
        }
    }
}
