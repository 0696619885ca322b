/*
 * Reports an alert dialog cancel to the view model only when its current state allows cancelling.
 */
package com.ixvetix.home.ui.mission

import com.ixvetix.core.TeamingMissionViewModel

internal class MissionInitiationTeamingFragmentAlertDialogDismissAction(private val model: TeamingMissionViewModel) : (() -> Unit) {
    override fun invoke() {
        val cancelable = model.currentState().alertDialog.isCancelable
        // A non-cancelable dialog's dismiss is ignored.
        if (cancelable) {
            model.alertDialogCancelled()
        }
    }
}
