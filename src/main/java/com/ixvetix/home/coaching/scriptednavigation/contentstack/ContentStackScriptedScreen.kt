/*
 * Hosts a ContentStackWebView inside a scripted navigation screen. The factory stores the screen
 * data and builds the argument bundle. Once the activity is created, the web view is added to the
 * screen frame and asked to load help content for the asset.
 */
package com.ixvetix.home.coaching.scriptednavigation.contentstack

import android.content.DialogInterface
import android.os.Bundle
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class ContentStackScriptedScreen : ScriptedScreen() {

    companion object {
        fun newInstance(screenData: StandardScreenData, assetId: String?): ContentStackScriptedScreen {
            val screen = ContentStackScriptedScreen()
            screen.screenData = screenData
            screen.arguments = ScriptedScreen.createBundle(screenData, null, assetId)
            return screen
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dismissing the web view's alert dialog navigates back, so a failed help lookup leaves
        // this screen.
        val contentStackWebView = ContentStackWebView(requireContext(), DialogInterface.OnClickListener { dialog, which ->
            navigateBack()
        })
        screenFrame?.addView(contentStackWebView)
        contentStackWebView.populateView(screenData, assetId)
    }
}
