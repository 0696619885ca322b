/*
 * Starting this component tells in-process receivers which asset is selected, through a local
 * broadcast. Asking for its fragment returns a weakly held AppMainContentFragment that is bound to
 * this component and its current delegate. setEventDelegate calls getFragment, so setting a
 * delegate can create the fragment.
 */
package com.ixvetix.home.sojourn.componentCreator

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.sojourn.AppMainContentFragment
import java.lang.ref.WeakReference

class AppMainContentUIComponent(assetIds: ArrayList<String>, payload: String, val componentType: String) : BaseUIComponent(assetIds, payload) {

    private var appMainContentFragment: WeakReference<AppMainContentFragment>? = null

    override fun start(context: Context) {
        super.start(context)

        // The action and the extra key are plain strings, so a receiver must register for
        // "SELECT_ASSET" and read "ASSET_ID". LocalBroadcastManager delivers only inside this
        // app's process.
        val intent = Intent("SELECT_ASSET")
        intent.putExtra("ASSET_ID", mAssetId)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun getFragment(): AppMainContentFragment? {
        if (appMainContentFragment?.get() == null) {
            // Built when none is held, and held weakly, so it is built again once collected.
            appMainContentFragment = WeakReference<AppMainContentFragment>(AppMainContentFragment.newInstance())
        }

        // The fragment is read once into a local because the weak reference could be cleared
        // between two separate get() calls.
        val appMainContentFragmentInstance = appMainContentFragment?.get()

        return if (appMainContentFragmentInstance != null) {
            appMainContentFragmentInstance.setComponent(this, mComponentDelegate)
            appMainContentFragmentInstance
        } else {
            null
        }
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)

        // watch for delegate set later than fragment creation - set delegate on fragment if you have it
        getFragment()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }
}
