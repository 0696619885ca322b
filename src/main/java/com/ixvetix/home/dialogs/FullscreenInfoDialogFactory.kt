/*
 * Builds three full-screen info dialogs: a location-access error page, a notice that an automation
 * service connection is deprecated, and a do-not-disturb alert. Each factory method fills a
 * FullScreenInfoDialog with one image page and its labels, wires click, start and dismiss
 * callbacks, and returns the dialog unshown for the caller to display. The location dialog and its
 * callbacks share the object-level ctaButtonClicked flag: its settings button sets the flag, and
 * its start callback reads the flag to decide whether to recheck permission. Button presses,
 * dismissals and permission results are reported to the analytics subsystem as named events.
 */
package com.ixvetix.home.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.view.template.InfoViewContent
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.LocationAccessLevel
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.locale.LocaleUtils
import com.ixvetix.home.R
import com.ixvetix.home.WebViewActivity
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.permission.PermissionHelper
import com.ixvetix.home.util.IRUtils
import java.util.Locale

object FullscreenInfoDialogFactory {

    /**
     * Cached analytics instance used only by the do-not-disturb dialog; the location dialog
     * fetches the instance again for each event.
     */
    private val analytics = AnalyticsSubsystem.getInstance()
    /**
     * Set only by the settings button of a location dialog and cleared when a new location dialog
     * is built.
     */
    private var ctaButtonClicked = false

