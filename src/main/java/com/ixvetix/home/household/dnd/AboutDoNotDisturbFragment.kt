/*
 * Shows a do-not-disturb explanation screen for one asset, with a back button pinned to the header
 * start and a "learn more" link. onViewCreated builds the body from an HTML string and an
 * infographic, wraps them in an InfoViewTemplate and adds it to the layout's container frame.
 * Tapping the link reads the asset's SKU and asks the customer care client for help info for the
 * default locale's language tag and the stored country. It then opens the entry whose id is
 * do_not_disturb in WebViewActivity, and otherwise shows a dialog saying help could not be loaded.
 * newInstance sets assetId, which only the link handler reads.
 */
package com.ixvetix.home.household.dnd

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.view.template.InfoViewContent
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.locale.LocaleUtils
import com.ixvetix.home.R
import com.ixvetix.home.WebViewActivity
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.home.model.rest.HelpInfo
import com.ixvetix.home.util.IRUtils
import com.ixvetix.home.util.TextUtils
import java.util.Locale
import kotlin.jvm.JvmStatic

class AboutDoNotDisturbFragment : BaseToolbarFragment() {

    private var assetId: String by FragmentArgumentDelegate()

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_about_do_not_disturb, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.about_do_not_disturb_title)
        setTitle(title)

        // The back button is built in code rather than inflated; a tap pops the current screen,
        // and does nothing if getNavigator returns null.
        val backButton = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = null // Clear the background
            setImageResource(R.drawable.ic_arrow_back)
            setOnClickListener {
                requireActivity().getNavigator()
                    ?.popScreen()
            }
        }
        setController(backButton, HeaderNavigationController.Position.PINNED_START)

        // The explanation resource holds HTML, so it is converted to styled text before it becomes
        // the InfoViewContent body.
        val infoViewTemplate = TextUtils.fromHtml(
            requireContext(),
            getString(R.string.do_not_disturb_explanation)
        ).let { explanationText ->
            InfoViewContent(
                R.drawable.dnd_infographic_cropped,
                null,
                explanationText
            ).apply {
                // This label is the link text; the hyperlink action set below is what makes it
                // open online help.
                hyperLinkText = getString(R.string.learn_more)
            }
        }.let {
            InfoViewTemplate.create(requireContext(), it)
                .apply {
                    setHyperlinkAction{
                        showOnlineHelpContent()
                    }
                }
        }

        val infoViewContainer = view.findViewById<FrameLayout>(R.id.infoViewContainer)
        infoViewContainer.addView(infoViewTemplate)
    }

    private fun showOnlineHelpContent() {
        try {
            // With no context, meaning the fragment is detached, nothing happens and no dialog is
            // shown.
            context?.let { context ->
                val languageTag = LocaleUtils.getLanguageTag(Locale.getDefault())
                val country = LocaleUtils.getStoredCountry(context)
                val applicationService = PMIApplicationService.getInstance()
                val sku = applicationService.getAsset(assetId).assetInfo.sku

                // getHelpInfo returns its result directly to the link handler, and that result may
                // be null.
                val helpInfo: HelpInfo? = IRUtils
                    .getUpdatedCustomerCareRestClient(context)
                    .getHelpInfo(languageTag, country, sku)

                if (helpInfo != null) {
                    // A null otherContent list or no entry with the matching id both leave
                    // dndHelpContent null, which falls through to the dialog.
                    val dndHelpContent = helpInfo.otherContent?.find { robotErrorHelpContent ->
                        robotErrorHelpContent.id == DND_HELP_CONTENT_ID
                    }

                    if (dndHelpContent != null) {
                        Intent(context, WebViewActivity::class.java).apply {
                            putExtra("url", dndHelpContent.content)
                            putExtra("headerTitle", context.resources.getString(R.string.online_help))
                            startActivity(this)
                        }
                        // Returning here skips the failure dialog below, which is reached only
                        // when helpInfo is null or no entry matched.
                        return
                    }
                }
                AlertDialog.Builder(context)
                    .setMessage(R.string.unable_to_load_help_pop_up)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        } catch (e: Exception) {
            // Any failure, such as an unknown assetId or a failing help request, is logged,
            // and the user sees the fallback dialog.
            e.printStackTrace()
            context?.let { context ->
                AlertDialog.Builder(context)
                    .setMessage(R.string.unable_to_load_help_pop_up)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        }
    }

    companion object {
        private const val DND_HELP_CONTENT_ID = "do_not_disturb"
        @JvmStatic
        fun newInstance(assetId: String = "") = AboutDoNotDisturbFragment().apply {
            // The default empty assetId means "use the first active asset"; first() throws
            // NoSuchElementException when activeAssets is empty.
            if (assetId.isNotEmpty()) {
                this.assetId = assetId
            } else {
                this.assetId = RegistryService.getInstance().applicationUIService.serviceData.activeAssets.first()
            }
        }
    }

}
