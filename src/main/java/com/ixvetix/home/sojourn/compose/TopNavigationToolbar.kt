/*
 * Draws the top app bar for whichever tab is selected. SojournTopToolbar observes the LiveData
 * view state and finds the tab whose id matches the selected id. It passes that tab's title and
 * title menu, plus the main menu sections, to TopNavigationToolbar. TopNavigationToolbar draws a
 * drop-down title, a menu icon and a hidden tap counter.
 */
package com.ixvetix.home.sojourn.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.ixvetix.core.AppMainContentViewState
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.MenuDescriptor
import com.ixvetix.core.MenuItemDescriptor
import com.ixvetix.core.MenuSectionDescriptor
import com.ixvetix.home.R

@Composable
fun SojournTopToolbar(viewState: LiveData<AppMainContentViewState>, onTitleSelected: (String, MenuItemDescriptor) -> Unit, onMenuItemSelected: (MenuItemDescriptor) -> Unit, onDevMenu: ()-> Unit) {
    // observeAsState yields null until the LiveData holds a value, so nothing is drawn before the
    // first emission.
    val viewStateNullable = viewState.observeAsState()
    viewStateNullable.value?.let { viewStateValue ->
        val tabBarItems = viewStateValue.tabBar.tabBarItems
        val selectedTabId = viewStateValue.tabBar.selectedTabBarItemId
        (tabBarItems.find { it.id == selectedTabId })?.let { selectedBarItem ->
            val titleMenu = selectedBarItem.titleMenu
            // The title callback only reaches onTitleSelected when the title menu is non-null. It
            // prefixes the menu id, so the caller knows which menu the item came from.
            TopNavigationToolbar(
                    title = selectedBarItem.title,
                    titleMenu,
                    viewStateValue.mainMenu.menuSections,
                    { menuItem -> titleMenu?.id?.let { onTitleSelected(it, menuItem) } },
                    onMenuItemSelected,
                    onDevMenu
            )
        }
    }
}

@Composable
fun TopNavigationToolbar(title: LocalizedStringDescriptor,
                         titleMenu: MenuDescriptor?,
                         menuList: ArrayList<MenuSectionDescriptor>,
                         onTitleSelected: (MenuItemDescriptor) -> Unit,
                         onMenuItemSelected: (MenuItemDescriptor) -> Unit,
                         onDevMenu: ()-> Unit) {
    // remember keeps the count across recompositions. No timer resets it, so five taps spread over
    // any period still count.
    var touches by remember { mutableStateOf(0) }
    TopAppBar(
        modifier = Modifier.pointerInput (Unit){
            detectTapGestures (
                // Five taps on the toolbar open the developer menu
                onTap = { _ ->
                    touches ++
                    if(touches >= 5) {
                        onDevMenu()
                        // Resetting after the call means every further five taps, such as taps ten
                        // and fifteen, opens the menu again.
                        touches = 0
                    }
                }
            )
        },
            title = { DropDownTitle(title, titleMenu, onTitleSelected, {}) },
            actions = {
                DropDownIcon(
                    iconId = R.drawable.ic_ui_menu,
                    sections = menuList,
                    onItemClick = onMenuItemSelected,
                    onDismiss = {}
                )
            },
            backgroundColor = Color.White,
            elevation = 0.dp,
            contentColor = Color.White,
    )
}
