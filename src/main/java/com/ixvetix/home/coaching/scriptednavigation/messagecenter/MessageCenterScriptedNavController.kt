/*
 * Maps the scripted-flow class key "message_center_screen" to a MessageCenterScriptedScreen that
 * gets the controller's asset id. Every other key falls through to the base controller's lookup,
 * whose result may be null.
 */
package com.ixvetix.home.coaching.scriptednavigation.messagecenter

import android.content.Context
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationController
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class MessageCenterScriptedNavController: ScriptedNavigationController {
	constructor(contextForResources: Context, flowId: String,
	            scriptClient: ScriptedNavigationClient, assetId: String?) : super(contextForResources, flowId, scriptClient, assetId)

	override fun getScreenForClass(screenData: StandardScreenData): ScriptedScreen? {
		// Keys are matched exactly, so any other spelling or case goes to super.
		return when (screenData.classKey) {
			"message_center_screen" -> {
				MessageCenterScriptedScreen.newInstance(screenData, assetId)
			}
			else -> {
				super.getScreenForClass(screenData)
			}
		}
	}
}
