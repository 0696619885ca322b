package com.ixvetix.home.sojourn.messMaker

import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference

class MessMakerSurveyUIComponent(
    private val assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    var isInOnboardingFlow = false

    /**
     * Held weakly so this component does not keep the fragment alive.
     */
    private var messMakerSurveyFragment: WeakReference<MessMakerSurveyFragment>? = null

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        TODO("Not yet implemented")
    }

    /**
     * The fragment is built when none is held, so isInOnboardingFlow must be set before then;
     * later changes do not reach a fragment already built.
     */
    override fun getFragment(): MessMakerSurveyFragment? {
        var fragment = messMakerSurveyFragment?.get()
        if (fragment == null) {
            fragment = MessMakerSurveyFragment.newInstance(assetIds.first(), isInOnboardingFlow)
            fragment.setComponent(this, mComponentDelegate)
            this.messMakerSurveyFragment = WeakReference(fragment)
        }
        return fragment
    }
}
