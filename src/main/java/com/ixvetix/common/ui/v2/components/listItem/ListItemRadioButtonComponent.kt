/*
 * Draws one selectable list row whose whole surface acts as a radio button, with the radio
 * indicator drawn at its end. The composable builds a toggleable modifier from the row's checked
 * state through ListItemUtils and hands it to ListItemUtils.Layout, so the row, not the indicator,
 * takes the tap. The same ListItemData fields drive both the row and the indicator. The previews
 * cover enabled and disabled rows, checked and unchecked, with and without a body, and a long body
 * with isBodyMaxWidth.
 */
package com.ixvetix.common.ui.v2.components.listItem

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixvetix.common.ui.v2.components.base.RadioButtonComponent
import com.ixvetix.common.ui.v2.theme.IRobotColor

/**
 * List item with a radio button at its end, toggled as a whole row.
 *
 * @param[listItemData] the params in order to setup this component
 */
@Composable
fun ListItemRadioButtonComponent(
    listItemData: ListItemData,
) {
    // The Surface paints the primary background colour behind the whole row.
    Surface(color = IRobotColor.backgroundPrimary) {
        // The change callback compares its argument with true, so onClick receives false for any
        // value other than true. The checked state and Role.RadioButton come from the same
        // ListItemData that the indicator reads.
        val mod = ListItemUtils.getToggleableModifier(
            listItemData.isChecked,
            Role.RadioButton,
            { listItemData.onClick(it == true) },
        )
        // The toggleable modifier is applied to the whole layout, and no click handler is passed
        // to RadioButtonComponent here, so a tap anywhere on the row reaches onClick. isChecked
        // and isEnabled feed both the row and the indicator, which keeps the two in step.
        ListItemUtils.Layout(
            title = listItemData.title,
            body = listItemData.body,
            isBodyMaxWidth = listItemData.isBodyMaxWidth,
            startImage = listItemData.startImage,
            endComposable = {
                RadioButtonComponent(
                    isSelected = listItemData.isChecked,
                    isEnabled = listItemData.isEnabled,
                    modifier = Modifier
                        .padding(start = 12.dp)
                )
            },
            isEnabled = listItemData.isEnabled,
            modifier = mod,
        )
    }
}

/**
 * Each preview passes an empty onClick and a fixed isChecked, so tapping a preview row leaves it
 * unchanged.
 */
@Preview
@Composable
private fun PreviewListItemRadioButtonComponentEnabledUnchecked() {
    ListItemRadioButtonComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = {},
            isChecked = false,
        )
    )
}

@Preview
@Composable
private fun PreviewListItemRadioButtonComponentEnabledChecked() {
    ListItemRadioButtonComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = {},
            isChecked = true,
        )
    )
}

@Preview
@Composable
private fun PreviewListItemRadioButtonComponentDisabledUnchecked() {
    ListItemRadioButtonComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            isEnabled = false,
            onClick = {},
            isChecked = false,
        )
    )
}

@Preview
@Composable
private fun PreviewListItemRadioButtonComponentDisabledChecked() {
    ListItemRadioButtonComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            isEnabled = false,
            onClick = {},
            isChecked = true,
        )
    )
}

@Preview
@Composable
private fun PreviewListItemRadioButtonComponentBodyChecked() {
    ListItemRadioButtonComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = {},
            body = "Lorem ipsum dolor",
            isChecked = true,
        )
    )
}

@Preview
@Composable
private fun PreviewListItemRadioButtonComponentBodyDisabledChecked() {
    ListItemRadioButtonComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = {},
            body = "Lorem ipsum dolor",
            isEnabled = false,
            isChecked = true,
        )
    )
}

/**
 * Pairs a two-sentence body with isBodyMaxWidth = true to show how the layout handles a body
 * longer than one line.
 */
@Preview
@Composable
private fun PreviewListItemRadioButtonComponentBodyMaxWidthChecked() {
    ListItemRadioButtonComponent(
        listItemData = ListItemData(
            title = "Lorem ipsum dolor",
            onClick = {},
            body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                    "Fusce a felis vitae urna molestie rutrum.",
            isBodyMaxWidth = true,
            isChecked = true,
        )
    )
}
