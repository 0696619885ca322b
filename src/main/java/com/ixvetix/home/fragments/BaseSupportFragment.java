/*
 * Fragment base that adds nothing to IRobotBaseFragment's behavior; onResume only forwards to the
 * superclass.
 */
package com.ixvetix.home.fragments;

import com.ixvetix.core.platform.base.IRobotBaseFragment;

public class BaseSupportFragment extends IRobotBaseFragment {

    private boolean mIsDeveloperHeaderInitialized = false;

    public void onResume() {
        super.onResume();
    }
}
