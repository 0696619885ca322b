/*
 * Shows the gentle-mode setting for one asset as two radio rows plus a help row, and lets the user
 * switch it. The asset id arrives as an intent extra, which `startActivity` in the companion sets.
 * `onCreate` reads that id, loads the settings service and its current gentle-mode value, and then
 * builds the views from that value. Tapping a row sends the new value to the settings service and
 * redraws both rows. The help row fetches help content for the asset's SKU and either opens the
 * matching entry in a browser or shows an alert.
 */
package com.ixvetix.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SettingsUIService
import com.ixvetix.core.SettingsUIServiceCommand
import com.ixvetix.home.model.rest.HelpInfo
import com.ixvetix.home.util.GetHelpContentTask
import com.ixvetix.home.util.IRUtils

class ObstacleDetectionActivity : BaseToolbarFragmentActivity() {
    private lateinit var gentleModeOnRow: SelectableRowComponent
    private lateinit var gentleModeOffRow: SelectableRowComponent
    private lateinit var learnMoreNoBumpRow: SelectableRowComponent
    /**
     * Set from the intent in `onCreate`; a missing extra becomes an empty string rather than null.
     */
    private lateinit var assetId: String
    /**
     * Cached state that decides which radio row is checked; it is refreshed from the service once
     * and then updated locally on each tap.
     */
    private var isGentleModeEnabled: Boolean = false

    private lateinit var settingsUIService: SettingsUIService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_obstacle_detection)

        intent?.let {
            assetId = it.getStringExtra("ASSET_ID") ?: String()
        }

        // Must run after `assetId` is set and before `initViews`, because the rows read
        // `isGentleModeEnabled` when they are configured.
        initUIService()
        initViews()
    }

    private fun initViews() {
        gentleModeOnRow = findViewById(R.id.gentleModeOnRow)
        gentleModeOffRow = findViewById(R.id.gentleModeOffRow)
        learnMoreNoBumpRow = findViewById(R.id.footerComponent)

        initToolbar()
        initSelectableOptions()
    }

    private fun initUIService() {
        val registryService = RegistryService.getInstance()
        settingsUIService = registryService.getSettingsUIService(assetId)

        isGentleModeEnabled = settingsUIService.serviceData.gentleModeSetting.value
    }

    private fun initToolbar() {
        if (isAssetDataMissing) {
            return
        }

        setToolbarTitle(R.string.gentle_mode, null)
        setToolbarHomeAsUpNavigation(true, R.drawable.ic_arrow_back)
        setToolbarShowBackNavigation(true)
    }

    /**
     * Only the toolbar home button is handled, by closing this screen; every other item returns
     * false without reaching the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish();
            return true
        }

        return false
    }

    /**
     * Also called again after each toggle, so it resets texts and listeners as well as radio
     * states; exactly one row is checked because the off row gets the negation.
     */
    private fun initSelectableOptions() {
        gentleModeOnRow.headingText = getString(R.string.gentle_mode_enabled_title)
        gentleModeOnRow.bodyText = getString(R.string.gentle_mode_enabled_description)
        gentleModeOnRow.setRadioChecked(isGentleModeEnabled)
        gentleModeOnRow.setOnClickListener { updateGentleMode(true) }

        gentleModeOffRow.headingText = getString(R.string.gentle_mode_disabled_title)
        gentleModeOffRow.bodyText = getString(R.string.gentle_mode_disabled_description)
        gentleModeOffRow.setRadioChecked(!isGentleModeEnabled)
        gentleModeOffRow.setOnClickListener { updateGentleMode(false) }

        learnMoreNoBumpRow.setHeadingText(R.string.no_bump_mode_help)
        learnMoreNoBumpRow.headingTextStyle = R.style.TextStyle_Body
        learnMoreNoBumpRow.setOnClickListener { learnMoreNoBumpClicked() }
    }

    /**
     * The parameter shadows the field, so the field is assigned through the qualified `this` after
     * the command is sent.
     */
    private fun updateGentleMode(isGentleModeEnabled: Boolean) {

        val registryService = RegistryService.getInstance()
        val serviceData = registryService.createSettingsUIServiceData()
        serviceData.setGentleModeSetting(isGentleModeEnabled)
        settingsUIService.sendCommand(SettingsUIServiceCommand.SetCleaningPreference, serviceData)

        this@ObstacleDetectionActivity.isGentleModeEnabled = isGentleModeEnabled
        // Redraws both rows so the tapped one becomes checked and the other unchecked, without
        // waiting for the service to report back.
        initSelectableOptions()
    }

    /**
     * Looks up the asset's SKU and runs a help-content task whose listener picks the no-bump
     * explanation out of the result.
     */
    private fun learnMoreNoBumpClicked() {
        val applicationService = PMIApplicationService.getInstance()
        val assetInfo = applicationService.getAsset(assetId).assetInfo
        val sku = assetInfo.sku
        GetHelpContentTask(this, sku, object : GetHelpContentTask.OnResultListener {
            override fun onHelpContentReceived(helpInfo: HelpInfo?) {
                super.onHelpContentReceived(helpInfo)
                var content = ""
                if (helpInfo != null) {
                    // Every entry is scanned, so if several share the id, the last match wins; an
                    // entry with null content leaves `content` empty.
                    for (otherContent in helpInfo.otherContent) {
                        if ("no_bump_mode_explanation" == otherContent.id) {
                            content = otherContent.content ?: ""
                        }
                    }
                }

                // An empty result, from a null `helpInfo`, no matching id or null content, falls
                // back to an alert instead of launching a browser.
                if (content.isNotEmpty()) {
                    IRUtils.launchWebBrowserForSitecoreUrl(this@ObstacleDetectionActivity, content)
                } else {
                    IRUtils.displayAlertDialogSafely(
                        this@ObstacleDetectionActivity,
                        this@ObstacleDetectionActivity.getString(R.string.unable_to_load_help_pop_up)
                    )
                }
            }
        }).execute()
    }

    companion object {
        fun startActivity(context: Context, assetId: String) {
            val intent = Intent(context, ObstacleDetectionActivity::class.java)
            intent.putExtra("ASSET_ID", assetId)
            context.startActivity(intent)
        }
    }
}
