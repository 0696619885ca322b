/*
 * Forwards an error dialog negative-button press to the teaming view model.
 */
package com.ixvetix.home.ui.mission

import com.ixvetix.core.TeamingMissionViewModel

internal class MissionInitiationTeamingFragmentErrorDialogNegativeButtonAction(private val model: TeamingMissionViewModel) : (() -> Unit) {
    override fun invoke() {
        model.errorDialogNegativeButtonPressed()
    }
}
