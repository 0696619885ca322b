/*
 * Makes the child-lock settings screen a UI component. start opens UIComponentFragmentActivity
 * with the component type, asset id and flow id as extras. getFragment supplies a
 * ChildLockSettingFragment for the same asset id.
 */
package com.ixvetix.home.childlock

import android.content.Context
import android.content.Intent
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity
import java.lang.ref.WeakReference

class ChildLockSettingUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    /**
     * Held weakly, so this component alone does not keep the fragment alive.
     */
    private var childLockSettingFragment: WeakReference<ChildLockSettingFragment>? = null

    /**
     * The fragment is created when none is held, and created again once the previous one has been collected.
     */
    override fun getFragment(): IRobotBaseFragment? {
        var fragment = childLockSettingFragment?.get()
        if(fragment == null){
            fragment = ChildLockSettingFragment.newInstance(mAssetId)
            childLockSettingFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun start(context: Context) {
        super.start(context)
        // The "child-lock-setting" type string is the same one the creator accepts.
        Intent(context, UIComponentFragmentActivity::class.java).let {
            it.putExtra("UI_COMPONENT_TYPE", "child-lock-setting")
            it.putExtra("ASSET_ID", mAssetId)
            it.putExtra("FLOW_ID", "ChildLockSetting")
            context.startActivity(it)
        }
    }

    /**
     * Broadcasts are ignored by this component.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }
}
