/*
 * Shows an info screen that opens this app's system settings page or asks the automation setup
 * view model for a location permissions FAQ. When the user returns from settings with fine
 * location granted, the screen moves on with "location_access_level_updated". onActivityCreated
 * builds the template, an optional hyperlink and a hidden progress bar, and obtains the view model
 * and PermissionHelper that the later callbacks use. The progress bar shown for the FAQ request is
 * hidden again whenever the screen pauses.
 */
package com.ixvetix.home.smarthome.scriptednav

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.core.AutomationSetupViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.home.permission.PermissionHelper
import com.ixvetix.scriptednavigation.data.NavigationTarget
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class OpenAppSettingsScreen : ScriptedScreen() {

    private lateinit var permissionHelper: PermissionHelper
    private lateinit var progressBar: ProgressBar
    private lateinit var automationSetupViewModel: AutomationSetupViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val template = InfoViewTemplate(requireContext())
        // With no screen data or no hyperlink target, the template gets no hyperlink action.
        when (val target = screenData?.hyperlink?.target) {
            null -> {
                // Nothing to do here.
            }
            else -> {
                template.setHyperlinkAction {
                    navigateWithIdentifier(target)
                }
            }
        }
        screenFrame?.addView(template)
        // The bar is centred and added after the template, so it sits above it in the frame. It
        // starts out gone.
        progressBar = ProgressBar(requireContext()).apply {
            layoutParams =
                FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
        }
        progressBar.visibleOrGone(false)
        screenFrame?.addView(progressBar)
        template.populateView(screenData?.let { StandardScreenData.toInfoViewTemplateData(it) }, assetId)

        // The view model is looked up by type name and the "AutomationSetup" key. The cast throws
        // ClassCastException if the lookup returns another type.
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        automationSetupViewModel = viewModelFactory.getViewModel(
            AutomationSetupViewModel.getTypeName(),
            "AutomationSetup"
        ) as AutomationSetupViewModel
        permissionHelper = PermissionHelper(this)
    }

    override fun onPause() {
        super.onPause()
        // Only onPause hides the bar after a FAQ request, so it does not stay visible when the
        // screen comes back.
        progressBar.visibleOrGone(false)
    }

    override fun processCurrentScreenNavigation(navigationData: NavigationTarget) {
        when (navigationData.identifier) {
            "open_app_settings" -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The "package:" URI names this app, so the system opens its own details page.
                val uri = Uri.parse("package:" + requireContext().packageName)
                intent.data = uri
                startActivityForResult(intent, REQUEST_PERMISSION_SETTING)
            }
            "location_permissions_faq" -> {
                progressBar.visibleOrGone(true)
                automationSetupViewModel.requestLocationPermissionsFaq()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is ignored. Fine location must actually be granted on return, and
        // otherwise the screen stays.
        if (requestCode == REQUEST_PERMISSION_SETTING &&
                permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        )
            navigateWithIdentifier("location_access_level_updated")

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * This code is checked in onActivityResult to recognise the return from settings.
         */
        private const val REQUEST_PERMISSION_SETTING = 2020

        fun newInstance(screenData: StandardScreenData, assetId: String?) = OpenAppSettingsScreen()
            .apply {
                this.screenData = screenData
                this.arguments = createBundle(screenData, null, assetId)
            }
    }
}
