/*
 * Renders a navigation list row from a ListItemData on a primary-background surface. A clickable
 * modifier built from the item's enabled flag and callback is passed to a shared layout helper,
 * along with the row's content and a trailing forward-arrow icon. The private previews each send a
 * different ListItemData combination through this component.
 */
package com.ixvetix.common.ui.v2.components.listItem

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.v2.theme.IRobotColor
import com.ixvetix.common.ui.v2.components.media.ImageData

@Composable
fun ListItemNavigationComponent(listItemData: ListItemData) {
    Surface(color = IRobotColor.backgroundPrimary) {
        // The item's callback gets a plain Boolean here: comparing with true gives false for any
        // other value, including null.
        val clickableModifier =
            ListItemUtils.getClickableModifier(
                isEnabled = listItemData.isEnabled,
                onClick = { listItemData.onClick(it == true) },
            )

        // The enabled flag reaches the layout directly and also sets the arrow tint:
        // accentSecondary when enabled, backgroundTertiary when disabled.
        ListItemUtils.Layout(
            title = listItemData.title,
            body = listItemData.body,
            isBodyMaxWidth = listItemData.isBodyMaxWidth,
            startImage = listItemData.startImage,
            endComposable = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_forward),
                    contentDescription = "",
                    tint =
                        if (listItemData.isEnabled) {
                            IRobotColor.accentSecondary
                        } else {
                            IRobotColor.backgroundTertiary
                        },
                )
            },
            isEnabled = listItemData.isEnabled,
            modifier = clickableModifier,
        )
    }
}

@Composable
private fun PreviewListItemNavigationComponent() {
    // Minimal case with a title and start image, leaving body null.
    ListItemNavigationComponent(
        ListItemData(
            title = "Lorem ipsum dolor",
            startImage = ImageData(R.drawable.ic_history_mini, ""),
            onClick = {},
        ),
    )
}

@Composable
private fun PreviewListItemNavigationComponentBody() {
    // Adds a body and a start image that uses the three-argument ImageData form with a colour.
    ListItemNavigationComponent(
        ListItemData(
            title = "Lorem ipsum dolor",
            body = "Lorem ipsum dolor",
            startImage = ImageData(R.drawable.ic_favorites_mini, "", Color(0xFFD62E48)),
            onClick = {},
        ),
    )
}

@Composable
private fun PreviewListItemNavigationComponentBodyMaxWidth() {
    // A long body with isBodyMaxWidth set, to show how wide body text is laid out.
    ListItemNavigationComponent(
        ListItemData(
            title = "Lorem ipsum dolor",
            body =
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                    "Fusce a felis vitae urna molestie rutrum.",
            isBodyMaxWidth = true,
            startImage = ImageData(R.drawable.ic_main_beta, ""),
            onClick = {},
        ),
    )
}

@Composable
private fun PreviewListItemNavigationComponentBodyDisabled() {
    // Disabled case with no start image, which shows the backgroundTertiary arrow tint.
    ListItemNavigationComponent(
        ListItemData(
            title = "Lorem ipsum dolor",
            body = "Lorem ipsum dolor",
            isEnabled = false,
            onClick = {},
        ),
    )
}
