/*
 * Wraps a GenericInfoScreenFragment as a UI component. It creates the fragment lazily from the
 * component's asset ids, use case type, scope id and title, and passes itself and its delegate
 * into it. The fragment is held only through a weak reference, so a new one is built whenever none
 * exists or the previous one has been garbage collected.
 */
package com.ixvetix.home.generics.genericInfoScreen

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.generics.GenericUIComponent
import java.lang.ref.WeakReference

class GenericInfoScreenUIComponent(
    val assetIds: ArrayList<String>,
    componentType: String,
    jsonPayload: String
) : GenericUIComponent(
    assetIds, componentType, jsonPayload
) {

    private var genericInfoScreenFragment: WeakReference<GenericInfoScreenFragment>? = null

    override fun getFragment(): IRobotBaseFragment? {
        // While the held fragment is alive, repeated calls return that same instance.
        var fragment = genericInfoScreenFragment?.get()
        if (fragment == null) {
            fragment = GenericInfoScreenFragment.newInstance(
                assetIds,
                useCaseType,
                scopeId,
                title
            )
            // The fragment is given the delegate as it is at creation; a later replacement reaches
            // it through setEventDelegate.
            fragment.setComponent(this, mComponentDelegate)
            genericInfoScreenFragment = WeakReference(fragment)
        }

        return fragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // This passes a replaced delegate to a fragment that already exists, since newInstance
        // runs only when none is held.
        genericInfoScreenFragment?.get()?.setComponent(this, delegate)
    }
}
