package com.ixvetix.home;

import android.content.Intent;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Tells the user that a fault of the app has been fixed and that the robot needs to be added again;
 * the button starts adding a robot. The core's navigation opens it as the root of a new task.
 */
@EActivity(R.layout.activity_bug_fixed)
public class BugFixedActivity extends BaseFragmentActivity {

    @ViewById(R.id.reAddRobotButton)
    ButtonComponent reAddRobotButton;

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    @AfterViews
    void init() {
        setHeaderTitle(R.string.app_name);
        reAddRobotButton.setOnClickListener(view -> {
            startActivity(new Intent(this, ProvisioningFlowActivity.class));
            finish();
        });
    }
}
