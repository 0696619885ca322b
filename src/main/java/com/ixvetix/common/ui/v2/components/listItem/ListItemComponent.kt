/*
 * Renders one list item by unpacking a ListItemData into ListItemUtils.Layout inside a
 * primary-background Surface that fills the width with 20 dp padding. Four previews build
 * ListItemData variants: a title with an icon, a tinted icon with a body, a long body with
 * isBodyMaxWidth set, and a disabled item with no image.
 */
package com.ixvetix.common.ui.v2.components.listItem

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixvetix.common.ui.R as UiR
import com.ixvetix.common.ui.v2.components.media.ImageData
import com.ixvetix.common.ui.v2.theme.IRobotColor

@Composable
fun ListItemComponent(
    listItemData: ListItemData
) {
    // The Surface paints the primary background behind the layout, whatever the caller places it
    // on.
    Surface(color = IRobotColor.backgroundPrimary) {
        // Padding comes after fillMaxWidth, so the 20 dp inset sits inside the full width; on a
        // 360 dp screen the content gets 320 dp.
        ListItemUtils.Layout(
            title = listItemData.title,
            body = listItemData.body,
            isBodyMaxWidth = listItemData.isBodyMaxWidth,
            startImage = listItemData.startImage,
            isEnabled = listItemData.isEnabled,
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
        )
    }
}

@Preview
@Composable
private fun PreviewListItemComponent() {
    val data =
        ListItemData(
            title = "Lorem ipsum dolor",
            onClick = {},
            startImage = ImageData(UiR.drawable.ic_history_mini, "")
        )
    ListItemComponent(listItemData = data)
}

@Preview
@Composable
private fun PreviewListItemComponentBody() {
    // Kotlin accepts the unnamed third argument because title and onClick are named in their own
    // positions, so the string fills ListItemData's third parameter.
    val data =
        ListItemData(
            title = "Lorem ipsum dolor",
            onClick = {},
            "Lorem ipsum dolor",
            startImage = ImageData(
                UiR.drawable.ic_favorites_mini, contentDescription = "",
                tint = Color(0xFFD62E48)
            ),
            isBodyMaxWidth = false
        )
    ListItemComponent(listItemData = data)
}

@Preview
@Composable
private fun PreviewListItemComponentBodyMaxWidth() {
    // This body is long enough to wrap, which sets isBodyMaxWidth = true against the short-body
    // false case above.
    val data =
        ListItemData(
            title = "Lorem ipsum dolor",
            onClick = {},
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Fusce a felis vitae urna molestie rutrum.",
            startImage = ImageData(UiR.drawable.ic_main_beta, ""),
            isBodyMaxWidth = true
        )
    ListItemComponent(listItemData = data)
}

@Preview
@Composable
private fun PreviewListItemComponentBodyDisabled() {
    val data =
        ListItemData(
            title = "Lorem ipsum dolor",
            onClick = {},
            "Lorem ipsum dolor",
            isEnabled = false
        )
    ListItemComponent(listItemData = data)
}
