/*
 * Turns an InfoScreenDescriptor into a white, full-size screen and shows it as a bottom sheet for
 * two cases: location access and deprecated connections. The descriptor becomes
 * InfoViewTemplateData, and that data fills an InfoViewTemplate. A primary ButtonComponent, and
 * optionally an icon cancel button, are stacked on top of the template inside a RelativeLayout.
 * Each tap is reported as a ButtonType (Primary, Secondary or PrimaryLink) to one callback. Each
 * show function wraps that callback with its own handling, puts the view in a fully expanded
 * bottom sheet that the user can't cancel or drag, shows it and returns it.
 */
package com.ixvetix.home.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.template.InfoViewAction
import com.ixvetix.common.ui.view.template.InfoViewAnimation
import com.ixvetix.common.ui.view.template.InfoViewImage
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.common.ui.view.template.InfoViewTemplateData
import com.ixvetix.common.ui.view.template.InfoViewVideo
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.ButtonType
import com.ixvetix.core.ButtonType.Primary
import com.ixvetix.core.ButtonType.PrimaryLink
import com.ixvetix.core.ButtonType.Secondary
import com.ixvetix.core.InfoScreenDescriptor
import com.ixvetix.core.LocationAccessLevel.AllowAlways
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ResourceType
import com.ixvetix.core.platform.locale.LocaleUtils
import com.ixvetix.home.R
import com.ixvetix.home.WebViewActivity
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.permission.PermissionHelper
import com.ixvetix.home.util.IRUtils
import java.util.Locale
import org.json.JSONObject

/**
 * Builds the view only; it does not show it. Every button tap reaches onButtonClick as a
 * ButtonType: the hyperlink gives PrimaryLink, the main button gives Primary and the cancel icon
 * gives Secondary. A null primaryButtonText falls back to the default "let's go" string.
 */
fun InfoScreenDescriptor.toInfoScreenView(
    context: Context,
    isShowCancelButton: Boolean = false,
    primaryButtonText: String? = null,
    onButtonClick: (ButtonType) -> Unit
): View {
    val container = RelativeLayout(context).apply {
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
    }

    // The template must be created before the buttons, because their layout rules anchor to the
    // template's generated view id.
    val templateData = getInfoViewTemplateData(this)
    val infoViewTemplate = generateInfoViewTemplate(context, assetId, templateData, onButtonClick)
    val button = generateButtonComponent(context, onButtonClick, infoViewTemplate, primaryButtonText)
    // RelativeLayout draws children in the order they are added. Adding the template first lets
    // the button, and then the cancel icon, sit on top of it.
    container.addView(infoViewTemplate)
    container.addView(button)
    if (isShowCancelButton) {
        container.addView(generateCancelButton(context, onButtonClick, infoViewTemplate))
    }
    return container
}

/**
 * Chooses which media slot to fill from visual.type, always passing visual.id as the resource.
 * Only the Image case carries the hyperlink, so a video or animation screen never gets a
 * PrimaryLink tap from this data. Video and animation are set to loop. Any other type yields
 * header and body text only.
 */
private fun getInfoViewTemplateData(infoScreenDescriptor: InfoScreenDescriptor): InfoViewTemplateData = with(infoScreenDescriptor) {
    when (visual.type) {
        ResourceType.Video -> {
            InfoViewTemplateData(
                header = titleRscid,
                body = descriptionRscid,
                video = InfoViewVideo(visual.id, loop = true)
            )
        }
        ResourceType.Image -> {
            InfoViewTemplateData(
                header = titleRscid,
                body = descriptionRscid,
                hyperlink = InfoViewAction(hyperlinkRscid),
                image = InfoViewImage(visual.id)
            )
        }
        ResourceType.Animation -> {
            InfoViewTemplateData(
                header = titleRscid,
                body = descriptionRscid,
                animation = InfoViewAnimation(visual.id, loop = true)
            )
        }
        else ->
            InfoViewTemplateData(
                header = titleRscid,
                body = descriptionRscid
            )
    }
}

/**
 * Produces the full-size base view that the other views are positioned against. populateView is
 * called last, after the id, layout, background and hyperlink action are in place.
 */
