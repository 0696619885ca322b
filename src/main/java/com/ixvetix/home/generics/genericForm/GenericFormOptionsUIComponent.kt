/*
 * Wraps GenericFormOptionsFragment as a UI component for one form row, passing its section and row
 * indices through to the fragment. getFragment creates the fragment on demand and remembers it
 * only through a weak reference. setEventDelegate passes a new delegate on to the fragment only
 * while that fragment is still reachable.
 */
package com.ixvetix.home.generics.genericForm

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.generics.GenericUIComponent
import java.lang.ref.WeakReference

class GenericFormOptionsUIComponent(val assetIds: ArrayList<String>,
                                    componentType : String,
                                    jsonPayload : String,
                                    val sectionIndex: Int,
                                    val rowIndex: Int) : GenericUIComponent(assetIds, componentType, jsonPayload){

    /**
     * Weak, so the component does not keep the fragment alive; once it is collected, getFragment
     * builds a new one.
     */
    private var genericFormOptionsFragment: WeakReference<GenericFormOptionsFragment>? = null

    override fun getFragment(): IRobotBaseFragment? {

        // Created when none is held; later calls return the same fragment while it is still
        // reachable.
        var fragment = genericFormOptionsFragment?.get()
        if (fragment == null) {
            fragment = GenericFormOptionsFragment.newInstance(
                assetIds,
                useCaseType,
                scopeId,
                title ?: "",
                sectionIndex,
                rowIndex
            )

            // Links the new fragment to this component and the current delegate before it is
            // returned.
            fragment.setComponent(this, mComponentDelegate)

            genericFormOptionsFragment = WeakReference(fragment)
        }

        return fragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Skipped when no fragment is held or it has been collected.
        genericFormOptionsFragment?.get()?.setComponent(this, delegate)
    }
}
