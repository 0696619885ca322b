/*
 * Ties the robot store row UI component to the side menu: every instance uses one fixed scope id
 * and creates a side-menu row fragment carrying that id.
 */
package com.ixvetix.home.appmain.row.sidemenu.robotstore

import com.ixvetix.home.appmain.row.common.robotstore.RobotStoreMenuRowFragment
import com.ixvetix.home.appmain.row.common.robotstore.RobotStoreRowUIComponent
import java.lang.ref.WeakReference
import java.util.ArrayList

class RobotStoreSideMenuRowUIComponent(assetIds: ArrayList<String>, payload: String) :
    RobotStoreRowUIComponent(assetIds, payload) {

    /**
     * This is a constant, so all side-menu robot store components share one scope id whatever
     * their asset ids or payload.
     */
    override val finalId = VIEW_MODEL_SCOPE

    override fun createFragment(): WeakReference<RobotStoreMenuRowFragment> =
        WeakReference(RobotStoreSideMenuRowFragment.newInstance(finalId))

    companion object {
        private const val VIEW_MODEL_SCOPE = "RobotStoreSideMenu"
    }
}
