package com.ixvetix.home.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.ixvetix.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class that assists your app to get permissions. Provides things like
 * checking if the permission is granted, requesting the permission to the user,
 * providing rationale explanations to the user, etc.
 * <p>
 * You should instantiate a new PermissionHelper on every activity that might
 * need to request permissions and use this class to interact with them.
 */
public class PermissionHelper {
    /**
     * Constant return code that signals permission request.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    protected Activity mContext;
    /**
     * Null when built for an activity; this decides which request API requestPermissions uses.
     */
    protected Fragment mFragment;

    private Callback mCallback;

    /**
     * Declined permissions that need to be requested.
     */
    private List<String> mPermissionsToRequest;
    private Snackbar mExplanationSnackbar;

    /**
     * Interface you implement if your activity needs to take certain actions
     * after the user responds to the permission request.
     */
    public interface Callback {
        /**
         * Runs after the user responds to the permission request.
         * <p>
         * The permissionsGranted list provides all permissions that were
         * requested and have been granted by the user.
         * The permissionsDenied list provides all permissions that were
         * requested and were denied by the user, excluding those which the
         * user has marked as "never ask again".
         * The permissionsDeniedForever list provides all permissions that were
         * requested and were denied by the user and also marked as "never ask
         * again".
         *
         * @param permissionsGranted     List of permissions that were granted by
         *                               the user.
         * @param permissionsDenied      List of permissions that were denied by
         *                               the user and were NOT marked as "never ask
         *                               again".
         * @param permissionsDeniedForever List of permissions that were denied by
         *                               the user and were marked as "never ask
         *                               again".
         * @param requestCode            Code used to request the permissions.
         */
        void onPermissionResults(List<String> permissionsGranted, List<String> permissionsDenied,
                                 List<String> permissionsDeniedForever,
                                 int requestCode);
    }

    /**
     * @param activity Activity that is requesting permissions.
     */
    public PermissionHelper(Activity activity) {
        mContext = activity;

        // An activity that implements Callback becomes the callback automatically; otherwise
        // results are dropped until setCallback is called.
        if (activity instanceof Callback) {
            mCallback = (Callback) activity;
        }
    }

    /**
     * @param fragment Fragment that is requesting permissions.
     */
    public PermissionHelper(Fragment fragment) {
        mFragment = fragment;
        // The context is read once here, so the fragment must already be attached to an activity.
        mContext = mFragment.getActivity();

        if (fragment instanceof Callback) {
            mCallback = (Callback) fragment;
        }
    }

