/*
 * Shows the second favorite editor by building a fragment on demand, wiring it to this component
 * and its delegate, and showing it through the activity's fragment manager. Only a weak reference
 * is kept, so getFragment builds and wires a fresh fragment whenever the earlier one has been
 * collected. Events go to the base component first and then to the fragment, if it still exists.
 */
package com.ixvetix.home.component.favoritetEditor

import android.content.Context

import androidx.fragment.app.Fragment

import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.ui.mission.editor.favorite.FavoriteEditorV2Fragment

import java.lang.ref.WeakReference
import java.util.ArrayList

class FavoriteEditorV2UIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    // UI
    private var mFavoriteEditorFragment: WeakReference<FavoriteEditorV2Fragment>? = null

    /**
     * Creates and wires the fragment, and recreates it if the weak reference is later cleared.
     */
    override fun getFragment(): Fragment? {
        var fragment = mFavoriteEditorFragment?.get()
        if (fragment == null) {
            fragment = FavoriteEditorV2Fragment.newInstance(mAssetId, mUIPayload)
            // The fragment is wired before it is stored or returned, so every fragment handed out
            // by getFragment is already connected to this component.
            fragment.setComponent(this, mComponentDelegate)
            mFavoriteEditorFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        super.onEvent(didReceiveEvent, eventPayload)
        // If the fragment has been collected, the event reaches only the base component; no
        // fragment is created for it.
        mFavoriteEditorFragment?.get()?.onEvent(didReceiveEvent, eventPayload)
    }

    override fun start(context: Context) {
        super.start(context)

        // For any other kind of context, start only runs the base start and nothing is shown.
        if (context is IRobotBaseActivity) {
            (getFragment() as FavoriteEditorV2Fragment)
                .let { it.show(context.supportFragmentManager, it.javaClass.simpleName) }
        }
    }

    /**
     * Broadcasts are ignored here; events arrive through onEvent instead.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }
}
