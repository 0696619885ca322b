package com.ixvetix.home.appmain.navigation

import android.content.Context

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.favorite.FavoriteListFragment

import java.lang.ref.WeakReference

/**
 * An SDUI component representing a FavoriteListFragment.
 */
class FavoriteListUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    private var favoriteListFragment: WeakReference<FavoriteListFragment>? = null

    override fun getFragment(): FavoriteListFragment? {
        // The fragment is built from mAssetId whenever no live one is held. The reference is weak, so
        // get() returns null once nothing else holds the fragment.
        favoriteListFragment?.get()?.let { return it }
        val fragment = FavoriteListFragment.newInstance(mAssetId)
        fragment.setComponent(this, mComponentDelegate)
        this.favoriteListFragment = WeakReference(fragment)
        return fragment
    }

    /**
     * super.start runs first. The fragment is then handed to the navigator as the "FavoriteList"
     * flow; nothing happens if either is null.
     */
    override fun start(context: Context) {
        super.start(context)
        getFragment()?.let {
            navigator?.startFlow(it,"FavoriteList")
        }
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // The fragment receives this component together with the delegate.
        getFragment()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {
        TODO("Not yet implemented")
    }
}
