package com.ixvetix.home.personalizedoffers

import android.content.Context

import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference

/**
 * Handler for PersonalizedOffersList UI component.
 */
class PersonalizedOffersListUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    private var personalizedOffersListFragment: WeakReference<PersonalizedOffersListFragment>? = null

    /**
     * Built when none is held and then read through the weak reference, so once the fragment is
     * collected this returns a new instance, linked to this component and its delegate.
     */
    override fun getFragment(): PersonalizedOffersListFragment? {
        var fragment = personalizedOffersListFragment?.get()
        if (fragment == null) {
            fragment = PersonalizedOffersListFragment.newInstance(mAssetIds, payload).apply { setComponent(this@PersonalizedOffersListUIComponent, mComponentDelegate) }
            personalizedOffersListFragment = WeakReference(fragment)
        }
        return fragment
    }

    /**
     * The flow is started only when a fragment is available; a null fragment leaves navigation
     * untouched.
     */
    override fun start(context: Context) {
        super.start(context)
        val uiComponentFragment = getFragment()
        uiComponentFragment?.let {
            navigator?.startFlow(uiComponentFragment, "PersonalizedOffersList")
        }
    }

    /**
     * Hands both this component and the delegate to the fragment.
     */
    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        getFragment()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }
}
