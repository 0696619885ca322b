/*
 * Shows the error title and description passed as arguments under a fixed header. When showHelp is
 * set, the help links for the current asset's SKU are fetched in the background, and only then is
 * the help button shown; otherwise the button stays hidden. The close icon reports to the host
 * activity when that activity implements the listener.
 */
package com.ixvetix.home.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.RobotErrorHelpContentHelper;
import com.ixvetix.home.util.RobotErrorHelpContentHelper_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Tells why the robot can't reach the cloud. Closing it leaves setup; the help button, shown once
 * the help content is known, opens the help about the blocked port.
 */
@EFragment(R.layout.fragment_remote_connection_error)
public class RemoteConnectionErrorFragment extends BaseSupportFragment {

    static final String PORT_BLOCKED_HELP_ID = "provisioning_mqtt_port_blocked";

    @FragmentArg
    String errorTitle;

    @FragmentArg
    String errorDescription;

    @FragmentArg
    boolean showHelp;

    @ViewById(R.id.header_title)
    TextView headerTitle;

    @ViewById
    ImageButton headerCloseIcon;

    @ViewById
    TextView errorTitleText;

    @ViewById
    TextView errorDescriptionText;

    @ViewById
    ButtonComponent helpButton;

    private OnRemoteConnectionErrorListener mListener;
    private RobotErrorHelpContentHelper mHelpContentHelper;

    public interface OnRemoteConnectionErrorListener {
        void remoteErrorDismissed();
    }

    @AfterViews
    protected void init() {
        headerTitle.setText(R.string.network_setup_connecting_to_cloud);
        errorTitleText.setText(errorTitle);
        errorDescriptionText.setText(errorDescription);
        // Hidden until the help content is known, so the button cannot be pressed before the
        // helper holds its URLs.
        showHelpButton(false);
        if (showHelp) {
            mHelpContentHelper = RobotErrorHelpContentHelper_.getInstance_(requireContext());
            getHelpContent();
        }
    }

    @Background
    protected void getHelpContent() {
        // An unknown asset falls back to an empty SKU rather than skipping the lookup.
        PMIAssetInfo assetInfo = IRUtils.getPMIAssetInfo(IRUtils.getCurrentActiveAssetId());
        mHelpContentHelper.retrieveHelpUrls(assetInfo == null ? "" : assetInfo.getSku());
        // Shown once retrieveHelpUrls returns, whatever it found.
        showHelpButton(true);
    }

    @UiThread
    protected void showHelpButton(boolean show) {
        // The view may be gone by the time the background fetch ends.
        if (helpButton != null) {
            helpButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Click
    protected void headerCloseIcon() {
        if (mListener != null) {
            mListener.remoteErrorDismissed();
        }
    }

    @Click
    protected void helpButton() {
        // The helper is set here because the button is only shown by getHelpContent, which runs
        // only after init has created the helper.
        mHelpContentHelper.openHelpContent(PORT_BLOCKED_HELP_ID, R.string.online_help);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener leaves it null, and closing then does
        // nothing.
        if (context instanceof OnRemoteConnectionErrorListener) {
            mListener = (OnRemoteConnectionErrorListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment does not call its former host.
        mListener = null;
    }
}
