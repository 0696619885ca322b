/*
 * Handles a tap on a disabled button in two steps. It first runs an optional callback, then shows
 * an alert dialog. The dialog combines fixed title and detail descriptors with the tapped button's
 * own disabled-state title and message.
 */
package com.ixvetix.home.robotstatus

import com.ixvetix.common.ui.view.button.DisabledButtonActionDelegate
import com.ixvetix.common.ui.view.button.DisabledButtonDescriptor
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.LocalizedStringDescriptor

class DisabledStateButtonDelegate(private val onClick:(() -> Unit)?, private val titleDescriptor: LocalizedStringDescriptor, private val detailDescriptor: LocalizedStringDescriptor,
                                  private val buttonText: String, private val fragment: MidMissionFragment
): DisabledButtonActionDelegate() {
    override fun event(payload: DisabledButtonDescriptor) {
        // A null callback is skipped. Otherwise it runs before the dialog appears.
        onClick?.invoke()
        val viewState = AlertDialogViewState(titleDescriptor.id, titleDescriptor, payload.disabledStateTitle, detailDescriptor, payload.disabledStateMessage, true, buttonText, null, null)
        fragment.showAlertDialog(viewState)
    }
}
