package com.ixvetix.home

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.ui.view.IntentConstants
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.databinding.ActivityUiComponentFragmentBinding

/**
 * The generic host of a UI component: it creates the component that its intent names
 * (UI_COMPONENT_TYPE, for ASSET_ID, with UI_COMPONENT_DONE_PAYLOAD as payload), starts it here
 * when the intent asks for a restart (ui_component_restart); unless the component started a flow
 * itself, its screen opens as the flow FLOW_ID, handed its component when it has none, or, when
 * it is a dialog, as a dialog over this host. It finishes when its last flow ends.
 */
class UIComponentFragmentActivity : BaseFragmentActivity() {

    private var component: BaseUIComponent? = null

    override val requiresAssetContent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(ActivityUiComponentFragmentBinding.inflate(layoutInflater).root)
        val navigator = FlowNavigationController(this, supportFragmentManager, R.id.fragmentContainer)
        setNavigator(navigator)
        // The host ends with its last flow.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }

        val componentType = intent.getStringExtra("UI_COMPONENT_TYPE")
        if (componentType.isNullOrEmpty()) {
            mLog.e(TAG, "No UI component type: $intent")
            finish()
            return
        }
        val assetId = intent.getStringExtra("ASSET_ID").orEmpty()
        val payload = intent.getStringExtra("UI_COMPONENT_DONE_PAYLOAD").orEmpty()
        val flowId = intent.getStringExtra("FLOW_ID") ?: componentType
        component = CommonUIComponentRegistry.getInstance()
            .createComponent(arrayListOf(assetId), componentType, payload)
            .also { started ->
                started.setEventDelegate(backLeaves)
                // A component that relaunches itself into this host asks to be started here again;
                // the others start this host from their start(), so they only show their screen.
                if (intent.getBooleanExtra(IntentConstants.INTENT_EXTRA_KEY_IS_UICOMPONENT_RESTART, false)) {
                    started.start(this)
                }
                if (navigator.activeFlowId.isNullOrEmpty()) {
                    started.getFragment()?.let { fragment ->
                        (fragment as? BaseUIComponentFragment)?.takeIf { it.mComponent == null }?.setComponent(started, backLeaves)
                        if (fragment is DialogFragment) fragment.show(supportFragmentManager, flowId)
                        else navigator.startFlow(fragment, flowId)
                    }
                }
            }
    }

    // The delegate of a screen that this host hands its component: back (the screen's own arrow too) leaves it.
    private val backLeaves = object : UIComponentEventDelegate() {
        override fun onEvent(component: UIComponent?, didReceiveEvent: String, eventPayload: String?) {
            if (didReceiveEvent != "BACK_PRESSED") return
            if (supportFragmentManager.backStackEntryCount > 1) supportFragmentManager.popBackStack() else finish()
        }
    }

    override fun onDestroy() {
        component?.finish()
        component = null
        super.onDestroy()
    }

    private companion object {
        const val TAG = "UIComponentFragmentAct"
    }
}
