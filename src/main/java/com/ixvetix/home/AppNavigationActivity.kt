/*
 * Creates the main component for assetId() and hosts its fragment as the "app-main" flow in
 * fragmentContainer. Each intent that carries the mission launch flag, whether at create or later
 * through onNewIntent, replaces the map area selection component. onDestroy finishes both
 * components.
 */
package com.ixvetix.home

import android.content.Intent
import android.os.Bundle
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.databinding.ActivityAppNavigationBinding
import com.ixvetix.home.util.IRUtils

/**
 * The app's main screen: the app main UI component of the asset (ASSET_ID, else the current one)
 * in the flow "app-main". With IS_MISSION_LAUNCH_REQUESTED it opens the choice of the map areas
 * to clean on top.
 */
class AppNavigationActivity : BaseFragmentActivity() {

    private var appMain: BaseUIComponent? = null
    private var mapAreaSelection: BaseUIComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base finishes and starts the launcher over when the asset's data is missing; nothing
        // is built then.
        if (isFinishing) return
        setContentView(ActivityAppNavigationBinding.inflate(layoutInflater).root)
        val navigator = FlowNavigationController(this, supportFragmentManager, R.id.fragmentContainer)
        setNavigator(navigator)

        appMain = CommonUIComponentRegistry.getInstance()
            .createComponent(arrayListOf(assetId()), APP_MAIN_COMPONENT, "")
            .also { component ->
                component.start(this)
                // A component without a fragment is started, but no flow is opened.
                component.getFragment()?.let { navigator.startFlow(it, APP_MAIN_FLOW) }
            }
        handleMissionLaunch(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent is replaced before handling so that assetId() reads ASSET_ID from the new
        // intent.
        setIntent(intent)
        handleMissionLaunch(intent)
    }

    private fun handleMissionLaunch(intent: Intent) {
        if (intent.getBooleanExtra("IS_MISSION_LAUNCH_REQUESTED", false)) {
            // Any earlier selection is finished first, so at most one is open at a time.
            mapAreaSelection?.finish()
            mapAreaSelection = CommonUIComponentRegistry.getInstance()
                .createComponent(arrayListOf(assetId()), "select-map-area", "")
                .also { it.start(this) }
        }
    }

    /**
     * An empty ASSET_ID counts as absent. If there is also no current active asset, the id is an
     * empty string.
     */
    private fun assetId(): String =
        intent.getStringExtra("ASSET_ID")?.takeIf { it.isNotEmpty() } ?: IRUtils.getCurrentActiveAssetId().orEmpty()

    override fun onDestroy() {
        appMain?.finish()
        appMain = null
        mapAreaSelection?.finish()
        mapAreaSelection = null
        super.onDestroy()
    }

    private companion object {
        const val APP_MAIN_COMPONENT = "aspen-app-main"
        const val APP_MAIN_FLOW = "app-main"
    }
}
