/*
 * Shows the network confirmation step. After views are bound, it sets and logs the confirm-network
 * header, then shows one of two states: with the network argument null or empty it hides
 * deviceConnected and asks the user to connect to Wi-Fi; otherwise it shows deviceConnected and
 * formats the network name into users_robot_name.
 */
package com.ixvetix.home.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.home.BaseFragmentActivity;
import com.ixvetix.home.R;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_setup_confirm)
public class SetupConfirmFragment extends IRobotBaseLegacyFragment {

    @ViewById(R.id.deviceConnected)
    TextView deviceConnected;
    @ViewById(R.id.networkName)
    TextView networkName;

    @FragmentArg("network")
    String network;

    @AfterViews
    void init() {
        if(isAssetDataMissing()) {
            return;
        }

        ((BaseFragmentActivity) getActivity()).setHeaderTitle(R.string.confirm_network);

        Log.i("[Provisioning]", String.format(Locale.US, getString(R.string.confirm_network)));

        // TextUtils.isEmpty treats null and "" alike, so a missing argument takes the same branch
        // as an empty one.
        if(TextUtils.isEmpty(network)) {
            deviceConnected.setVisibility(View.GONE);
            networkName.setText(getString(R.string.connect_to_wifi));
        } else {
            deviceConnected.setVisibility(View.VISIBLE);
            networkName.setText(getString(R.string.users_robot_name, network));
        }
    }
}
