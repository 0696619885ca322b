package com.ixvetix.core.platform.base

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent

class BaseUIComponentFragmentHandlerImpl : BaseUIComponentFragmentHandler {

    override var mComponent: BaseUIComponent? = null

    override var mComponentEventDelegate: UIComponentEventDelegate? = null

    override fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
        mComponent = uiComponent
        mComponentEventDelegate = delegate
    }

    // Forwards the back press to the delegate; handled only when a delegate is set.
    override fun onBackPressed(): Boolean = mComponentEventDelegate?.let {
        // Passes null when no component is set.
        it.onEvent(mComponent, "BACK_PRESSED", "")

        // Counts as consumed whatever the delegate does with the event.
        true
    } ?: false
}
