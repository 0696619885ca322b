/*
 * Wraps the personalized offers shelf as a UI component: start creates the fragment from the
 * component's asset ids and payload, then attaches this component and its delegate to it.
 * Broadcasts are ignored.
 */
package com.ixvetix.home.personalizedoffers

import android.content.Context
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class PersonalizedOffersShelfUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * The fragment is also held strongly, so getFragment returns the one made in start.
     */
    private var personalizedOffersShelfFragment: WeakReference<PersonalizedOffersShelfFragment>? = null
    private var retainedFragment: PersonalizedOffersShelfFragment? = null

    /**
     * Returns null until start has run.
     */
    override fun getFragment(): PersonalizedOffersShelfFragment? = personalizedOffersShelfFragment?.get()

    override fun start(context: Context) {
        super.start(context)
        retainedFragment = PersonalizedOffersShelfFragment.newInstance(
            mAssetIds,
            payload
        )
        personalizedOffersShelfFragment = WeakReference(retainedFragment)
        // Links the fragment back to this component and its delegate, which the fragment uses to
        // forward unhandled events.
        personalizedOffersShelfFragment?.get()?.setComponent(this, mComponentDelegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
