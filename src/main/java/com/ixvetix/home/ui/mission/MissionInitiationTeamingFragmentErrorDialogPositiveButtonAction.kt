/*
 * Forwards an error dialog positive-button press to the teaming view model.
 */
package com.ixvetix.home.ui.mission

import com.ixvetix.core.TeamingMissionViewModel

internal class MissionInitiationTeamingFragmentErrorDialogPositiveButtonAction(private val model: TeamingMissionViewModel) : (() -> Unit) {
    override fun invoke() {
        model.errorDialogPositiveButtonPressed()
    }
}
