/*
 * Sets up the generic form fragment as the mess maker survey. The factory assigns the parent's
 * asset list, scope, use case and title when the fragment is created.
 */
package com.ixvetix.home.sojourn.messMaker

import com.ixvetix.home.generics.genericForm.GenericFormFragment

class MessMakerSurveyFragment: GenericFormFragment(
) {
    companion object {
        const val VIEW_MODEL_SCOPE_ID = "messMakerSurveyScopeId"

        fun newInstance(assetId: String, isInOnboardingFlow: Boolean) = MessMakerSurveyFragment().apply {
            // init parent class
            assetIds = arrayListOf(assetId)
            scopeId = VIEW_MODEL_SCOPE_ID
            // Only the use case depends on the flag, for example true gives
            // MessMakerFormOnboarding.
            useCaseType = if (isInOnboardingFlow) "MessMakerFormOnboarding" else "MessMakerForm"
            pageTitle = -1 // no title for mess maker vaccum
        }
    }
}
