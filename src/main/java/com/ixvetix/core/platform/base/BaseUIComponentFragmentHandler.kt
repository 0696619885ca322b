/*
 * Contract for holding a component and its event delegate; onBackPressed reports whether the back
 * press was consumed.
 */
package com.ixvetix.core.platform.base

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent

interface BaseUIComponentFragmentHandler {

    var mComponent: BaseUIComponent?

    var mComponentEventDelegate: UIComponentEventDelegate?

    fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?)

    fun onBackPressed(): Boolean
}