fun generateInfoViewTemplate(
    context: Context,
    assetId: String?,
    infoViewTemplateData: InfoViewTemplateData,
    onButtonClick: (ButtonType) -> Unit
): InfoViewTemplate {
    val relativeLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
        addRule(RelativeLayout.ALIGN_PARENT_TOP)
    }
    return InfoViewTemplate(context).apply {
        // Gives the template a unique id at runtime so the buttons' rules can reference it. The
        // template is never inflated from XML, so it has no static id.
        id = View.generateViewId()
        layoutParams = relativeLayoutParams
        isSelected = true
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        // The hyperlink action ignores its own details and forwards PrimaryLink, which leaves the
        // handling to the caller's callback.
        setHyperlinkAction { onButtonClick(PrimaryLink) }
        populateView(infoViewTemplateData, assetId)
    }
}

/**
 * Creates the full-width primary button. It is themed through a ContextThemeWrapper, so the style
 * applies without changing the caller's context.
 */
fun generateButtonComponent(
    context: Context,
    onButtonClick: (ButtonType) -> Unit,
    infoViewTemplate: InfoViewTemplate,
    primaryButtonText: String?
): ButtonComponent {
    val lateralMargins = context.resources.getDimensionPixelSize(R.dimen.existing_user_onboarding_primary_button_start_end_margin)
    val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.existing_user_onboarding_primary_button_bottom_margin)
    val relativeLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
        // ALIGN_BOTTOM lines this button's bottom edge up with the template's bottom edge. The
        // template fills the parent, so the button sits at the foot of the screen, lifted by
        // bottomMargin.
        addRule(RelativeLayout.ALIGN_BOTTOM, infoViewTemplate.id)
        setMargins(lateralMargins, 0, lateralMargins, bottomMargin)
    }
    return ButtonComponent(ContextThemeWrapper(context, R.style.ButtonComponentStyle_Primary)).apply {
        layoutParams = relativeLayoutParams
        text = primaryButtonText ?: context.getString(R.string.lets_go_button_title)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        setOnClickListener { onButtonClick(Primary) }
    }
}

/**
 * Creates the small close icon. It reuses the primary button's side margin as its top and end
 * inset.
 */
fun generateCancelButton(
    context: Context,
    onButtonClick: (ButtonType) -> Unit,
    infoViewTemplate: InfoViewTemplate
): ImageButton {
    val margins = context.resources.getDimensionPixelSize(R.dimen.existing_user_onboarding_primary_button_start_end_margin)
    val relativeLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
        addRule(RelativeLayout.ALIGN_PARENT_TOP, infoViewTemplate.id)
        addRule(RelativeLayout.ALIGN_PARENT_END, infoViewTemplate.id)
        setMargins(margins, margins, margins, 0)
    }
    return ImageButton(context).apply {
        layoutParams = relativeLayoutParams
        // If the drawable can't be resolved, closeIcon is null and the button is left with no
        // image. Otherwise the icon is tinted before it is set.
        val closeIcon = ContextCompat.getDrawable(context, R.drawable.cancel_icon_grey)?.apply {
            setTint(ContextCompat.getColor(context, R.color.white_highlighted))
        }
        setImageDrawable(closeIcon)
        setBackgroundColor(ContextCompat.getColor(context, R.color.fully_transparent))
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        setOnClickListener { onButtonClick(Secondary) }
    }
}

/**
 * Shows a sheet whose main button opens app settings. Only the Secondary tap is passed on to
 * onButtonClick. Primary and PrimaryLink are handled entirely here, and any other ButtonType is
 * ignored.
 */
