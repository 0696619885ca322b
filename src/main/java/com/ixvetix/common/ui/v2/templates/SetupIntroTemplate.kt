/*
 * Lays out an intro screen as a full-height box whose layers are stacked in drawing order: a key
 * image pinned to the bottom, a header and text block pinned to the top, and a single-button sheet
 * pinned to the bottom over the image. Each section is rendered by its own component from the
 * matching data object, and only the background colour has a default. The previews wrap the
 * template in fixed-height boxes to show how the top and bottom layers share tall and short
 * screens, and how a custom colour looks when passed to the template and its sections.
 */
package com.ixvetix.common.ui.v2.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.v2.components.button.ButtonData
import com.ixvetix.common.ui.v2.components.button.ButtonSheetComponent
import com.ixvetix.common.ui.v2.components.header.HeaderComponent
import com.ixvetix.common.ui.v2.components.header.HeaderData
import com.ixvetix.common.ui.v2.components.media.ImageComponent
import com.ixvetix.common.ui.v2.components.media.ImageData
import com.ixvetix.common.ui.v2.components.text.HyperlinkData
import com.ixvetix.common.ui.v2.components.text.TextBlockComponent
import com.ixvetix.common.ui.v2.components.text.TextBlockData
import com.ixvetix.common.ui.v2.theme.IRobotColor

import kotlin.collections.listOf

/**
 * This composable function is used to display a SetupIntro with 4 configurable sections:
 * - [HeaderData] : Back button and Header title
 * - [TextBlockData] : Title, subtitle, body text, and hyperlink
 * - [ImageData] : Key Image
 * - [ButtonData] : Button shown at the bottom
 */
@Composable
fun SetupIntroTemplate(
    headerData: HeaderData,
    textBlockData: TextBlockData,
    imageData: ImageData,
    buttonData: ButtonData,
    backgroundColor: Color = IRobotColor.backgroundPrimary,
) {
    // fillMaxHeight takes the parent's maximum height, so the template needs a bounded parent such
    // as the previews' fixed-height boxes; background is applied after the size so the colour
    // covers the whole height.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(backgroundColor),
    ) {
        // Box children draw in declaration order, so the image is the bottom layer and the later
        // header column and button sheet paint over it where they overlap.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            ImageComponent(imageData)
        }
        // Box does not separate its children, so on short screens this top column and the
        // bottom-aligned image can overlap rather than push each other away.
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderComponent(headerData)
            TextBlockComponent(textBlockData)
        }
        // Shares the BottomCenter slot with the image but comes last, so the button sheet is drawn
        // on top of the image.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            // The template always passes exactly one button, wrapping it in a one-element list.
            ButtonSheetComponent(listOf(buttonData), false)
        }
    }
}

// region Previews

@Preview
@Composable
private fun PreviewSetupIntroTemplateTall() {
    // The fixed 640 dp height gives fillMaxHeight a bounded value to fill.
    Box(
        modifier = Modifier.height(640.dp),
    ) {
    SetupIntroTemplate(
        headerData = HeaderData(
            text = "Page Title",
            startImageData = ImageData(R.drawable.ic_arrow_back, ""),
        ),
        textBlockData = TextBlockData(
            title = "Lorem ipsum dolor",
            subtitle = "Lorem ipsum dolor",
            body = "Lorem ipsum dolor sit amet, consectetur " +
                    "adipiscing elit. Fusce a felis vitae urna molestie rutrum.",
            linkData = HyperlinkData(
                text = "Learn more",
                onClick = { }),
        ),
        imageData = ImageData(R.drawable.addproduct_roomba, ""),
        buttonData = ButtonData({}, "Primary")
    )
    }
}

/**
 * Passes the same colour to the header, the text block and the template, so the sections blend
 * into the screen background.
 */
@Preview
@Composable
private fun PreviewSetupIntroTemplateTallColor() {
    Box(
        modifier = Modifier.height(640.dp),
    ) {
        SetupIntroTemplate(
            headerData = HeaderData(
                backgroundColor = Color(0xFFCCDDD2),
            ),
            textBlockData = TextBlockData(
                title = "Lorem ipsum dolor",
                subtitle = "Lorem ipsum dolor",
                body = "Lorem ipsum dolor sit amet, consectetur " +
                        "adipiscing elit. Fusce a felis vitae urna molestie rutrum.",
                linkData = HyperlinkData(
                    text = "Learn more",
                    onClick = { }),
                backgroundColor = Color(0xFFCCDDD2),
            ),
            imageData = ImageData(R.drawable.addproduct_roomba, ""),
            buttonData = ButtonData({}, "Primary"),
            backgroundColor = Color(0xFFCCDDD2),
        )
    }
}

@Preview
@Composable
private fun PreviewSetupIntroTemplateShort() {
    // At 360 dp the top content and the bottom-aligned image and button have far less room, which
    // exposes overlap between the layers.
    Box(
        modifier = Modifier.height(360.dp),
    ) {
    SetupIntroTemplate(
        headerData = HeaderData(
            startImageData = ImageData(R.drawable.ic_arrow_back, "")
        ),
        textBlockData = TextBlockData(
            title = "Lorem ipsum dolor",
            subtitle = "Lorem ipsum dolor",
            body = "Lorem ipsum dolor sit amet, consectetur " +
                    "adipiscing elit. Fusce a felis vitae urna molestie rutrum.",
            linkData = HyperlinkData(
                text = "Learn more",
                onClick = {}),
        ),
        imageData = ImageData(R.drawable.addproduct_roomba, ""),
        buttonData = ButtonData({}, "Primary"),
    )
    }
}
// endregion
