/*
 * Shows a help page in a web view, choosing the URL from a maintenance service's help links by the
 * screen's content id. If the service already holds a link, populateView loads it. Otherwise it
 * subscribes the shared callback and requests help content. Without a content id or a service, it
 * falls back to the screen URL. The callback either loads the matching link or shows an alert, and
 * both paths unregister. The subscribed and resubscribeOnAttach flags carry a pending request
 * across detach and attach.
 */
package com.ixvetix.home.coaching.scriptednavigation.contentstack

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import com.ixvetix.common.ui.navigation.WebScreen
import com.ixvetix.core.MaintenanceServiceState
import com.ixvetix.core.MaintenanceUIService
import com.ixvetix.core.MaintenanceUIServiceCommand
import com.ixvetix.core.MaintenanceUIServiceData
import com.ixvetix.core.MaintenanceUIServiceDataCallback
import com.ixvetix.core.RegistryService
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils
import com.ixvetix.scriptednavigation.data.StandardScreenData

class ContentStackWebView
    @JvmOverloads
    constructor(context: Context, private val dialogListener: DialogInterface.OnClickListener? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebScreen(context, attrs, defStyleAttr) {
        private var contentId: String? = null
        private var maintenanceUIService: MaintenanceUIService? = null
        private var subscribed = false
        private var resubscribeOnAttach = false

        fun populateView(screenData: StandardScreenData?, assetId: String?) {
            val contentId = screenData?.contentId
            // With no screen data or no content id there is nothing to look up, so the screen URL
            // is loaded directly.
            if (screenData != null && contentId != null) {
                this.contentId = contentId
                maintenanceUIService = RegistryService.getInstance().getMaintenanceUIService(assetId)
                // A link already present in the service data is used at once, skipping the
                // subscribe-and-request round trip.
                val helpUrl = getHelpUrl(maintenanceUIService?.serviceData)
                if (helpUrl != null) {
                    loadUrl(helpUrl)
                } else {
                    maintenanceUIService?.run {
                        registerUISubscriber(callback)
                        // Marks a live subscription so onDetachedFromWindow knows to drop it.
                        this@ContentStackWebView.subscribed = true
                        sendCommand(MaintenanceUIServiceCommand.GetHelpContent, null)
                    } ?: run {
                        super.loadUrl(screenData.url)
                    }
                }
            } else {
                super.loadUrl(screenData?.url)
            }
        }

        // Looks up the help link for the stored contentId; a null at any level (no data, no help
        // info, no entry) gives null.
        private fun getHelpUrl(robotDataState: MaintenanceUIServiceData?) =
            robotDataState?.helpContentInfo?.robotErrorHelpLinks?.get(contentId)

        private val callback = object : MaintenanceUIServiceDataCallback() {
            override fun onMaintenanceUIServiceDataChanged(serviceData: MaintenanceUIServiceData) {
                // Only HelpContentInfo changes are acted on; other state changes in the list are
                // skipped.
                for (change in serviceData.stateChangelist) {
                    when (change) {
                        MaintenanceServiceState.HelpContentInfo -> {
                            val match = getHelpUrl(serviceData)
                            if (match != null) {
                                loadUrlAndUnregister(match)
                            } else {
                                // Help content arrived but has no link for this content id, so the
                                // user is told and the subscription ends.
                                showContentUnavailablePopup()
                            }
                        }
                        else ->
                            continue
                    }
                }
            }
        }

        private fun loadUrlAndUnregister(url: String) {
            webView.loadUrl(url)
            maintenanceUIService?.unregisterSubscriber(callback)
            subscribed = false
        }

        private fun showContentUnavailablePopup() {
            setProgressBarVisibility(false)
            maintenanceUIService?.unregisterSubscriber(callback)
            subscribed = false
            IRUtils.displayAlertDialogSafely(context, context.getString(R.string.unable_to_load_help_pop_up), dialogListener)
        }

        override fun onDetachedFromWindow() {
            if (subscribed) {
                maintenanceUIService?.unregisterSubscriber(callback)
                subscribed = false
                // Records that a request was still pending, so onAttachedToWindow subscribes again
                // and re-sends GetHelpContent.
                resubscribeOnAttach = true
            }
            super.onDetachedFromWindow()
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            if (resubscribeOnAttach) {
                resubscribeOnAttach = false
                maintenanceUIService?.let {
                    it.registerUISubscriber(callback)
                    subscribed = true
                    it.sendCommand(MaintenanceUIServiceCommand.GetHelpContent, null)
                }
            }
        }
    }
