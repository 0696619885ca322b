/*
 * Fragment version of the same pattern: the component and event delegate live in a private
 * handler, readable by anyone but settable only by subclasses or setComponent.
 */
package com.ixvetix.core.platform.base

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent

open class BaseUIComponentFragment : IRobotBaseFragment() {

    private val baseUIComponentHandler: BaseUIComponentFragmentHandlerImpl = BaseUIComponentFragmentHandlerImpl()

    var mComponent: BaseUIComponent?
        get() = baseUIComponentHandler.mComponent
        protected set(value) {
            baseUIComponentHandler.mComponent = value
        }

    var mComponentEventDelegate: UIComponentEventDelegate?
        get() = baseUIComponentHandler.mComponentEventDelegate
        protected set(value) {
            baseUIComponentHandler.mComponentEventDelegate = value
        }

    /**
     * Without a delegate, back leaves the screen as an IRobotBaseFragment does.
     */
    open fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
        baseUIComponentHandler.setComponent(uiComponent, delegate)
    }

    /**
     * Short-circuits: super.onBackPressed runs only when the handler returns false, which happens
     * when no delegate is set; with a delegate, BACK_PRESSED is sent and super is skipped.
     */
    override fun onBackPressed() = baseUIComponentHandler.onBackPressed() || super.onBackPressed()

    open fun onEvent(didReceiveEvent: String, eventPayload: String) {
    }
}
