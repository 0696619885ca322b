/*
 * Opens the do-not-disturb editor as a bottom-anchored modal flow when the component starts, and
 * passes the component's UI payload to the editor fragment.
 */
package com.ixvetix.home.component.household.dnd

import android.content.Context

import com.ixvetix.common.ui.navigation.stack.ModalFlowRootFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.household.dnd.DoNotDisturbEditorFragment

import java.util.ArrayList

class DoNotDisturbEditorUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)
        // If navigator is null, the ?. call is skipped and no editor appears.
        navigator?.showModalFlow(
            DoNotDisturbEditorFragment.newInstance(mUIPayload),
            "DoNotDisturbEditor",
            -1,
            -1,
            ModalFlowRootFragment.Position.BOTTOM
        )
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // do nothing
    }
}
