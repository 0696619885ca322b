/*
 * Creates the shared automation setup view model for the asset in a named scope, then adds the
 * scripted flow fragment that shows its screens. The activity ends through either the view model's
 * completion callback or the fragment's listener. A result code of 0 from the callback, or the
 * fragment's finish, gives RESULT_OK. onDestroy releases the view model by the same type and
 * scope.
 */
package com.ixvetix.home.smarthome

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.ixvetix.common.ui.extensions.getStringExtraOrDefault
import com.ixvetix.core.AutomationSetupViewModel
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.R
import com.ixvetix.home.databinding.ActivityAutomationSetupBinding
import com.ixvetix.scriptednavigation.ScriptedFragment
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

/**
 * Hosts the automation setup scripted flow (IFTTT connection, email confirmation, location access)
 * for the connection chosen in SelectAutomationConnectionFragment. Its screens share the
 * AutomationSetupViewModel made here. The result is RESULT_OK once the automation is set up.
 */
class AutomationSetupActivity : IRobotBaseActivity() {

    private lateinit var binding: ActivityAutomationSetupBinding
    private lateinit var fragment: ScriptedFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAutomationSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val assetId = intent.getStringExtraOrDefault("ASSET_ID")
        val payload = intent.getStringExtraOrDefault("automation_payload")
        // Made before the fragment is added, so the flow's screens find it under VIEW_MODEL_SCOPE.
        RegistryService.getInstance().viewModelFactory.createViewModel(
            AutomationSetupViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            arrayListOf(assetId),
            payload,
            object : CoreViewModelCompletionCallback() {
                override fun onComplete(result: CoreViewModelCompletionResult) {
                    // Any nonzero result code, such as 1, becomes RESULT_CANCELED.
                    setResult(if (result.resultCode() == 0) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    finish()
                }
            }
        )

        fragment = ScriptedFragment.newInstance(FLOW_ID, assetId)
        fragment.navigationStateChangeListener = object : ScriptedFragment.NavigationStateChangeListener {
            override fun onScreenChanged(screen: ScriptedScreen) {
                // The loading view stays until the first screen arrives and is hidden on every
                // change after that.
                binding.loading.visibility = View.GONE
            }

            override fun onFinish() {
                setResult(Activity.RESULT_OK)
                finish()
            }

            // Cancel and back finish without setResult, so the caller gets the activity's default
            // result, RESULT_CANCELED.
            override fun onCancel() {
                finish()
            }

            override fun onBack() {
                finish()
            }
        }
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
    }

    override fun onBackPressed() {
        // Back is handed to the flow fragment instead of closing the activity directly.
        fragment.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same type name and scope as the createViewModel call in onCreate.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(AutomationSetupViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    companion object {
        const val VIEW_MODEL_SCOPE = "AutomationSetup"
        const val FLOW_ID = "automation_setup_scripted_nav"
    }
}
