/*
 * Forwards an alert dialog neutral-button press to the teaming view model.
 */
package com.ixvetix.home.ui.mission

import com.ixvetix.core.TeamingMissionViewModel

internal class MissionInitiationTeamingFragmentAlertDialogNeutralButtonAction(private val model: TeamingMissionViewModel) : (() -> Unit) {
    override fun invoke() {
        model.alertDialogNeutralButtonPressed()
    }
}
