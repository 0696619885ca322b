package com.ixvetix.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity

/**
 * The add/remove dialog for a robot (ASSET_ID) whose password the core reports bad; the app
 * starts it by the action com.ixvetix.home.InvalidRobotPasswordActivity_. It offers to set the
 * robot up again (the provisioning flow, as an add-robot run) or to remove it (the remove-robot
 * component).
 */
class InvalidRobotPasswordActivity : BaseFragmentActivity() {

    override val requiresAssetContent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invalid_robot_password)
        val assetId = intent.getStringExtra("ASSET_ID").orEmpty()
        findViewById<View>(R.id.invalidPasswordSetupAgain).setOnClickListener {
            startActivity(Intent(this, ProvisioningFlowActivity::class.java)
                .putExtra(ProvisioningFlowActivity.EXTRA_ADD_ROBOT, true))
            finish()
        }
        findViewById<View>(R.id.invalidPasswordRemoveRobot).setOnClickListener {
            CommonUIComponentRegistry.getInstance().createComponent(arrayListOf(assetId), "remove-robot", "").start(this)
            finish()
        }
    }
}
