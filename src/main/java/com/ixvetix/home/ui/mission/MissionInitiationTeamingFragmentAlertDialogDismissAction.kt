/*
 * Forwards an alert dialog positive-button press to the teaming view model.
 */
package com.ixvetix.home.ui.mission

import com.ixvetix.core.TeamingMissionViewModel

internal class MissionInitiationTeamingFragmentAlertDialogPositiveButtonAction(private val model: TeamingMissionViewModel) : (() -> Unit) {
    override fun invoke() {
        model.alertDialogPositiveButtonPressed()
    }
}
