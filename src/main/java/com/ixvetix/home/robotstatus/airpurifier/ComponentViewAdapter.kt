/*
 * Contract for a status component handler: createView builds and stores the view, layoutView
 * places it, and updateView pushes component data into it.
 */
package com.ixvetix.home.robotstatus.airpurifier

import android.view.View
import com.ixvetix.core.AssetStatusComponent

interface ComponentViewAdapter<V : View, C : AssetStatusComponent> {
    var view: V

    /**
     * The cast is unchecked because C is erased, so a mismatched component fails only when its
     * members are used.
     */
    fun castTo(component: AssetStatusComponent): C = component as C
    fun updateView(component: AssetStatusComponent)
    fun createView(): V
    fun setActionListener(listener: ComponentViewActionListener)
    fun layoutView(listOfViewIds: MutableList<Int>): Boolean
}
