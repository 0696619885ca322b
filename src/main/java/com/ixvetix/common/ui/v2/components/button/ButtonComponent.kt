/*
 * Renders a full-width Material 3 button from a ButtonData, first choosing a container and content
 * color pair by style and dimming both when the button is disabled. The same content color tints
 * the icon, the title and a faded detail, so every part of the label follows the style. When
 * disabled, the click handler becomes a no-op instead of using Button's enabled flag. A detail
 * with no title is shown as an error text in place of the normal row. The private previews at the
 * end render each style enabled and disabled, plus the icon, detail and error layouts.
 */
package com.ixvetix.common.ui.v2.components.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixvetix.common.ui.v2.components.media.ImageData
import com.ixvetix.common.ui.v2.theme.IRobotColor
import com.ixvetix.common.ui.v2.theme.IRobotType

@Composable
fun ButtonComponent(buttonData: ButtonData) {
    // The when has no else branch because it is used as an expression over every ButtonStyle, so
    // any new style needs its own color pair here before this compiles.
    val colorsPair =
        when (buttonData.style) {
            ButtonStyle.Primary ->
                IRobotColor.buttonContainerPrimary to IRobotColor.buttonContentPrimary
            ButtonStyle.Secondary ->
                IRobotColor.buttonContainerSecondary to IRobotColor.buttonContentSecondary
            ButtonStyle.Tertiary ->
                IRobotColor.buttonContainerTertiary to IRobotColor.buttonContentTertiary
            ButtonStyle.Destructive ->
                IRobotColor.buttonContainerDestructive to IRobotColor.buttonContentDestructive
        }.let {
            // Disabling sets alpha to 0.33 rather than scaling the existing alpha, so a token that
            // is already translucent also ends up at exactly 0.33.
            if (buttonData.isEnabled) {
                it
            } else {
                it.first.copy(alpha = 1f * 0.33f) to it.second.copy(alpha = 1f * 0.33f)
            }
        }
    // Button is never given enabled = false, so Material's own disabled colors never apply and
    // only the dimmed pair above marks the disabled state.
    val onClickWithStateCheck: () -> Unit = if (buttonData.isEnabled) buttonData.onClick else { -> }

    // Width always fills the parent, and 48dp is a minimum height only, so a larger label can make
    // the button taller.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp),
        onClick = onClickWithStateCheck,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorsPair.first,
            contentColor = colorsPair.second,
        ),
    ) {
        val title = buttonData.title
        val detail = buttonData.detail
        // Only the detail-without-title case is rejected; with neither a title nor a detail, the
        // row below may hold just the icon or be empty.
        if (title.isNullOrEmpty() && !detail.isNullOrEmpty()) {
            Text(
                text = "ERROR: Detail text provided without title text",
                color = colorsPair.second,
                style = IRobotType.compactHeavy,
            )
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The icon gets an 8dp gap only when a non-empty title follows it, so an icon-only
                // button stays centred without trailing space.
                val imageModifier =
                    if (title.isNullOrEmpty()) {
                        Modifier
                    } else {
                        Modifier.padding(end = 8.dp)
                    }
                // The tint replaces the drawable's own colors with the style's content color,
                // including the dimmed alpha when disabled.
                buttonData.image?.let {
                    Icon(
                        modifier = imageModifier,
                        painter = painterResource(id = it.resId),
                        contentDescription = it.contentDescription,
                        tint = colorsPair.second,
                    )
                }

                // The check is for null, not empty, so an empty title still reaches the Text below
                // and is drawn with no visible characters.
                if (title != null) {
                    // With a detail present, weight(1f) lets the title take the leftover width,
                    // which pushes the detail to the row's end. A title without a detail keeps its
                    // natural width.
                    val titleModifier =
                        if (detail.isNullOrEmpty()) {
                            Modifier
                        } else {
                            Modifier.weight(1f)
                        }
                    Text(
                        modifier = titleModifier,
                        text = title,
                        style = IRobotType.compactHeavy,
                        color = colorsPair.second,
                    )
                    // The detail only appears inside the title branch. Its alpha is the content
                    // alpha times 0.64: about 0.64 when enabled, and 0.33 × 0.64 ≈ 0.21 when
                    // disabled.
                    detail?.let {
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = it,
                            style = IRobotType.metaHeavy,
                            color = colorsPair.second.copy(alpha = colorsPair.second.alpha * 0.64f),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Title only, enabled, with the primary color pair at full alpha.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentPrimaryTitleEnabled() {
    ButtonComponent(
        ButtonData(
            title = "Primary",
            onClick = {},
            style = ButtonStyle.Primary,
        ),
    )
}

/**
 * Icon with no title, so the icon gets no end padding; the empty content description gives it no
 * spoken label.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentPrimaryImageEnabled() {
    ButtonComponent(
        ButtonData(
            image =
                ImageData(
                    resId = com.ixvetix.common.ui.R.drawable.ic_play,
                    contentDescription = "",
                ),
            onClick = {},
            style = ButtonStyle.Primary,
        ),
    )
}

/**
 * Icon followed by a title, so the icon gets the 8dp end gap.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentPrimaryTitleImageEnabled() {
    ButtonComponent(
        ButtonData(
            title = "Play",
            image =
                ImageData(
                    resId = com.ixvetix.common.ui.R.drawable.ic_play,
                    contentDescription = "",
                ),
            onClick = {},
            style = ButtonStyle.Primary,
        ),
    )
}

/**
 * Title plus detail, which takes the weighted title layout with the detail at the end.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentPrimaryTitleDetailEnabled() {
    ButtonComponent(
        ButtonData(
            title = "Primary ",
            detail = "Detail",
            onClick = {},
            style = ButtonStyle.Primary,
        ),
    )
}

/**
 * Disabled, so both colors are drawn at 0.33 alpha and a click does nothing.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentPrimaryTitleDisabled() {
    ButtonComponent(
        ButtonData(
            title = "Primary",
            onClick = {},
            style = ButtonStyle.Primary,
            isEnabled = false,
        ),
    )
}

/**
 * Disabled with a detail, so the detail is drawn at about 0.21 alpha.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentPrimaryTitleDetailDisabled() {
    ButtonComponent(
        ButtonData(
            title = "Primary",
            detail = "Detail",
            onClick = {},
            style = ButtonStyle.Primary,
            isEnabled = false,
        ),
    )
}

/**
 * Secondary style, enabled.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentSecondaryEnabled() {
    ButtonComponent(
        ButtonData(
            title = "Secondary",
            onClick = {},
            style = ButtonStyle.Secondary,
        ),
    )
}

/**
 * Secondary style, disabled.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentSecondaryDisabled() {
    ButtonComponent(
        ButtonData(
            title = "Secondary",
            onClick = {},
            style = ButtonStyle.Secondary,
            isEnabled = false,
        ),
    )
}

/**
 * Tertiary style, enabled.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentTertiaryEnabled() {
    ButtonComponent(
        ButtonData(
            title = "Tertiary",
            onClick = {},
            style = ButtonStyle.Tertiary,
        ),
    )
}

/**
 * Tertiary style, disabled.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentTertiaryDisabled() {
    ButtonComponent(
        ButtonData(
            title = "Tertiary",
            onClick = {},
            style = ButtonStyle.Tertiary,
            isEnabled = false,
        ),
    )
}

/**
 * Destructive style, enabled.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentDestructiveEnabled() {
    ButtonComponent(
        ButtonData(
            title = "Destructive",
            onClick = {},
            style = ButtonStyle.Destructive,
        ),
    )
}

/**
 * Destructive style, disabled.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentDestructiveDisabled() {
    ButtonComponent(
        ButtonData(
            title = "Destructive",
            onClick = {},
            style = ButtonStyle.Destructive,
            isEnabled = false,
        ),
    )
}

/**
 * Detail without a title, which renders the error text instead of the row.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewButtonComponentPrimaryDetailError() {
    ButtonComponent(
        ButtonData(
            detail = "Hello world",
            onClick = {},
            style = ButtonStyle.Primary,
        ),
    )
}
