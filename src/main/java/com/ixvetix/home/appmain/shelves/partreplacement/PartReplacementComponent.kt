/*
 * Supplies the part-replacement fragment for the first asset id and keeps it only through a weak
 * reference, so repeated getFragment calls reuse the fragment while it is still reachable and
 * build and wire a new one once it has been collected; broadcasts are ignored.
 */
package com.ixvetix.home.appmain.shelves.partreplacement

import androidx.fragment.app.Fragment
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class PartReplacementComponent(
  private val assetIds: ArrayList<String>,
  payload: String
) : BaseUIComponent(assetIds, payload) {

  private var partReplacementFragment: WeakReference<PartReplacementFragment>? = null

  ////////////////////////////////////////////////////
  // UIComponent
  ////////////////////////////////////////////////////
  override fun getFragment(): Fragment? {
    var fragment = partReplacementFragment?.get()
    if (fragment == null) {
      // first() throws NoSuchElementException when assetIds is empty; any further ids are not
      // passed on.
      fragment = PartReplacementFragment.newInstance(assetIds.first())
      fragment.setComponent(this, mComponentDelegate)
      partReplacementFragment = WeakReference(fragment)
    }
    return fragment
  }

  override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    // Do nothing
  }
}
