/*
 * Builds the editor container fragment on demand and holds it only weakly. When started from an
 * IRobotBaseActivity, it shows that fragment through the activity's support fragment manager.
 * Broadcasts are ignored.
 */
package com.ixvetix.home.schedule.editor

import android.content.Context
import androidx.fragment.app.Fragment
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference
import java.util.ArrayList

class ScheduleEditorV2UIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    /**
     * Weak, so this component does not keep the fragment alive on its own.
     */
    private var mScheduleEditorContainerRef: WeakReference<ScheduleEditorContainerV2Fragment>? = null

    override fun start(context: Context) {
        super.start(context)

        // For any other kind of context, start shows nothing.
        if (context is IRobotBaseActivity) {
            // getFragment here always returns a ScheduleEditorContainerV2Fragment, so the cast
            // holds. The tag is the fragment class's simple name.
            val containerFragment = getFragment() as ScheduleEditorContainerV2Fragment
            containerFragment.show(context.getSupportFragmentManager(), containerFragment.javaClass.simpleName)
        }
    }

    override fun getFragment(): Fragment? {
        // Created when none is held, so a collected fragment is recreated.
        var containerFragment = mScheduleEditorContainerRef?.get()
        if (containerFragment == null) {
            containerFragment = ScheduleEditorContainerV2Fragment.newInstance(mAssetId, mUIPayload)
            // Every new instance is linked back to this component and its delegate before anyone
            // receives it.
            containerFragment.setComponent(this, mComponentDelegate)
            mScheduleEditorContainerRef = WeakReference(containerFragment)
        }
        return containerFragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
