/*
 * Walks the user through at most two permission prompts, Bluetooth first (only when
 * requireBluetooth is set) and then location. Each step shows a PermissionFragment. nextPermission
 * recomputes the pending step from live grant state every time, so a grant made elsewhere skips
 * that step. When the system refuses a permission for good, its name goes into mRefused. The
 * button then switches to opening the app's settings, and onResume re-checks on return. Every exit
 * goes through finishWithResult.
 */
package com.ixvetix.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.fragments.PermissionFragment;
import com.ixvetix.home.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for what the Wi-Fi setup needs: Bluetooth (extra requireBluetooth) and then location. The
 * result is RESULT_OK once both are granted, RESULT_BACK when the user leaves, and
 * RESULT_ENTER_WIFI_MANUALLY when the user types the network in instead.
 */
public class PermissionsActivity extends BaseFragmentActivity implements PermissionHelper.Callback {

    /**
     * Custom result codes, distinct from RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    static final int RESULT_BACK = 1001;
    static final int RESULT_ENTER_WIFI_MANUALLY = 1002;
    /**
     * Step ids. They also serve as the permission request codes and as the fragment argument; -1
     * from nextPermission means nothing is left.
     */
    static final int PERMISSION_BLUETOOTH = 0;
    static final int PERMISSION_LOCATION = 1;

    boolean noExitAnimation;
    boolean requireBluetooth;

    ButtonComponent continueButton;
    ButtonComponent enterWiFiManually;
    ImageButton headerCloseIcon;

    private PermissionHelper mPermissionHelper;
    /**
     * True while the user has been sent to the settings screen. onResume uses it to re-evaluate
     * once on return.
     */
    private boolean mOpenSettings;
    /** What Android refused for good when it was asked (not granted, and no rationale after the request). */
    private final List<String> mRefused = new ArrayList<>();

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    protected void init() {
        // The helper must exist before showNextPermission, because missingPermissions queries it.
        mPermissionHelper = new PermissionHelper(this, this);
        showNextPermission(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so that later resumes do not re-render. Grants changed in
        // settings are picked up by the fresh check.
        if (mOpenSettings && mPermissionHelper != null) {
            mOpenSettings = false;
            showNextPermission(false);
        }
    }

    /**
     * The permissions of the first prompt that is still needed; empty once all are granted.
     */
    String[] missingPermissions(int permission) {
        List<String> missing = new ArrayList<>();
        String[] wanted;
        if (permission == PERMISSION_BLUETOOTH) {
            // Below Android 12 the Bluetooth list is empty, so nothing is missing and the
            // Bluetooth step is skipped.
            wanted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                    : new String[0];
        } else {
            // The step stays pending while either location permission is missing.
            wanted = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        for (String p : wanted) {
            if (!mPermissionHelper.isPermissionGranted(p)) {
                missing.add(p);
            }
        }
        return missing.toArray(new String[0]);
    }

    private int nextPermission() {
        // With requireBluetooth false, Bluetooth is never checked. Example: no Bluetooth
        // requirement and fine location missing returns PERMISSION_LOCATION.
        if (requireBluetooth && missingPermissions(PERMISSION_BLUETOOTH).length > 0) {
            return PERMISSION_BLUETOOTH;
        }
        return missingPermissions(PERMISSION_LOCATION).length > 0 ? PERMISSION_LOCATION : -1;
    }

    private void showNextPermission(boolean denied) {
        int permission = nextPermission();
        if (permission < 0) {
            finishWithResult(RESULT_OK);
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, PermissionFragment.newInstance(permission, denied))
                .commitAllowingStateLoss();
        // The label offers settings once any still-missing permission of this step has been
        // refused for good.
        continueButton.setText(isDeniedForever(permission) ? R.string.permissions_open_settings : R.string.continue_button);
    }

    void continueButton() {
        int permission = nextPermission();
        if (permission < 0) {
            finishWithResult(RESULT_OK);
        } else if (mOpenSettings || isDeniedForever(permission)) {
            mOpenSettings = true;
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
        } else {
            // Only the missing permissions are requested. The answer comes back through the helper
            // to onPermissionResults.
            mPermissionHelper.requestPermissions(missingPermissions(permission), permission);
        }
    }

    private boolean isDeniedForever(int permission) {
        // Only permissions still missing count, so one refused earlier but granted later in
        // settings no longer blocks.
        for (String p : missingPermissions(permission)) {
            if (mRefused.contains(p)) {
                return true;
            }
        }
        return false;
    }

    void enterWiFiManually() {
        finishWithResult(RESULT_ENTER_WIFI_MANUALLY);
    }

    void headerCloseIcon() {
        finishWithResult(RESULT_BACK);
    }

    @Override
    public void onBackPressed() {
        finishWithResult(RESULT_BACK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionResults(List<String> permissionsGranted, List<String> permissionsDenied,
                                    List<String> permissionsDeniedForever, int requestCode) {
        // A denial of any kind is passed to the next fragment so it can show the denied variant.
        boolean denied = !permissionsDenied.isEmpty() || !permissionsDeniedForever.isEmpty();
        mOpenSettings = false;
        // mRefused only grows; entries are never removed.
        mRefused.addAll(permissionsDeniedForever);
        showNextPermission(denied);
    }

    private void finishWithResult(int result) {
        setResult(result);
        finish();
        if (noExitAnimation) {
            // Called after finish so that the exit transition is replaced with none.
            overridePendingTransition(0, 0);
        }
    }
}
