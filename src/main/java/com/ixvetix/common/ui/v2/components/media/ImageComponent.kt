/*
 * Draws a drawable resource at full width on the primary background, optionally inset and
 * corner-clipped according to a bit-flag style. ImageComponent builds a modifier from the
 * ImageStyle flags, then passes it to Image along with the resource and description from
 * ImageData. The previews cover each flag combination.
 */
package com.ixvetix.common.ui.v2.components.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.v2.theme.IRobotColor

@Composable
fun ImageComponent(imageData: ImageData, style: Int = ImageStyle.None) {
    Surface(color = IRobotColor.backgroundPrimary) {
        var modifier: Modifier = Modifier.fillMaxWidth()
        // Each flag is tested on its own with a bitwise and, so combined flags apply both: (0b11
        // and 0b01) = 1, which is not 0.
        if (style and ImageStyle.Padded != 0) {
            modifier = modifier.padding(start = 20.dp, end = 20.dp)
        }

        // This comes after the padding, so the clip rounds the inset area; modifiers apply in
        // chain order.
        if (style and ImageStyle.RoundedCorners != 0) {
            modifier = modifier.clip(RoundedCornerShape(12.dp))
        }

        // FillWidth scales to the modifier's width and keeps the aspect ratio, so the height
        // follows the drawable's proportions.
        Image(
            painter = painterResource(id = imageData.resId),
            contentDescription = imageData.contentDescription,
            modifier = modifier,
            contentScale = ContentScale.FillWidth
        )
    }
}

@Preview
@Composable
private fun PreviewImageComponentImage() {
    ImageComponent(
        ImageData(resId = R.drawable.addproduct_roomba, contentDescription = "")
    )
}

@Preview
@Composable
private fun PreviewImageComponentImageRounded() {
    ImageComponent(
        ImageData(resId = R.drawable.addproduct_roomba, contentDescription = ""),
        ImageStyle.RoundedCorners
    )
}

@Preview
@Composable
private fun PreviewImageComponentImagePadded() {
    ImageComponent(
        ImageData(resId = R.drawable.addproduct_roomba, contentDescription = ""),
        ImageStyle.Padded
    )
}

@Preview
@Composable
private fun PreviewImageComponentImageRoundedPadded() {
    // Combining flags with `or` gives 0b11, which turns on both branches.
    ImageComponent(
        ImageData(resId = R.drawable.addproduct_roomba, contentDescription = ""),
        ImageStyle.RoundedCorners or ImageStyle.Padded
    )
}
