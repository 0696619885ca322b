/*
 * Implements MatterHandler by storing one callback and answering each request through it straight
 * away, inside the same call. Call setCallback before initialize or setupAccessory; otherwise
 * their results are silently dropped.
 */
package com.ixvetix.core.platform.matter

import com.ixvetix.core.MatterAuthorizationStatus
import com.ixvetix.core.MatterHandler
import com.ixvetix.core.MatterHandlerCallback
import com.ixvetix.core.MatterSetupPayload
import java.util.HashMap

/** Matter stub: reports restricted authorization and fails every accessory setup. */
class MatterHandlerImpl : MatterHandler() {
    /**
     * Only the last value passed to setCallback is kept; passing null stops all further reports.
     */
    private var callback: MatterHandlerCallback? = null

    override fun setCallback(callback: MatterHandlerCallback?) {
        this.callback = callback
    }

    override fun initialize() {
        // The status is reported synchronously during initialize, so the callback sees it before
        // initialize returns.
        callback?.onAuthorizationUpdated(MatterAuthorizationStatus.Restricted, false)
    }

    override fun setupAccessory(
        payload: MatterSetupPayload?,
        accessoryName: String?,
        homeId: String?,
    ) {
        // The payload, name and homeId are all ignored; every call fails with the same code and
        // message and a fresh, empty HashMap.
        callback?.onAccessorySetupFailure(
            com.ixvetix.core.Error.create(
                2,
                "Matter is not available on Android.",
                HashMap(),
            ),
        )
    }
}
