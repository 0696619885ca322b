package com.ixvetix.home

import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.home.privacysettings.PrivacySettingsFragment

/**
 * The privacy settings screen outside the component registry: PrivacySettingsFragment as the flow
 * of this activity's navigator, so the screens that it pushes open here.
 */
open class PrivacySettingsActivity : BaseFragmentActivity() {

    override val requiresAssetContent = false

    fun init() {
        val flowNavigator = FlowNavigationController(this, supportFragmentManager, R.id.fragmentContainer)
        navigator = flowNavigator
        // A recreated screen has its flow back already; it only needs the navigator.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) return
        flowNavigator.startFlow(PrivacySettingsFragment.newInstance(), "PrivacySettings")
    }
}