fun showLocationAccessScreen(context: Context, infoScreenDescriptor: InfoScreenDescriptor, assetIds: ArrayList<String>, onButtonClick: (ButtonType) -> Unit): BottomSheetDialog {
    val screenView = infoScreenDescriptor.toInfoScreenView(context, true, context.resources.getString(R.string.take_me_to_settings)) { buttonType ->
        when (buttonType) {
            Primary -> {
                if (context is Activity) {
                    PermissionHelper(context).openSettingsScreen()
                } else if (context is Fragment) {
                    PermissionHelper(context).openSettingsScreen()
                }
                // The analytics event is sent after the settings request, whichever branch ran
                // above.
                AnalyticsSubsystem.getInstance().trackEvent("open app settings button clicked")
            }
            Secondary -> {
                AnalyticsSubsystem.getInstance().trackEvent("location services error page dismissed")
                onButtonClick(buttonType)
            }
            PrimaryLink -> {
                try {
                    // Language, stored country and the SKU of the first asset together form the
                    // help lookup. Any exception from this lookup, including from getAsset, falls
                    // through to the same alert as a missing entry.
                    val languageTag = LocaleUtils.getLanguageTag(Locale.getDefault())
                    val storedCountry = LocaleUtils.getStoredCountry(context)
                    // An empty assetIds makes first() throw. The catch below absorbs this and shows
                    // the unable-to-load alert instead.
                    val sku = PMIApplicationService.getInstance().getAsset(assetIds.first()).assetInfo.sku
                    val customerCareData = IRUtils.getUpdatedCustomerCareRestClient(context)
                        .getHelpInfo(languageTag, storedCountry, sku)
                    // Looks for the help entry whose id is "ifttt_learn_more". A null response, a
                    // null content list and no matching entry all lead to the same "unable to load
                    // help" alert below.
                    val otherContent = customerCareData?.otherContent?.firstOrNull { it.id == "ifttt_learn_more" }
                    if (otherContent != null) {
                        AnalyticsSubsystem.getInstance().trackEvent("how to enable location permissions hyperlink clicked")
                        val intent = Intent(context, WebViewActivity::class.java)
                        // WebViewActivity receives the entry's content as its "url" extra and the
                        // online-help string as "headerTitle".
                        intent.putExtra("url", otherContent.content)
                        intent.putExtra("headerTitle", context.resources.getString(R.string.online_help))
                        if (context is Activity) {
                            context.startActivity(intent)
                        } else if (context is Fragment) {
                            context.startActivity(intent)
                        }
                    } else {
                        AlertDialog.Builder(context)
                            .setMessage(R.string.unable_to_load_help_pop_up)
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    }
                } catch (pse: Exception) {
                    pse.printStackTrace()
                    AlertDialog.Builder(context)
                        .setMessage(R.string.unable_to_load_help_pop_up)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
            }
            else -> {}
        }
    }

    // The dialog can't be cancelled by back press or an outside touch, and it can't be dragged.
    // Nothing in this function dismisses it after a button tap; the dialog is returned so the
    // caller holds it.
    val bottomSheetDialog =
        BottomSheetDialog(context, R.style.BottomSheetDialog).apply {
            setContentView(screenView)
            // Clears the dimmed backdrop, so the content behind the sheet stays undimmed while the
            // sheet is up.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setCancelable(false)
            with(behavior) {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }

            // Reads the current access level each time the sheet is shown. With AllowAlways, the
            // sheet dismisses itself right after appearing, so the error screen is not left up
            // once access is already granted. The status event is sent in both cases.
            setOnShowListener {
                val locationAccessLevel = RegistryService.getInstance().applicationUIService.serviceData.platformManager.appInfoHandler.locationAccessLevel
                if (locationAccessLevel == AllowAlways) this.dismiss()

                AnalyticsSubsystem.getInstance().trackPropertyEvent(
                    "location permissions status after error page shown",
                    PropertyBuilder.create().apply { addString("location access level", locationAccessLevel.toString()) }
                )
            }
        }

    bottomSheetDialog.show()
    return bottomSheetDialog
}

/**
 * Shows a sheet whose main button starts a flow for choosing an automation connection. Both
 * Primary and Secondary are passed on to onButtonClick; PrimaryLink and any other type are
 * ignored.
 */
fun showDeprecatedConnectionScreen(context: Context, infoScreenDescriptor: InfoScreenDescriptor, assetIds: ArrayList<String>, onButtonClick: (ButtonType) -> Unit): BottomSheetDialog {
    val screenView = infoScreenDescriptor.toInfoScreenView(context, true, context.resources.getString(R.string.update_automations)) { buttonType ->
        when (buttonType) {
            Primary -> {
                // Expects the descriptor's payload to be a JSON object with a string
                // "navigationPayload". The route payload is taken from it, and getString throws
                // JSONException if the key is absent or is not a string.
                val componentRoutePayload = JSONObject(infoScreenDescriptor.payload).getString("navigationPayload")
                // The "select-automation-connection" component is created for the given assetIds
                // and started before the caller is notified. This way the caller's callback runs
                // after navigation has begun.
                CommonUIComponentRegistry.getInstance().createComponent(assetIds, "select-automation-connection", componentRoutePayload).start(context)
                onButtonClick(buttonType)
            }
            Secondary -> onButtonClick(buttonType)
            else -> {
            }
        }
    }

    // Uses the same sheet setup as the location screen: undimmed, not cancellable, expanded and
    // not draggable. It has no show listener, so it stays open until the caller dismisses the
    // returned dialog.
    val bottomSheetDialog =
        BottomSheetDialog(context, R.style.BottomSheetDialog).apply {
            setContentView(screenView)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setCancelable(false)
            with(behavior) {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
        }

    bottomSheetDialog.show()
    return bottomSheetDialog
}
