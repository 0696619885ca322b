/*
 * Takes the user from no location access to fine location and then background location, and leaves
 * the screen with the "location_access_level_updated" navigation once access is where it should be
 * or the user declines. A scripted "request_location_access" navigation calls
 * requestLocationAccess, which checks current grants and asks PermissionHelper for the next
 * missing permission. The system result is passed to PermissionHelper, which reports back through
 * onPermissionResults with granted, denied and denied-forever lists. A plain denial moves on at
 * once. A denied-forever result opens a dialog that either moves on or opens the app's settings
 * page, and coming back from that page also moves on.
 */
package com.ixvetix.home.smarthome.scriptednav

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.home.R
import com.ixvetix.home.permission.PermissionHelper
import com.ixvetix.scriptednavigation.data.NavigationTarget
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class LocationAccessScreen : ScriptedScreen(), PermissionHelper.Callback {

    private lateinit var permissionHelper: PermissionHelper
    /**
     * Holds at most one settings dialog: toSettingsDialog replaces it and onDestroyView closes it.
     */
    private var dialog: AlertDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val template = InfoViewTemplate(requireContext())
        screenFrame?.addView(template)
        template.populateView(screenData?.let { StandardScreenData.toInfoViewTemplateData(it) }, assetId)
        // Because this is lateinit, requestLocationAccess and onRequestPermissionsResult need
        // onActivityCreated to have run first.
        permissionHelper = PermissionHelper(this)
    }

    override fun processCurrentScreenNavigation(navigationData: NavigationTarget) {
        // Any other identifier is ignored, so the screen stays where it is.
        when (navigationData.identifier) {
            "request_location_access" -> {
                requestLocationAccess()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = null
    }

    private fun requestLocationAccess() {
        when {
            // Only one permission is asked for per call. If fine and background are both granted,
            // the screen moves on. If only fine is granted, background is requested with code 2.
            // Otherwise fine is requested with code 1, and background is left for a later
            // request_location_access.
            permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                if (permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    navigationAfterLocationAccessLevelUpdated()
                } else {
                    permissionHelper.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        PERMISSIONS_REQUEST_ACCESS_BACKGROUND_LOCATION
                    )
                }
            }
            else -> {
                permissionHelper.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION
                )
            }
        }
    }

    private fun navigationAfterLocationAccessLevelUpdated() {
        navigateWithIdentifier("location_access_level_updated")
    }

    /**
     * Coming back from the app's settings always moves on, whatever the result code and whether or
     * not access was changed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the settings request code leads on; every result still goes to super.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            navigationAfterLocationAccessLevelUpdated()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun toSettingsDialog() {
        // Closes a dialog that is still open so that two settings dialogs never stack.
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.location_required_go_to_settings)
            .setOnCancelListener {
                navigationAfterLocationAccessLevelUpdated()
            }
            .setNegativeButton(R.string.dismiss) { _, _ ->
                navigationAfterLocationAccessLevelUpdated()
            }
            .setPositiveButton(R.string.go_to_settings) { _, _ ->
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().packageName, null)
                )
                // Nothing navigates here; the screen moves on when the settings page returns
                // through onActivityResult with this code.
                startActivityForResult(intent, REQUEST_PERMISSION_SETTING)
            }
            .show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // PermissionHelper sorts the raw arrays and calls onPermissionResults with the request
        // code.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPermissionResults(
        grantedPermissions: List<String>,
        deniedPermissions: List<String>,
        deniedForeverPermissions: List<String>,
        requestCode: Int
    ) {
        when (requestCode) {
            PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION -> {
                // Each request asks for one permission, so a grant is checked only against the
                // first entry.
                if (grantedPermissions.isNotEmpty() && grantedPermissions[0] == Manifest.permission.ACCESS_FINE_LOCATION) {
                    navigationAfterLocationAccessLevelUpdated()
                } else {
                    checkPermissionResults(
                        deniedPermissions,
                        deniedForeverPermissions
                    )
                }
            }
            PERMISSIONS_REQUEST_ACCESS_BACKGROUND_LOCATION -> {
                if (grantedPermissions.isNotEmpty() && grantedPermissions[0] == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
                    navigationAfterLocationAccessLevelUpdated()
                } else {
                    checkPermissionResults(
                        deniedPermissions,
                        deniedForeverPermissions
                    )
                }
            }
        }
    }

    private fun checkPermissionResults(
        deniedPermissions: List<String>,
        deniedForeverPermissions: List<String>
    ) {
        // A plain denial comes before denied-forever. The settings dialog appears only when
        // nothing was plainly denied and something was denied forever. If both lists are empty,
        // nothing happens.
        if (deniedPermissions.isNotEmpty()) {
            deniedPermissions.forEach {
                navigationAfterLocationAccessLevelUpdated()
            }
        } else if (deniedForeverPermissions.isNotEmpty()) {
            toSettingsDialog()
        }
    }

    companion object {
        /**
         * Request codes 1 and 2 tell the two permission requests apart in onPermissionResults.
         * Code 2005 marks the return from settings.
         */
        private const val PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1
        private const val PERMISSIONS_REQUEST_ACCESS_BACKGROUND_LOCATION = 2
        private const val REQUEST_PERMISSION_SETTING = 2005

        /**
         * The screen data is set on the instance and is also passed to createBundle to build the
         * fragment arguments.
         */
        fun newInstance(screenData: StandardScreenData, assetId: String?) = LocationAccessScreen()
            .apply {
                this.screenData = screenData
                this.arguments = createBundle(screenData, null, assetId)
            }
    }
}
