/*
 * Renders a full-height checklist screen with a header, a scrolling list and a button sheet that
 * overlays the bottom of that list. The list holds a text block, then one checkbox row per
 * checklist entry, each followed by its image if it has one. Checked states live in a state list
 * local to this composable. Each click updates one index and recomputes whether every box is
 * checked, and that result enables the button. The sheet reports its measured height, which
 * becomes a trailing spacer so the last rows can scroll clear of the overlay.
 */
package com.ixvetix.common.ui.v2.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.v2.components.button.ButtonData
import com.ixvetix.common.ui.v2.components.button.ButtonSheetComponent
import com.ixvetix.common.ui.v2.components.header.HeaderComponent
import com.ixvetix.common.ui.v2.components.header.HeaderData
import com.ixvetix.common.ui.v2.components.listItem.ListItemCheckboxComponent
import com.ixvetix.common.ui.v2.components.listItem.ListItemData
import com.ixvetix.common.ui.v2.components.media.ImageComponent
import com.ixvetix.common.ui.v2.components.media.ImageData
import com.ixvetix.common.ui.v2.components.text.TextBlockComponent
import com.ixvetix.common.ui.v2.components.text.TextBlockData
import com.ixvetix.common.ui.v2.theme.IRobotColor

/**
 * Skeleton template for a screen that displays a checklist
 * composed of checkable items and illustrations
 */

@Composable
fun ChecklistTemplate(
    headerData: HeaderData,
    textBlockData: TextBlockData,
    checklistData: List<Pair<ListItemData, ImageData?>>,
    buttonData: ButtonData
) {
    // Box stacks its children, so the Column and the bottom-aligned button sheet overlap rather
    // than sharing space.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(IRobotColor.backgroundPrimary),
        contentAlignment = Alignment.TopStart
    ) {
        // Starts at zero until the button sheet reports its height, so the trailing spacer is
        // empty on the first frame.
        var buttonSheetHeight by remember { mutableStateOf(0.dp) }
        // Keyed like the checkbox list, so a change in entry count resets the button to disabled
        // along with the boxes. With an empty checklist no click can occur, so it stays disabled.
        var isButtonEnabled by remember(checklistData.size) { mutableStateOf(false) }
        // Sized from checklistData. remember is keyed on its size, so the list keeps its length
        // and values across recompositions until the size changes, one Boolean per index.
        val isCheckboxChecked = remember(checklistData.size) { List(checklistData.size) { false }.toMutableStateList() }
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderComponent(
                headerData
            )
            LazyColumn(
                Modifier.fillMaxHeight()
            ) {
                item {
                    TextBlockComponent(
                        textBlockData
                    )
                }
                for (i in checklistData.indices) {
                    item {
                        ListItemCheckboxComponent(
                            checklistData[i].first.copy(
                                isChecked = isCheckboxChecked[i],
                                onClick = {
                                    if (it != null) {
                                        // A null value leaves this box unchanged, but the enabled
                                        // flag is still recomputed. With three entries, checking 0
                                        // and 1 gives [true, true, false] and the button stays
                                        // disabled. Checking 2 enables it, and unchecking any box
                                        // disables it again.
                                        isCheckboxChecked[i] = it
                                    }
                                    isButtonEnabled = isCheckboxChecked.all { it }
                                }
                            )
                        )
                    }
                    // The image item comes right after its row's checkbox item, so rows and images
                    // interleave. The preview's three entries, each with an image, give 1 + 3 + 3
                    // + 1 = 8 lazy items.
                    checklistData[i].second?.let { imageData ->
                        item {
                            ImageComponent(
                                imageData, 3
                            )
                        }
                    }
                }
                item {
                    // Reserves room equal to the overlaid sheet, so the final checkbox or image
                    // can scroll above it.
                    Spacer(Modifier.height(buttonSheetHeight))
                }
            }
        }
        // Declared after the Column, so it draws on top of the list at the bottom edge.
        Box(
            modifier = Modifier.align(Alignment.BottomCenter),
            contentAlignment = Alignment.TopStart
        ) {
            // Whatever isEnabled the caller set in buttonData is replaced by the all-checked
            // result. The sheet receives a one-element list.
            ButtonSheetComponent(listOf(buttonData.copy(isEnabled = isButtonEnabled))) {
                // Writing this state recomposes the spacer with the new height.
                buttonSheetHeight = it
            }
        }
    }
}

@Composable
@Preview
private fun PreviewChecklistTemplate() {
    ChecklistTemplate(
        headerData = HeaderData(endImageData = ImageData(R.drawable.ic_ui_close, "")),
        textBlockData = TextBlockData(
            "[TextBlockComponent] Title",
            body = "[TextBlockComponent] Body"
        ),
        checklistData = listOf(
            Pair(ListItemData("[ListItemCheckboxComponent] Title 1", {}), ImageData(R.drawable.addproduct_roomba, "")),
            Pair(ListItemData("[ListItemCheckboxComponent] Title 2", {}), ImageData(R.drawable.addproduct_roomba, "")),
            Pair(ListItemData("[ListItemCheckboxComponent] Title 3", {}), ImageData(R.drawable.addproduct_roomba, ""))
        ),
        buttonData = ButtonData({}, "[ButtonComponent] Primary")
    )
}
