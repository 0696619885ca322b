/*
 * Supplies the side-menu variant of the shared robot store row fragment. It fixes the row mode to
 * side-menu, builds a menu row view in code and hands that view to the base class through the
 * overridden row property.
 */
package com.ixvetix.home.appmain.row.sidemenu.robotstore

import android.view.View
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.row.component.AppMainMenuRowComponentImpl
import com.ixvetix.common.ui.view.row.component.AppMainRowComponent
import com.ixvetix.core.RobotStoreMenuRowMode
import com.ixvetix.home.appmain.row.common.robotstore.RobotStoreMenuRowFragment

class RobotStoreSideMenuRowFragment : RobotStoreMenuRowFragment() {

    override var scopeId: String by FragmentArgumentDelegate()

    override val mode: RobotStoreMenuRowMode
        get() = RobotStoreMenuRowMode.SideMenuMode

    override lateinit var robotStoreSideMenuRow: AppMainRowComponent

    override fun createRowView(): View {
        return AppMainMenuRowComponentImpl(requireContext()).also {
            // This assignment initializes the lateinit property, so any read of it before
            // createRowView runs throws.
            robotStoreSideMenuRow = it
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String): RobotStoreSideMenuRowFragment {
            return RobotStoreSideMenuRowFragment().also {
                it.scopeId = scopeId
            }
        }
    }
}