    fun createLocationAccessErrorDialog(context: Context, assetId: String): FullScreenInfoDialog {
        // Reset here so that a settings press in an earlier location dialog does not make this new
        // dialog recheck permission on its first start.
        ctaButtonClicked = false
        val infoContents = arrayOf(
                InfoViewContent(R.drawable.automation_setup_enable_location_access,
                        context.getString(R.string.automation_disabled),
                        context.getString(R.string.automation_disabled_description))
        )
        val buttonLabel = arrayOf(context.getString(R.string.how_to_enable_location_permissions))
        val closeButtonLabel = context.getString(R.string.take_me_to_settings)
        // The settings label goes in the second list and the help-link label in the third.
        val dialog = FullScreenInfoDialog.newInstance(arrayListOf(*infoContents),
                arrayListOf(closeButtonLabel),
                arrayListOf(*buttonLabel),
                false)

        dialog.setOnStartListener {
            // Does nothing until the settings button has been pressed; after that, each start
            // reads the current location access level from the platform manager.
            if(ctaButtonClicked) {
                val state = RegistryService.getInstance().applicationUIService.serviceData.platformManager.appInfoHandler.locationAccessLevel
                        // Only AllowAlways closes the page, and any other level leaves it open; in
                        // both cases the level is logged below.
                        if (state == LocationAccessLevel.AllowAlways) {
                            dialog.dismiss()
                        }

                val propertyBuilder = PropertyBuilder.create()
                propertyBuilder.addString("location access level", state.toString())
                AnalyticsSubsystem.getInstance().trackPropertyEvent("location permissions status after error page shown", propertyBuilder)
            }
        }

        dialog.setOnDismissListener {
            AnalyticsSubsystem.getInstance().trackEvent("location services error page dismissed")
            dialog.dismiss()
        }

        dialog.setBottomButtonClickListener {
            // Only an Activity context opens the settings screen. A context that matches neither
            // branch opens nothing, but the click is still logged and the flag is still set.
            when (context) {
                is Activity -> {
                    PermissionHelper(context).openSettingsScreen()
                }
                is Fragment -> {
                    PermissionHelper(context).openSettingsScreen()
                }
            }

            AnalyticsSubsystem.getInstance().trackEvent("open app settings button clicked")
            // Arms the start callback above, so its next run rechecks the location access level.
            ctaButtonClicked = true
        }

        // Loads help info for the device language, stored country and this asset's SKU. Any
        // exception is printed and the error pop-up is shown.
        dialog.setHyperlinkClickListener {
            try {
                val languageTag = com.ixvetix.core.platform.locale.LocaleUtils.getLanguageTag(Locale.getDefault())
                val region = LocaleUtils.getStoredCountry(context)
                val asset = PMIApplicationService.getInstance().getAsset(assetId)
                val sku = asset.assetInfo.sku
                val client = IRUtils.getUpdatedCustomerCareRestClient(context)
                val helpInfo = client.getHelpInfo(languageTag, region, sku)
                // Picks the first otherContent entry whose id is ifttt_learn_more. A null help
                // response, a null list or no matching entry all lead to the same error pop-up as
                // an exception.
                val content = helpInfo?.otherContent?.firstOrNull { it.id == "ifttt_learn_more" }
                if (helpInfo != null && content != null) {
                    AnalyticsSubsystem.getInstance().trackEvent("how to enable location permissions hyperlink clicked")
                    val intent = Intent(context, WebViewActivity::class.java)
                    // The entry's content string becomes the url extra for WebViewActivity, with
                    // the localized online-help title as the header.
                    intent.putExtra("url", content.content)
                    intent.putExtra("headerTitle", context.resources.getString(R.string.online_help))
                    when (context) {
                        is Activity -> {
                            context.startActivity(intent)
                        }
                        is Fragment -> {
                            context.startActivity(intent)
                        }
                    }
                } else {
                    AlertDialog.Builder(context)
                            .setMessage(R.string.unable_to_load_help_pop_up)
                            .setPositiveButton(R.string.ok, null)
                            .show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AlertDialog.Builder(context)
                        .setMessage(R.string.unable_to_load_help_pop_up)
                        .setPositiveButton(R.string.ok, null)
                        .show()
            }
        }

        return dialog
    }

    /**
     * Tells the user that the automation service named by title is disabled; title is formatted
     * into both the heading and the description.
     */
    fun createDeprecatedConnectionDialog(context: Context, title: String, navigationPayload: String, assetId: String): FullScreenInfoDialog {
        val infoContents = arrayOf(
                InfoViewContent(R.drawable.automation_disabled,
                        context.getString(R.string.automation_service_disabled, title),
                        context.getString(R.string.automation_service_disabled_description, title))
        )
        val buttonLabel = arrayOf(context.getString(R.string.update_automations))
        val dialog = FullScreenInfoDialog.newInstance(arrayListOf(*infoContents),
                arrayListOf(*buttonLabel))
        // Opens the select-automation-connection component for this single asset, passing
        // navigationPayload through unchanged, then closes this dialog.
        dialog.setBottomButtonClickListener {
            val iftttStatus = CommonUIComponentRegistry.getInstance().createComponent(arrayListOf(assetId), "select-automation-connection", navigationPayload)
            iftttStatus.start(context)
            dialog.dismiss()
        }
        // The do-not-disturb dialog uses the same close-button color; the location dialog sets
        // none.
        dialog.setCloseButtonColor(ContextCompat.getColor(context, R.color.background_primary))
        return dialog
    }

    /**
     * Alert about active do not disturb, whose link opens the do-not-disturb list for the given
     * asset.
     */
    fun createActiveDoNotDisturbDialog(context: Context, assetId: String): FullScreenInfoDialog {
        val infoContents = arrayOf(
                InfoViewContent(R.drawable.dnd_infographic,
                        context.getString(R.string.do_not_disturb_popup_header),
                        context.getString(R.string.do_not_disturb_popup_description))
        )
        val buttonLabel = arrayOf(context.getString(R.string.manage_do_not_disturb))
        val closeButtonLabel = context.getString(R.string.ok_got_it)
        val dialog = FullScreenInfoDialog.newInstance(arrayListOf(*infoContents),
                arrayListOf(closeButtonLabel),
                arrayListOf(*buttonLabel),
                false)

        // Logged when the dialog is built, not when it is shown, so a dialog that is created but
        // never displayed still counts as viewed.
        analytics.trackEvent("active do not disturb alert viewed")
        dialog.setOnDismissListener {
            analytics.trackEvent("active do not disturb alert dismissed")
            dialog.dismiss()
        }
        // The bottom button logs the same dismissed event as the dismiss listener, so both close
        // paths report the same event.
        dialog.setBottomButtonClickListener {
            analytics.trackEvent("active do not disturb alert dismissed")
            dialog.dismiss()
        }

        dialog.setCloseButtonColor(ContextCompat.getColor(context, R.color.background_primary))
        dialog.setHyperlinkClickListener {
            analytics.trackEvent("active do not disturb alert manage button clicked")
            // Opens the do-not-disturb-list component for this asset with an empty navigation
            // payload, then closes the alert.
            val doNotDisturbScreenComponent =
                    CommonUIComponentRegistry.getInstance().createComponent(arrayListOf(assetId), "do-not-disturb-list", "")
            doNotDisturbScreenComponent.start(context)
            dialog.dismiss()
        }

        return dialog
    }

}
