/*
 * Builds Material dropdown menus from menu descriptors, opened either from an icon button or from
 * a tappable title. DropDownIcon and DropDownTitle each hold an expanded flag with remember and
 * toggle it on tap. They clear that flag after an item click or a dismiss. DropDownTitleContent is
 * stateless: it draws the title and menu from the flag and callbacks it is given. All three routes
 * render their items through DropDownMenuItemDescriptor, which turns sections into rows and passes
 * each click back up with the row's formatted title.
 */
package com.ixvetix.home.sojourn.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Divider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.MenuDescriptor
import com.ixvetix.core.MenuItemDescriptor
import com.ixvetix.core.MenuSectionDescriptor
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

@Composable
fun DropDownIcon(
    @DrawableRes iconId: Int,
    sections: ArrayList<MenuSectionDescriptor>,
    onItemClick: (MenuItemDescriptor) -> Unit,
    onDismiss: () -> Unit
){
    val context = LocalContext.current
    // Starts collapsed on first composition and survives recomposition; each tap on the button
    // flips it.
    var isExpanded by remember { mutableStateOf(false) }
    IconButton(onClick = { isExpanded = !isExpanded }) {
        // When getImage yields no bitmap for iconId, the built-in Menu vector is drawn instead,
        // with the same description and tint.
        DynamicResourcesUtils.getImage(context, iconId)?.let { image ->
            Icon(
                bitmap = image.asImageBitmap(),
                contentDescription = stringResource(id = R.string.accessibility_side_menu_hint),
                tint = colorResource(id = R.color.accent_primary)
            )
        } ?: run {
            Icon(
                imageVector = Icons.Default.Menu,
                contentDescription = stringResource(id = R.string.accessibility_side_menu_hint),
                tint = colorResource(id = R.color.accent_primary)
            )
        }
    }

    // On dismiss, the caller's callback runs first and then the menu collapses.
    DropdownMenu(
        expanded = isExpanded,
        onDismissRequest = {
            onDismiss()
            isExpanded = false
        },
    ) {
        // Only the item reaches onItemClick; the formatted title is dropped. The menu then
        // collapses.
        DropDownMenuItemDescriptor(sections, { _, it ->
            onItemClick(it)
            isExpanded = false
        })
    }
}

@Composable
fun DropDownTitle(
    defaultTitle: LocalizedStringDescriptor,
    descriptor: MenuDescriptor?,
    onItemClick: (item: MenuItemDescriptor) -> Unit,
    onDismiss: () -> Unit,
){
    val context = LocalContext.current
    var isExpanded by remember { mutableStateOf(false) }
    // Falls back from the descriptor's title to defaultTitle, then to a fixed literal when both
    // format to null.
    var descTitle  = descriptor?.title?.formatString(context) ?: defaultTitle.formatString(context) ?: "Test"
    // A null descriptor yields an empty list, so DropDownTitleContent shows only the title text
    // with no arrow or menu.
    val tempSections = descriptor?.menuSections ?: arrayListOf()

    // Collapsing after a click or dismiss is done here, because DropDownTitleContent never changes
    // isExpanded itself.
    DropDownTitleContent(
        isExpanded = isExpanded,
        title = descTitle,
        sections = tempSections,
        onTitleClicked = { isExpanded = !isExpanded },
        onItemClick = { title, it ->
            descTitle = title
            onItemClick(it)
            isExpanded = false
        },
        onDismiss = {
            onDismiss()
            isExpanded = false
        }
    )
}

@Composable
fun DropDownTitleContent(
    isExpanded: Boolean,
    title: String,
    sections: ArrayList<MenuSectionDescriptor>,
    onTitleClicked: () -> Unit,
    onItemClick: (title: String, item: MenuItemDescriptor) -> Unit,
    onDismiss: () -> Unit,
){
    TextButton(
        onClick = { onTitleClicked() },
        shape = RoundedCornerShape(10.dp)
    ) {
        Text(
            text = title,
            color = colorResource(id = R.color.text_dark),
            fontSize = 24.sp,
        )
        // The arrow and menu appear only when the first section has at least one item; a null item
        // list counts as empty.
        if (sections.isNotEmpty() && sections.first().menuItems?.isNotEmpty() == true){
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = Icons.Default.ArrowDropDown.name,
                tint = Color.Black
            )
            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { onDismiss() },
            ) {
                DropDownMenuItemDescriptor(sections, { title, it ->
                    onItemClick(title, it)
                })
            }
        }
    }
}

@Composable
fun DropDownMenuItemDescriptor(
    sections: ArrayList<MenuSectionDescriptor>,
    onClickItem:(title: String, descriptor: MenuItemDescriptor) -> Unit,
    hasDividers: Boolean = true,
){
    val context = LocalContext.current
    // With dividers on, a 5 dp divider goes before every section except the first. A thin default
    // divider goes before every item except the first in its section. For sections of 2 and 1
    // items, the order is item, thin, item, thick, item.
    sections.forEachIndexed { index, it ->
        if (hasDividers && index != 0){
            Divider(
                thickness = 5.dp
            )
        }

        it.menuItems.forEachIndexed { tIndex, tItem ->
            if (hasDividers && tIndex != 0){
                Divider()
            }
            val title = tItem.title.formatString(context)
            // Items whose title formats to null or empty get no row. The click callback receives
            // this same non-empty string as the title.
            if (!title.isNullOrEmpty()) {
                DropdownMenuItem(
                    onClick = {
                        onClickItem(title, tItem)
                    },
                    modifier = Modifier.semantics {
                        contentDescription = title
                    }
                ) {
                    Text(text = title)
                }
            }
        }
    }
}
