/*
 * Reports an error dialog cancel to the view model with no cancelability check.
 */
package com.ixvetix.home.ui.mission

import com.ixvetix.core.TeamingMissionViewModel

internal class MissionInitiationTeamingFragmentErrorDialogDismissAction(private val model: TeamingMissionViewModel) : (() -> Unit) {
    override fun invoke() {
        model.errorDialogCancelled()
    }
}
