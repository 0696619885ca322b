package com.ixvetix.home.about

import androidx.fragment.app.Fragment
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class AboutThisAppComponent(assetIds: ArrayList<String>, payload: String) :
  BaseUIComponent(assetIds, payload) {
  private var aboutThisAppFragment: WeakReference<AboutThisAppFragment>? = null

  override fun getFragment(): Fragment? {
    // Built on the first call, and again once the weakly held fragment has been collected.
    var fragment = aboutThisAppFragment?.get()
    if (fragment == null) {
      fragment = AboutThisAppFragment.newInstance().also {
        it.setComponent(this, mComponentDelegate)
        aboutThisAppFragment = WeakReference(it)
      }
    }
    return fragment
  }

  override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    // Broadcasts are ignored by this component
  }
}
