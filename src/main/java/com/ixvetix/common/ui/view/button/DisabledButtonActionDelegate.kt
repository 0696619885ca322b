package com.ixvetix.common.ui.view.button

/**
 *
 *  A class eligable to catch all events triggered by the **BaseButtonComponent** instance.
 *
 *
 */
abstract class DisabledButtonActionDelegate {

    /**
     *
     * Called when the **BaseButtonComponent**'s disabled state
     * triggers an action by the user.
     *
     *
     * @param payload   The data model which is used to display information on-screen.
     *
     */
    abstract fun event(payload: DisabledButtonDescriptor)
}
