/*
 * Wraps GenericFormFragment as a UI component for a whole form. getFragment creates the fragment
 * on demand and keeps only a weak reference, so a collected fragment is rebuilt on the next call.
 * A new event delegate, and each incoming event, is passed on only to a fragment that is still
 * reachable.
 */
package com.ixvetix.home.generics.genericForm

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.generics.GenericUIComponent
import java.lang.ref.WeakReference

class GenericFormUIComponent(val assetIds: ArrayList<String>,
                             componentType : String,
                             jsonPayload : String) : GenericUIComponent(assetIds, componentType, jsonPayload){

    /**
     * Weak, so this component never keeps the fragment alive by itself.
     */
    private var genericFormFragment: WeakReference<GenericFormFragment>? = null

    override fun getFragment(): IRobotBaseFragment? {
        // Built when none is held; later calls reuse the same fragment while it is still reachable.
        var fragment = genericFormFragment?.get()
        if (fragment == null) {
            fragment = GenericFormFragment.newInstance(
                assetIds,
                useCaseType,
                scopeId,
                title.orEmpty()
            )

            // Links the new fragment to this component and the current delegate before it is
            // returned.
            fragment.setComponent(this, mComponentDelegate)

            genericFormFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        genericFormFragment?.get()?.setComponent(this, delegate)
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        // An event is dropped when no fragment exists yet or the held one has been collected.
        genericFormFragment?.get()?.onEvent(didReceiveEvent, eventPayload)
    }
}
