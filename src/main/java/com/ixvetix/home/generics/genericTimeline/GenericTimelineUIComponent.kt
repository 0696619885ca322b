/*
 * Wraps a GenericTimelineFragment as a generic UI component. getFragment builds the fragment from
 * the component's asset ids, use case type, scope id and payload, and holds it only weakly. The
 * component hands itself and its delegate to the fragment. setEventDelegate forwards a new
 * delegate to any fragment still held, so the fragment's back handling follows the latest
 * delegate.
 */
package com.ixvetix.home.generics.genericTimeline

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.generics.GenericUIComponent
import java.lang.ref.WeakReference

class GenericTimelineUIComponent(
    val assetIds: ArrayList<String>,
    componentType: String,
    jsonPayload: String
) : GenericUIComponent(assetIds, componentType, jsonPayload) {

    private var genericTimelineFragment: WeakReference<GenericTimelineFragment>? = null

    // The fragment is created when none is held, and again after it has been collected.
    override fun getFragment(): IRobotBaseFragment? {
        var fragment = genericTimelineFragment?.get()
        if (fragment == null) {
            fragment = GenericTimelineFragment.newInstance(
                assetIds = assetIds,
                formType = useCaseType,
                uiScopeId = scopeId,
                payLoad = mUIPayload
            )
            fragment.setComponent(this, mComponentDelegate)
            genericTimelineFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        genericTimelineFragment?.get()?.setComponent(this, delegate)
    }
}
