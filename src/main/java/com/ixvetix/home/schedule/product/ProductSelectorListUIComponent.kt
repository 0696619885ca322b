/*
 * Wraps the product selector fragment as a UI component that opens it as a modal flow positioned
 * at the bottom when started. A fragment is reused while it is still strongly referenced
 * elsewhere; otherwise getModalFragment builds a new one with the fixed scope id and gives it this
 * component and its delegate. Setting a new event delegate also forwards it to the fragment, and
 * broadcasts are ignored.
 */
package com.ixvetix.home.schedule.product

import android.content.Context
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.common.ui.navigation.stack.ModalFlowRootFragment
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class ProductSelectorListUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    /**
     * Held weakly, and recreated by getModalFragment once collected.
     */
    private var productSelectorListFragment: WeakReference<ProductSelectorListFragment>? = null

    /**
     * Returns the fragment if the weak reference still holds it; otherwise it creates one and
     * remembers it weakly, so the result here is never null.
     */
    fun getModalFragment(): ProductSelectorListFragment? {
        var fragment = productSelectorListFragment?.get()
        if (fragment == null) {
            fragment = ProductSelectorListFragment.newInstance(SCOPE_ID)
                .apply { setComponent(this@ProductSelectorListUIComponent, mComponentDelegate) }
            productSelectorListFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun start(context: Context) {
        super.start(context)
        // The modal flow opens only when a navigator is present.
        getModalFragment()?.let {
            navigator?.showModalFlow(
                it,
                "ProductSelectorList",
                -1,
                -1,
                ModalFlowRootFragment.Position.BOTTOM
            )
        }
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Keeps the fragment's delegate in step with the component's, creating the fragment first
        // if none is held.
        getModalFragment()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }

    companion object {
        private val LOG_TAG = LogUtils.generateLogTagName("ProductSelectorListUIComponent")
        /**
         * Every instance of this component uses the same scope, so each fragment it creates is
         * keyed to the same view model scope.
         */
        private const val SCOPE_ID = "ProductSelectorListScopeId"
    }
}
