/*
 * Renders a scripted screen's data as an info view template inside the screen frame. When a
 * navigation target is processed, it launches a UI component from the shared registry. newInstance
 * sets screenData directly and also packs it into the arguments bundle along with the asset id.
 */
package com.ixvetix.home.coaching.scriptednavigation.messagecenter

import android.os.Bundle
import android.widget.FrameLayout
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.scriptednavigation.data.NavigationTarget
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class MessageCenterScriptedScreen: ScriptedScreen() {
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		val template = InfoViewTemplate(requireContext())
		screenFrame?.addView(template)
		template.populateView(screenData?.let { StandardScreenData.toInfoViewTemplateData(it) }, assetId)
	}

	override fun processCurrentScreenNavigation(navigationData: NavigationTarget) {
		assetId?.let {
			// Nothing happens unless both the asset id and the target's identifier are non-null.
			// The identifier serves as the component type, with an empty payload.
			navigationData.identifier?.let { navIdentifier ->
				val componentBuilder = CommonUIComponentRegistry.instance.createComponent(arrayListOf(it), navIdentifier, "")
				componentBuilder.start(requireActivity())
			}
		}
	}

	companion object {
		fun newInstance(screenData: StandardScreenData, assetId: String?): MessageCenterScriptedScreen {
			return MessageCenterScriptedScreen().apply {
				this.screenData = screenData
				arguments = createBundle(screenData, null, assetId)
			}
		}
	}

}
