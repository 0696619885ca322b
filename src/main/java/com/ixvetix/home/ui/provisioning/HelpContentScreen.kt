/*
 * Shows help content in a web view inside a scripted screen. When the screen data has a content
 * id, GetHelpContentTask resolves it, together with the asset id, to a URL that is then loaded. If
 * that fails, an alert is shown whose button navigates back. Without a content id, the screen's
 * own URL is loaded directly. Create it through newInstance so that screenData and arguments are
 * set before the activity is created.
 */
package com.ixvetix.home.ui.provisioning

import android.os.Bundle
import com.ixvetix.common.ui.navigation.WebScreen
import com.ixvetix.home.util.GetHelpContentTask
import com.ixvetix.home.util.IRUtils
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

/**
 * A screen that is a web screen that loads a content id from the asset server. Like a help screen
 */
class HelpContentScreen : ScriptedScreen() {
    companion object {
        /**
         * Stores screenData on the instance and also packs it, with sku, into the fragment
         * arguments.
         */
        fun newInstance(screenData: StandardScreenData, sku: String?): HelpContentScreen {
            val helpContentScreen = HelpContentScreen()
            helpContentScreen.screenData = screenData
            helpContentScreen.arguments = createBundle(screenData, null, sku)
            return helpContentScreen
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = requireContext()
        val webScreen = WebScreen(context)
        // The web view fills the scripted screen's frame; when screenFrame is null it is never
        // shown, but the loading below still runs.
        screenFrame?.addView(webScreen)

        val contentId = screenData?.contentId

        // A task is built only when both the screen data and its content id are present.
        val helpTask = if (screenData == null || contentId == null) {
            null
        } else {
            GetHelpContentTask(
                webScreen.context,
                assetId,
                contentId,
                object : GetHelpContentTask.OnResultListener {
                    override fun onValidHelpUrl(helpUrl: String?) {
                        // The copied data only carries helpUrl through, so the URL loaded is
                        // helpUrl itself, including when it is null.
                        webScreen.loadUrl(screenData?.copy(url = helpUrl)?.url)
                    }

                    override fun onInvalidHelpUrl() {
                        webScreen.setProgressBarVisibility(false)
                        // The result can arrive after the fragment is detached, where
                        // requireContext would throw, so the alert is skipped then.
                        if (!isAdded) return
                        IRUtils.displayAlertDialogSafely(
                            requireContext(),
                            requireContext().getString(com.ixvetix.home.R.string.unable_to_load_help_pop_up),
                            { _, _ -> navigateBack()
                            }
                        )
                    }
                }
            ).execute()
        }
        // if we're not fetching url from asset server then we assume we can directly load a usable url.
        if (helpTask == null) {
            // Reached only when no task was built, so the screen's URL is used as given.
            webScreen.loadUrl(screenData?.url)
        }
    }


}
