/*
 * An event delegate that carries an event id and ignores every event. The class is open, so
 * subclasses may override onEvent.
 */
package com.ixvetix.home.notificationcenter.delegate

import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate

open class MessageCenterEventDelegate(val eventId: String) : UIComponentEventDelegate() {
    override fun onEvent(component: UIComponent, didReceiveEvent: String, eventPayload: String) {
        // NOOP
    }
}
