/*
 * Holds the robot name, header title resource id and progress text view for a setup connect
 * screen; init sets the host activity's header title and logs it, unless asset data is missing.
 */
package com.ixvetix.home.fragments;

import android.widget.TextView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.home.BaseFragmentActivity;

import java.util.Locale;

public class SetupConnectFragment extends IRobotBaseLegacyFragment {

    TextView progress_status;

    String robotName;

    int headerTitleResourceId;

    void init() {
        // Return if asset data is missing.
        if( isAssetDataMissing() )
        {
            return;
        }

        // Set the header title.
        ((BaseFragmentActivity)getActivity()).setHeaderTitle(headerTitleResourceId);
        Log.i("[Provisioning]", String.format(Locale.US, getString(headerTitleResourceId)));

    }
}
