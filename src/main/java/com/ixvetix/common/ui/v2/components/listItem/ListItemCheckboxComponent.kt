/*
 * Renders a list row that works as one checkbox, with its checked state, enabled flag and callback
 * all taken from a ListItemData. A toggleable modifier built by ListItemUtils carries the click
 * and checkbox semantics. ListItemUtils.Layout draws the title, body and start image, with a
 * checkbox at the end. The previews below cover the enabled, disabled, body and max-width cases.
 */
package com.ixvetix.common.ui.v2.components.listItem

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixvetix.common.ui.v2.components.base.CheckboxComponent
import com.ixvetix.common.ui.v2.theme.IRobotColor

/**
 * List Item Checkbox UI Component
 */
@Composable
fun ListItemCheckboxComponent(listItemData: ListItemData) {

    // The Surface paints the theme's primary background behind the whole row.
    Surface(color = IRobotColor.backgroundPrimary) {

        // The row keeps no state of its own: the selection comes from listItemData.isChecked, so
        // the caller must update isChecked after onClick before the tick will change. Only a
        // callback value equal to true is passed on as true, and anything else, including null,
        // becomes false. Role.Checkbox lets accessibility services announce the row as a checkbox.
        val modifier = ListItemUtils.getToggleableModifier(
            isSelected = listItemData.isChecked,
            role = Role.Checkbox,
            onClick = { listItemData.onClick(it == true) }
        )

        // The checkbox is given no click handler here, so taps reach onClick only through the
        // row's modifier. isEnabled goes to both the layout and the checkbox so that both show the
        // disabled state.
        ListItemUtils.Layout(
            title = listItemData.title,
            body = listItemData.body,
            isBodyMaxWidth = listItemData.isBodyMaxWidth,
            startImage = listItemData.startImage,
            endComposable = {
                CheckboxComponent(
                    isChecked = listItemData.isChecked,
                    isEnabled = listItemData.isEnabled,
                    modifier = Modifier.padding(start = 12.dp)
                )
            },
            isEnabled = listItemData.isEnabled,
            modifier = modifier
        )
    }
}

/**
 * Each preview renders one combination of the enabled, checked, body and max-width flags, with an
 * empty onClick.
 */
@Preview("Base | List Items | Checkbox | Enabled | Unchecked", showBackground = true)
@Composable
private fun PreviewListItemCheckboxComponentEnabledUnchecked() {
    ListItemCheckboxComponent(
        ListItemData(
            title = "Lorem ipsum dolor", onClick = {}, isChecked = false
        )
    )
}

@Preview("Base | List Items | Checkbox | Enabled | Checked", showBackground = true)
@Composable
private fun PreviewListItemCheckboxComponentEnabledChecked() {
    ListItemCheckboxComponent(
        ListItemData(
            title = "Lorem ipsum dolor", onClick = {}, isChecked = true
        )
    )
}

@Preview("Base | List Items | Checkbox | Disabled | Unchecked", showBackground = true)
@Composable
private fun PreviewListItemCheckboxComponentDisabledUnchecked() {
    ListItemCheckboxComponent(
        ListItemData(
            title = "Lorem ipsum dolor", onClick = {}, isEnabled = false, isChecked = false
        )
    )
}

@Preview("Base | List Items | Checkbox | Disabled | Checked", showBackground = true)
@Composable
private fun PreviewListItemCheckboxComponentDisabledChecked() {
    ListItemCheckboxComponent(
        ListItemData(
            title = "Lorem ipsum dolor", onClick = {}, isEnabled = false, isChecked = true
        )
    )
}

/**
 * These two previews add a body line under the title, one enabled and one disabled.
 */
@Preview("Base | List Items | Checkbox | Body | Checked", showBackground = true)
@Composable
private fun PreviewListItemCheckboxComponentBodyChecked() {
    ListItemCheckboxComponent(
        ListItemData(
            title = "Lorem ipsum dolor", onClick = {}, body = "Lorem ipsum dolor", isChecked = true
        )
    )
}

@Preview("Base | List Items | Checkbox | Body | Disabled | Checked", showBackground = true)
@Composable
private fun PreviewListItemCheckboxComponentBodyDisabledChecked() {
    ListItemCheckboxComponent(
        ListItemData(
            title = "Lorem ipsum dolor",
            onClick = {},
            body = "Lorem ipsum dolor",
            isEnabled = false,
            isChecked = true
        )
    )
}

@Preview("Base | List Items | Checkbox | Tertiary | Checked", showBackground = true)
@Composable
private fun PreviewListItemCheckboxComponentBodyMaxWidthChecked() {
    // A long body with isBodyMaxWidth set shows how the body text lays out in that mode.
    ListItemCheckboxComponent(
        ListItemData(
            title = "Lorem ipsum dolor",
            onClick = {},
            body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Fusce a felis vitae urna molestie rutrum.",
            isBodyMaxWidth = true,
            isChecked = true
        )
    )
}
