/*
 * On each start, creates a new smart-clean schedule editor fragment and links it to this component
 * and its delegate. It then shows it as a full-screen modal flow anchored at the bottom. No
 * broadcast changes its state.
 */
package com.ixvetix.home.schedule.editor

import android.content.Context
import android.view.ViewGroup
import com.ixvetix.common.ui.navigation.stack.ModalFlowRootFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import java.util.ArrayList

class SmartCleanScheduleEditorUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)

        // The fragment is built even when navigator is null; in that case it is never shown.
        val containerFragment = SmartCleanScheduleEditorFragment.newInstance(mAssetId, mUIPayload)
        // Linking happens before the fragment is handed to the navigator.
        containerFragment.setComponent(this, mComponentDelegate)
        navigator?.showModalFlow(
            fragment = containerFragment,
            flowId = SCHEDULE_EDITOR_CONTAINER_TAG,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.MATCH_PARENT,
            position = ModalFlowRootFragment.Position.BOTTOM
        )
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }

    companion object {
        /**
         * Same flow id value as ScheduleEditorUIComponent uses.
         */
        private const val SCHEDULE_EDITOR_CONTAINER_TAG = "ScheduleEditorContainer"
    }
}
