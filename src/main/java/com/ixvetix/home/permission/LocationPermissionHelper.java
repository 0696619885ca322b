/*
 * Drives the coarse-location flow: it makes sure the permission is granted and system location
 * services are on, then runs an end-of-flow callback. The constructor registers this object as the
 * PermissionHelper's callback. After showPermissionsDialog starts a permission request,
 * onPermissionResults decides the next step. That step is one of three: a location-settings
 * dialog, a rationale snackbar, a go-to-settings snackbar, or the callback. The settings dialog is
 * built once and reused.
 */
package com.ixvetix.home.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;

import java.util.List;

public class LocationPermissionHelper implements PermissionHelper.Callback {
    private Activity mContext;
    private PermissionHelper mPermissionHelper;
    private AlertDialog mEnableLocationDialog;
    /**
     * Request code passed to startActivityForResult when opening system location settings, so the
     * activity's onActivityResult can recognise the return.
     */
    private int mActivityResult;
    private EndOfFlowCallback mCallback;

    public LocationPermissionHelper(Activity activity, EndOfFlowCallback endOfFlowCallback, int resultCode,
            PermissionHelper permissionHelper) {
        mContext = activity;
        mCallback = endOfFlowCallback;
        mActivityResult = resultCode;
        mPermissionHelper = permissionHelper;
        // This replaces any callback the helper already had. Results for every request made
        // through this helper land in onPermissionResults, which does not look at requestCode.
        mPermissionHelper.setCallback(this);
    }

    public interface EndOfFlowCallback {
        void run();
    }


    @Override
    public void onPermissionResults(List<String> granted, List<String> denied, List<String> foreverDenied,
                                    int requestCode) {
        // The result lists are ignored; the current permission state is re-queried instead. A
        // declined permission always takes exactly one of the two later branches.
        // isPermissionDeniedForever is "declined and no rationale", so a declined permission
        // without a rationale is always treated as denied forever.
        if (mPermissionHelper.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Removes a rationale snackbar left over from an earlier denial.
            mPermissionHelper.dismissExplanation();
            if (!IRUtils.isLocationEnabled(mContext)) {
                showEnableLocationDialog();
            } else {
                // With a null callback the flow simply ends once location is both permitted and
                // enabled.
                if (mCallback != null) {
                    mCallback.run();
                }
            }
        } else if (mPermissionHelper.isExplanationNeeded(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mPermissionHelper.showExplanationNeeded(Manifest.permission.ACCESS_COARSE_LOCATION);
        } else if (mPermissionHelper.isPermissionDeniedForever(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mPermissionHelper.showPermissionDeniedForever(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Returns true when the user is prompted, either by the permission request or by the
     * enable-location dialog. Returns false when location is not required, or when it is already
     * permitted and enabled, so the caller can continue at once.
     */
    public boolean showPermissionsDialog(boolean locationRequired) {
        boolean dialogShown = false;
        if (locationRequired) {
            if (!mPermissionHelper.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                mPermissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
                dialogShown = true;
            } else {
                if (!IRUtils.isLocationEnabled(mContext)) {
                    showEnableLocationDialog();
                    dialogShown = true;
                }
            }
        }
        return dialogShown;
    }

    public void showEnableLocationDialog() {
        // Built lazily on first use. Later calls show the same dialog instance again.
        if (mEnableLocationDialog == null) {
            mEnableLocationDialog = new AlertDialog.Builder(mContext)
                    .setMessage(mContext.getString(R.string.location_required_go_to_settings))
                    .setNegativeButton(R.string.dismiss, null)
                    .setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Send user to system location settings
                            Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // mContext is an Activity, so the result comes back to its
                            // onActivityResult with mActivityResult.
                            mContext.startActivityForResult(settingsIntent, mActivityResult);
                        }
                    })
                    .create();
        }

        mEnableLocationDialog.show();
    }

    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    public void dismissEnableLocationDialog() {
        if (mEnableLocationDialog != null && mEnableLocationDialog.isShowing()) {
            mEnableLocationDialog.dismiss();
        }
    }
}
