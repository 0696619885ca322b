/*
 * Opens an online help page for an entry named in the component's JSON payload. start parses the
 * payload and, for helpVersion 1, runs GetHelpContentTask, which calls back onHelpContentReceived.
 * The callback finds the entry whose id matches helpId and opens its content as a URL in
 * WebViewActivity, or shows a toast when there is none. helpId is shared between the two steps and
 * is set in start before the task runs.
 */
package com.ixvetix.home.component.help.online

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R
import com.ixvetix.home.WebViewActivity
import com.ixvetix.home.model.rest.HelpInfo
import com.ixvetix.home.util.GetHelpContentTask
import org.json.JSONObject

@Suppress("unused")
class OnlineHelpUIComponent(
    assetIds: ArrayList<String>, payload: String
) : BaseUIComponent(assetIds, payload), GetHelpContentTask.OnResultListener {

    private val LOG_TAG = LogUtils.generateLogTagName(OnlineHelpUIComponent::class.java.simpleName)

    private lateinit var helpId: String

    override fun start(context: Context) {
        super.start(context)
        registerBroadcast()
        try {
            val obj = JSONObject(mUIPayload)
            // helpVersion arrives as a string and is converted with toInt; a non-numeric value
            // throws, is caught below, and no task is started.
            val helpVersion = obj.getString("helpVersion").toInt()
            val robotSku = obj.getString("robotSku")
            helpId = preparedHelpId(obj.getString("helpId"))

            when(helpVersion) {
                1 -> GetHelpContentTask(context, robotSku, this).execute()
                else -> return
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun finish() {
        unregisterBroadcast()
        super.finish()
    }

    override fun onHelpContentReceived(helpInfo: HelpInfo?) {
        // The match ignores case: an entry id "BIN_FULL_EXPLANATION" matches helpId
        // "bin_full_explanation". Entries with a null id never match.
        val url = helpInfo?.otherContent?.find {
            it.id?.equals(helpId, ignoreCase = true) == true
        }?.content
        if (url.isNullOrBlank()) {
            mLog.e(LOG_TAG, "onHelpContentReceived: No URL found for content ID \"$helpId\"!")
            context?.let {
                Toast.makeText(it, R.string.sorry_cannot_load_content, Toast.LENGTH_SHORT).show()
            }
            return
        }
        context?.let {
            val intent = Intent(it, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("headerTitle", it.getString(R.string.online_help))
            it.startActivity(intent)
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // ignore
    }

    private fun preparedHelpId(helpId: String): String {
        // Only "bin_full_v2_explanation" is remapped, to "bin_full_explanation", and only when the
        // asset's settings data says a mission cannot start with a full bin; null settings data
        // keeps the v2 id.
        if (helpId != "bin_full_v2_explanation") return helpId

        val settingsService = RegistryService.getInstance().getSettingsUIService(mAssetId)
        val serviceData = settingsService.serviceData

        if (serviceData != null && !serviceData.isStartMissionWithBinFullSupported) {
            return "bin_full_explanation"
        }

        return helpId
    }
}
