/*
 * Shows the schedule editor container fragment as a full-screen modal flow anchored at the bottom
 * when the component starts. The fragment gets this component's asset id and UI payload, and
 * broadcasts are ignored.
 */
package com.ixvetix.home.schedule.editor

import android.content.Context
import android.view.ViewGroup
import com.ixvetix.common.ui.navigation.stack.ModalFlowRootFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import java.util.ArrayList

class ScheduleEditorUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)

        // Without a navigator, start does only the base-class work and no editor appears.
        if (navigator != null) {
            navigator!!.showModalFlow(
                fragment = ScheduleEditorContainerFragment.newInstance(mAssetId, mUIPayload),
                flowId = SCHEDULE_EDITOR_CONTAINER_TAG,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = ViewGroup.LayoutParams.MATCH_PARENT,
                position = ModalFlowRootFragment.Position.BOTTOM
            )
        }
    }

    /**
     * No broadcast changes this component's state.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    companion object {
        /**
         * Same flow id value as SmartCleanScheduleEditorUIComponent uses.
         */
        private const val SCHEDULE_EDITOR_CONTAINER_TAG = "ScheduleEditorContainer"
    }
}
