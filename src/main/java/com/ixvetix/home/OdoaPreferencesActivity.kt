/*
 * Shows the obstacle-detection mode for one asset as two radio rows, automatic and off, and sends
 * the chosen mode to the settings service. The asset id and the starting mode come from intent
 * extras. If the asset data is missing, `onCreate` stops before the logger, service and rows are
 * set up. Each tap updates the rows first and then sends an `UpdateSetting` command that carries
 * the integer mode.
 */
package com.ixvetix.home

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SettingsUIService
import com.ixvetix.core.SettingsUIServiceCommand

class OdoaPreferencesActivity : BaseToolbarFragmentActivity() {
    private var assetId: String? = null
    /**
     * Holds the mode read from the intent; it is only used to draw the rows initially and is not
     * changed by taps.
     */
    private var odoaMode: Int? = null
    private var settingsUIService: SettingsUIService? = null

    private lateinit var automaticOdoaRow: SelectableRowComponent
    private lateinit var offOdoaRow: SelectableRowComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_odoa_preferences)

        assetId = intent.getStringExtra("ASSET_ID")
        // A missing extra defaults to off, so the off row starts checked.
        odoaMode = intent.getIntExtra("odoa_mode", OFF_ODOA_MODE)

        // Returning here leaves the service null and the row fields uninitialized, so nothing
        // below may run.
        if (isAssetDataMissing) {
            return
        }

        logger = Log.getAssetLogger(assetId)

        settingsUIService = RegistryService.getInstance().getSettingsUIService(assetId)
        initView()
        initRows()
    }

    private fun initView() {
        setToolbarTitle(R.string.obstacle_detection, null)
        setToolbarHomeAsUpNavigation(true, 0)
        setToolbarShowBackNavigation(true)

        automaticOdoaRow = findViewById(R.id.automaticOdoaRow)
        offOdoaRow = findViewById(R.id.offOdoaRow)
    }

    private fun initRows() {
        val context = this

        ContextCompat.getDrawable(context, R.drawable.checkbox_tilde_selector_circle)?.let {
            automaticOdoaRow.setCheckMark(it)
        }

        ContextCompat.getDrawable(context, R.drawable.checkbox_tilde_selector_circle)?.let {
            offOdoaRow.setCheckMark(it)
        }

        updateRows(odoaMode)

        automaticOdoaRow.setOnClickListener {
            onOdoaToggled(AUTOMATIC_ODOA_MODE)
        }

        offOdoaRow.setOnClickListener {
            onOdoaToggled(OFF_ODOA_MODE)
        }
    }

    /**
     * A null mode checks neither row: the automatic row tests for null explicitly, and null never
     * equals `OFF_ODOA_MODE`.
     */
    private fun updateRows(odoaSet: Int? = OFF_ODOA_MODE) {
        automaticOdoaRow.setRadioChecked(odoaSet != null && odoaSet == AUTOMATIC_ODOA_MODE)
        offOdoaRow.setRadioChecked(odoaSet == OFF_ODOA_MODE)
    }

    private fun onOdoaToggled(odoaSet: Int) {
        updateRows(odoaSet)

        // With a null service, the rows still change but no command is sent.
        val serviceData = RegistryService.getInstance().createSettingsUIServiceData()
        serviceData.setODOAMode(odoaSet)
        settingsUIService?.sendCommand(SettingsUIServiceCommand.UpdateSetting, serviceData)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Integer codes shared by the intent extra, the row state and `setODOAMode`: off is 1 and
         * automatic is 0.
         */
        @JvmStatic
        val OFF_ODOA_MODE = 1

        @JvmStatic
        val AUTOMATIC_ODOA_MODE = 0
    }
}
