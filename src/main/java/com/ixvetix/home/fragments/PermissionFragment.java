/*
 * Shows one permission prompt screen. The permission code and a denied flag are packed into
 * fragment arguments by newInstance and read back in onCreate. onCreateView inflates the layout
 * and keeps its image, header and description views. onViewCreated then fills those three views
 * from string and drawable resources chosen by the code. Only the location case changes its
 * description on the denied flag, and an unrecognized code leaves the layout's own content in
 * place.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetix.home.R;

public class PermissionFragment extends BaseSupportFragment {

    private static final String PERMISSION_KEY = "permission";
    private static final String PERMISSION_DENIED_KEY = "permission_denied";

    private TextView mPermissionHeader;
    private TextView mPermissionDescription;
    private ImageView mPermissionImage;

    private boolean mPermissionDenied;
    private int mPermission;

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments, the fields keep their defaults of false and 0, so the fragment shows
        // the bluetooth content.
        if (bundle != null) {
            mPermissionDenied = bundle.getBoolean(PERMISSION_DENIED_KEY);
            mPermission = bundle.getInt(PERMISSION_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_permission, container, false);

        mPermissionImage = view.findViewById(R.id.permission_img);
        mPermissionHeader = view.findViewById(R.id.permission_header);
        mPermissionDescription = view.findViewById(R.id.permission_description);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int imgResId;
        int headerResId;
        int descriptionResId;

        // 0: bluetooth, 1: location
        switch (mPermission) {
            case 0:
                headerResId = R.string.setup_enable_bluetooth_title;
                imgResId = R.drawable.ic_allow_bluetooth;
                descriptionResId = R.string.bluetooth_permissions_description;
                break;

            case 1:
                headerResId = R.string.location_permissions;
                imgResId = R.drawable.ic_allow_location;

                // For example, newInstance(1, true) selects the not-allowed description, while
                // newInstance(1, false) selects the allow description.
                descriptionResId = mPermissionDenied
                        ? R.string.location_permissions_not_allowed_description
                        : R.string.location_permissions_description_allow;
                break;

            // Any code other than 0 or 1 returns before the setText calls, so the views keep
            // whatever the layout defines.
            default:
                return;
        }

        mPermissionHeader.setText(headerResId);
        mPermissionImage.setImageDrawable(getActivity().getDrawable(imgResId));
        mPermissionDescription.setText(descriptionResId);

    }

    /**
     * Passes the values through the arguments Bundle rather than fields, because arguments are
     * kept when the fragment is recreated and onCreate reads them back from there.
     */
    public static PermissionFragment newInstance(final int permission, final boolean permissionDenied) {
        PermissionFragment fragment = new PermissionFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(PERMISSION_KEY, permission);
        arguments.putBoolean(PERMISSION_DENIED_KEY, permissionDenied);
        fragment.setArguments(arguments);

        return fragment;
    }
}