    public PermissionHelper(Activity activity, Callback callback) {
        mContext = activity;
        mCallback = callback;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * You should call this method when you need to request permissions to the
     * user. Pass in the set of permissions you need and the Permission Helper
     * will do all the work, checking if the permission is granted, requesting
     * it to the user and providing rationales if needed.
     *
     * @param permissions Set of permissions you need for some feature to work.
     */
    public void requestPermissions(String[] permissions) {
        requestPermissions(permissions, REQUEST_PERMISSIONS);
    }

    /**
     * You should call this method when you need to request permissions to the
     * user. Pass in the set of permissions you need and the Permission Helper
     * will do all the work, checking if the permission is granted, requesting
     * it to the user and providing rationales if needed.
     *
     * @param permissions Set of permissions you need for some feature to work.
     * @param requestCode Code to be used when responding to the request.
     */
    public void requestPermissions(String[] permissions, int requestCode) {
        // Filter for only declined permissions
        mPermissionsToRequest = declinedPermissions(permissions);

        // No need to request permissions if we're good
        if (mPermissionsToRequest.isEmpty()) {
            // When everything is granted or not declared in the manifest, no system dialog is
            // shown and no callback fires, so the caller must check the grant state itself.
            return;
        }

        // The fragment API delivers the result to the fragment's onRequestPermissionsResult
        // instead of the activity's.
        if (mFragment == null) {
            // Do the permission request
            ActivityCompat.requestPermissions(
                    mContext,
                    mPermissionsToRequest.toArray(new String[mPermissionsToRequest.size()]),
                    requestCode);
        } else {
            // Use fragment API so onRequestPermissionResult() gets called
            mFragment.requestPermissions(
                    mPermissionsToRequest.toArray(new String[mPermissionsToRequest.size()]),
                    requestCode);
        }
    }

    /**
     * The list depends on the API level. API 34 gives READ_MEDIA_IMAGES, API 30 gives
     * READ_EXTERNAL_STORAGE, and API 28 gives READ_EXTERNAL_STORAGE plus WRITE_EXTERNAL_STORAGE.
     * The list is never empty.
     */
    private List<String> getStoragePermissionList() {
        List<String> permissionsToRequest = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsToRequest.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // WRITE_EXTERNAL_STORAGE is only requested below API 29
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        return permissionsToRequest;
    }

    public void requestStoragePermissions() {
        requestPermissions(getStoragePermissionList().toArray(new String[0]));
    }

    /**
     * True only if every permission in the version-specific list is granted.
     */
    public boolean hasStoragePermissions() {
        for (String permission : getStoragePermissionList()) {
            if (!isPermissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * You should always call this method on your onRequestPermissionsResult()
     * method on your Activity/Fragment. If you do that, when your permission
     * request responds, the callback in your activity will be called.
     *
     * @param requestCode  Code used to request the permissions.
     * @param permissions  Request permissions.
     * @param grantResults Results for the responses of the required permissions.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // is this for me?
        if (mPermissionsToRequest == null) {
            // requestCode is not compared here; only the saved list decides which results are
            // reported.
            return;
        }

        List<String> permissionsGranted = new ArrayList<>();
        List<String> permissionsDenied = new ArrayList<>();
        List<String> permissionsDeniedForever = new ArrayList<>();

        // Work through saving off which permissions were or weren't granted
        for (int i = 0; i < grantResults.length; ++i) {
            // Only deal with the permissions we requested for ourselves
            if (!mPermissionsToRequest.contains(permissions[i])) {
                continue;
            }

            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // The permission is granted. Great!
                permissionsGranted.add(permissions[i]);
            } else {
                // The permission isn't granted :(
                if (isPermissionDeniedForever(permissions[i])) {
                    // Denied and marked as "never ask again".
                    permissionsDeniedForever.add(permissions[i]);
                } else {
                    // Denied, but the user can still be asked again later.
                    permissionsDenied.add(permissions[i]);
                }
            }
        }
        // Send the response back to the callback
        if (mCallback != null) {
            mCallback.onPermissionResults(permissionsGranted, permissionsDenied, permissionsDeniedForever,
                    requestCode);
        }
    }

    /**
     * @param permissions Set of permissions.
     * @return A set of permissions that are denied to the user.
     */
    private List<String> declinedPermissions(String[] permissions) {
        List<String> declinedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is requested only if it is not granted and is declared in the manifest,
            // so undeclared permissions are silently skipped.
            if (isPermissionDeclined(permission) && isRequestedPermission(permission)) {
                declinedPermissions.add(permission);
            }
        }
        return declinedPermissions;
    }

    /**
     * @param permission Permission being checked.
     * @return True if the permission is not granted to the user, and false if
     * it is granted.
     */
    public boolean isPermissionDeclined(String permission) {
        return ActivityCompat.checkSelfPermission(mContext, permission) !=
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param permission Permission being checked.
     * @return True if the permission is granted to the user, and false if
     * it is not.
     */
    public boolean isPermissionGranted(String permission) {
        return ActivityCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param permission Permission being checked.
     * @return True if an explanation of why it might be good to grant the
     * permission needs to be shown and false otherwise. Only works after
     * the permission is declined.
     */
    public boolean isExplanationNeeded(String permission) {
        // The platform returns false both before the first request and after "never ask again".
        // That makes isPermissionDeniedForever true for a permission that was never requested.
        return ActivityCompat.shouldShowRequestPermissionRationale(mContext, permission);
    }

    /**
     * Show an explanation to the user describing why it might be good to allow
     * the permission.
     *
     * @param permissionName Permission being requested.
     */
    public void showExplanationNeeded(final String permissionName) {
        String explanation = getPermissionExplanations(permissionName)[0];
        // Kept in a field so dismissExplanation can remove it; with LENGTH_INDEFINITE it stays
        // until OK is tapped or it is dismissed.
        mExplanationSnackbar =
                Snackbar.make(mContext.findViewById(android.R.id.content), explanation,
                        Snackbar.LENGTH_INDEFINITE);
        mExplanationSnackbar.setAction(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requesting the permission
                requestPermissions(new String[]{permissionName});
            }
        })
                .show();

    }

    /**
     * Call on onPermissionGranted to dismiss any explanation snackbar that might be displaying.
     */
    public void dismissExplanation() {
        if (mExplanationSnackbar != null && mExplanationSnackbar.isShown()) {
            mExplanationSnackbar.dismiss();
        }
    }

    /**
     * @param permission Permission being checked.
     * @return True if the permission is denied and was marked as "never ask
     * again".
     */
    public boolean isPermissionDeniedForever(String permission) {
        return isPermissionDeclined(permission) && !isExplanationNeeded(permission);
    }

    /**
     * Show an explanation to the user describing that the permission was
     * denied forever and would have to be granted by switching over to the
     * app's settings.
     *
     * @param permissionName Permission being asked for.
     */
    public void showPermissionDeniedForever(String permissionName) {
        String explanation = getPermissionExplanations(permissionName)[1];
        // This snackbar is not stored, so dismissExplanation does not remove it.
        Snackbar.make(mContext.findViewById(android.R.id.content), explanation,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSettingsScreen();
                    }
                })
                .show();
    }

    /**
     * Check if the permission is listed on the manifest.
     *
     * @param permission Permission being checked.
     * @return True if requested on the manifest and false otherwise.
     */
    public boolean isRequestedPermission(String permission) {
        PackageInfo packageInfo;
        try {
            // Any failure here is printed and treated as "not declared", which makes
            // requestPermissions skip the permission.
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (packageInfo.requestedPermissions != null) {
                for (String per : packageInfo.requestedPermissions) {
                    if (per.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens up the Settings Screen.
     */
    public void openSettingsScreen() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens this app's own details page in
        // system settings.
        Uri uri = Uri.parse("package:" + mContext.getPackageName());
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    /**
     * @param permissionName Permission being requested.
     * @return Array containing custom explanations for permissions. The first
     * string is for shouldShowRationale and the second is for
     * whenForeverDenied.
     */
    private String[] getPermissionExplanations(String permissionName) {
        // Each branch below overwrites both entries; index 0 is the rationale text and index 1 the
        // forever-denied text.
        String[] explanations = {"", ""};
        switch (permissionName) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                // The framework's location group label is looked up by resource name at runtime
                // and inserted into the rationale string.
                explanations[0] = mContext.getString(
                        R.string.coarse_location_permissions_desc,
                        mContext.getString(
                                mContext.getResources().getIdentifier(
                                        "@android:string/permgrouplab_location",
                                        null, null)));
                explanations[1] = mContext.getString(R.string.location_required_go_to_settings);
                break;
            default:
                // Fallback for permissions without a custom explanation
                explanations[0] = mContext.getString(R.string.default_permission_explanation);
                explanations[1] =
                        mContext.getString(R.string.default_permission_required_go_to_settings);
                break;
        }
        return explanations;
    }

}
