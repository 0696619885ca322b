/*
 * Draws a list row whose trailing control is a switch, on a surface filled with the primary
 * background colour. The component holds no state of its own. Title, body, image, checked and
 * enabled flags all come from one ListItemData and are passed to ListItemUtils.Layout, with the
 * switch supplied as the end slot. The previews below cover the enabled, disabled, body and
 * full-width body combinations.
 */
package com.ixvetix.common.ui.v2.components.listItem

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixvetix.common.ui.v2.components.base.SwitchComponent
import com.ixvetix.common.ui.v2.theme.IRobotColor

/**
 * isEnabled goes to both the layout and the switch, so the row and its control always share one
 * enabled state; the data's onClick is wired as the switch's change handler.
 */
@Composable
fun ListItemSwitchComponent(listItemData: ListItemData) = Surface(color = IRobotColor.backgroundPrimary) {
    ListItemUtils.Layout(
        title = listItemData.title,
        body = listItemData.body,
        isBodyMaxWidth = listItemData.isBodyMaxWidth,
        startImage = listItemData.startImage,
        endComposable = {
            SwitchComponent(
                checked = listItemData.isChecked,
                enabled = listItemData.isEnabled,
                onCheckedChange = listItemData.onClick,
                modifier = Modifier.padding(start = 12.dp)
            )
        },
        isEnabled = listItemData.isEnabled,
        modifier = Modifier.fillMaxWidth().padding(20.dp)
    )
}

/**
 * Each preview passes an empty onClick and a constant isChecked, so toggling in a preview never
 * changes the drawn state.
 */
@Preview
@Composable
private fun PreviewListItemSwitchComponentEnabledUnchecked() {
    ListItemSwitchComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = { },
            isChecked = false,
        )
    )
}

@Preview
@Composable
private fun PreviewListItemSwitchComponentEnabledChecked() {
    ListItemSwitchComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = { },
            isChecked = true,
        )
    )
}

@Preview
@Composable
private fun PreviewListItemSwitchComponentDisabledUnchecked() {
    ListItemSwitchComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = { },
            isEnabled = false,
            isChecked = false,
        )
    )
}

@Preview
@Composable
private fun PreviewListItemSwitchComponentDisabledChecked() {
    ListItemSwitchComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = { },
            isEnabled = false,
            isChecked = true,
        )
    )
}

@Preview
@Composable
private fun PreviewListItemSwitchComponentBodyChecked() {
    ListItemSwitchComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = { },
            body = "Lorem ipsum dolor",
            isChecked = true,
        )
    )
}

@Preview
@Composable
private fun PreviewListItemSwitchComponentBodyDisabledChecked() {
    ListItemSwitchComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = { },
            body = "Lorem ipsum dolor",
            isEnabled = false,
            isChecked = true,
        )
    )
}

/**
 * Uses a body long enough to wrap, to show the layout with isBodyMaxWidth set.
 */
@Preview
@Composable
private fun PreviewListItemSwitchComponentBodyMaxWidthChecked() {
    ListItemSwitchComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = { },
            body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Fusce a felis vitae urna molestie rutrum.",
            isBodyMaxWidth = true,
            isChecked = true,
        )
    )
}
