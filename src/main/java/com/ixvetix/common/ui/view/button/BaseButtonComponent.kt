package com.ixvetix.common.ui.view.button

/**
 *
 *  An interface providing the necessary logic to extend an *android.view.View*,
 *  adapt it to be disabled and allow custom handling for on-click
 *  events while disabled.
 *
 *
 */
interface BaseButtonComponent {

    var disabledButtonDescriptor: DisabledButtonDescriptor?
    var componentDelegate: DisabledButtonActionDelegate?

    fun setDisabledWith(buttonDescriptor: DisabledButtonDescriptor?) {
        disabledButtonDescriptor = buttonDescriptor
    }

    fun handleClickWhileDisabled() {
        // This does nothing unless both a descriptor and a delegate are set.
        disabledButtonDescriptor?.let { descriptor ->
            componentDelegate?.event(descriptor)
        }
    }
}
