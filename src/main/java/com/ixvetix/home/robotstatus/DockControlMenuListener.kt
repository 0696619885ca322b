/*
 * Passes the chosen menu index to the fragment's view model. Nothing happens while that view model
 * is null.
 */
package com.ixvetix.home.robotstatus

import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener

class DockControlMenuListener(val fragment: MidMissionFragment): ModalMenuClickListener {
    override fun onModalMenuItemSelected(index: Int) {
        fragment.rscViewModel?.dockControlSelected(index)
    }
}
