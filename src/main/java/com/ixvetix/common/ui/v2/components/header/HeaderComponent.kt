/*
 * Draws a fixed-height page header from a HeaderData: a coloured surface holding an optional
 * leading icon, an optional centred title and an optional trailing icon. Each part positions
 * itself by its own alignment inside one Box, so the parts overlap rather than flow in a row. Icon
 * taps go to the ImageData's onClick, and the title's side padding depends on whether any icon is
 * present. The previews render four combinations of these optional parts, down to an empty header.
 */
package com.ixvetix.common.ui.v2.components.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.v2.components.media.ImageData
import com.ixvetix.common.ui.v2.theme.IRobotColor
import com.ixvetix.common.ui.v2.theme.IRobotType

/**
 * Every part is optional; with HeaderData() nothing but the 64dp coloured bar is drawn.
 */
@Composable
fun HeaderComponent(headerData: HeaderData) {
    Surface(color = headerData.backgroundColor) {
        // contentAlignment has no effect on the three children below, since each one sets its own
        // align.
        Box(
            Modifier
                .fillMaxWidth()
                .height(64.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding comes after clickable, so the 20dp and 12dp margins are part of the icon's
            // tap area.
            headerData.startImageData?.let {
                Icon(
                    painterResource(it.resId),
                    contentDescription = it.contentDescription,
                    Modifier
                        .align(Alignment.CenterStart)
                        .clickable(
                            onClick = { it.onClick?.invoke() }
                        )
                        .padding(start = 20.dp, top = 20.dp, end = 12.dp, bottom = 20.dp),
                    it.tint ?: IRobotColor.accentSecondary
                )
            }

            headerData.text?.let {
                // Wider horizontal padding keeps the title clear of the side icons
                val padStart =
                    if (headerData.startImageData == null && headerData.endImageData == null) 20.dp else 52.dp
                Text(
                    text = it,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(start = padStart, end = padStart),
                    color = IRobotColor.textDark,
                    textAlign = TextAlign.Center,
                    style = IRobotType.heading3
                )
            }

            // Mirrors the start icon with the 12dp and 20dp side margins swapped; a null tint
            // falls back to accentSecondary here too.
            headerData.endImageData?.let {
                Icon(
                    painterResource(it.resId),
                    contentDescription = it.contentDescription,
                    Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(
                            onClick = { it.onClick?.invoke() }
                        )
                        .padding(start = 12.dp, top = 20.dp, end = 20.dp, bottom = 20.dp),
                    it.tint ?: IRobotColor.accentSecondary
                )
            }
        }
    }
}

/**
 * Previews pass empty content descriptions, so these icons carry no spoken label.
 */
@Preview
@Composable
private fun PreviewHeaderComponentTitleStartEnd() {
    HeaderComponent(
        HeaderData(
            text = "Page Title",
            startImageData = ImageData(R.drawable.ic_arrow_back, ""),
            endImageData = ImageData(R.drawable.ic_learn_more, "")
        )
    )
}

@Preview
@Composable
private fun PreviewHeaderComponentTitleStart() {
    HeaderComponent(
        HeaderData(
            text = "Page Title",
            startImageData = ImageData(R.drawable.ic_arrow_back, "")
        )
    )
}

@Preview
@Composable
private fun PreviewHeaderComponentStart() {
    HeaderComponent(
        HeaderData(
            startImageData = ImageData(R.drawable.ic_arrow_back, "")
        )
    )
}

@Preview
@Composable
private fun PreviewHeaderComponentEmpty() {
    HeaderComponent(
        HeaderData()
    )
}
