/*
 * Keeps a dialog's UI component and event delegate in a private handler. It passes setComponent,
 * both property accessors and back presses to that handler, so they all share one state.
 */
package com.ixvetix.core.platform.base

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent

open class BaseUIComponentDialogFragment : IRobotBaseDialogFragment() {

    private val baseUIComponentHandler: BaseUIComponentFragmentHandlerImpl = BaseUIComponentFragmentHandlerImpl()

    protected var mComponent: BaseUIComponent?
        get() = baseUIComponentHandler.mComponent
        set(value) {
            baseUIComponentHandler.mComponent = value
        }

    protected var mComponentEventDelegate: UIComponentEventDelegate?
        get() = baseUIComponentHandler.mComponentEventDelegate
        set(value) {
            baseUIComponentHandler.mComponentEventDelegate = value
        }

    open fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
        baseUIComponentHandler.setComponent(uiComponent, delegate)
    }

    /**
     * Returns the handler's answer alone: true once the delegate has received BACK_PRESSED, false
     * when no delegate is set, with no superclass fallback.
     */
    override fun onBackPressed() = baseUIComponentHandler.onBackPressed()

    open fun onEvent(didReceiveEvent: String, eventPayload: String) {
    }
}
