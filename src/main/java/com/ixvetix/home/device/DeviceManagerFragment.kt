/*
 * Shows one dashboard page per asset id in a ViewPager2 that the user cannot swipe, driven by an
 * AppMainViewModel looked up by scope id. The pager and its adapter are built in onCreateView, the
 * view model is fetched in onViewCreated, and the observer is registered only between onStart and
 * onStop. When the view model reports a "Ready" configuration, the callback first reconciles the
 * local assetIds list with the state's list, notifying the adapter of each change. It then moves
 * the pager to the active asset. The adapter creates a GenericDashboardFragment per asset and
 * keeps weak references by position, so requestFocusItem and getExtraBottomSpace can reach the
 * visible page.
 */
package com.ixvetix.home.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.dashboard.DashboardStateListener
import com.ixvetix.common.ui.extensions.doThisAlwaysWhen
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.SlidingPageTransformer
import com.ixvetix.core.AppMainViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.generics.genericDashboard.GenericDashboardFragment
import java.lang.ref.WeakReference

class DeviceManagerFragment : BaseUIComponentFragment() {

    companion object {
        /**
         * The scope id given here also prefixes each page's own scope id in createFragment.
         */
        fun newInstance(scopeId: String): DeviceManagerFragment {
            return DeviceManagerFragment().apply { this.scopeId = scopeId }
        }
    }

    private var scopeId by FragmentArgumentDelegate<String>()

    private var viewModel: AppMainViewModel? = null
    private lateinit var deviceScreenPager: ViewPager2
    private lateinit var deviceScreenAdapter: DeviceScreenAdapter

    private val viewModelCallback = ViewModelCallback()
    private val logger = Log.getGlobalLogger()
    /**
     * Local mirror of the adapter's contents: position i in the pager shows assetIds[i], so every
     * change to this list is paired with an adapter notification.
     */
    private var assetIds: ArrayList<String> = ArrayList()
    /**
     * Last asset the pager was asked to show, compared with the state so the same page change is
     * not repeated.
     */
    private var activeAsset: String? = null
    /**
     * Up to 10 pages on each side of the current one stay created, so switching between devices
     * does not rebuild their dashboards.
     */
    private val deviceOffscreenLimit = 10
    /**
     * Set by the owner; each dashboard page picks up the value current at its next resume.
     */
    var dashboardStateListener: DashboardStateListener? = null

    /**
     * The pager is built in code rather than inflated, and it must exist before onViewCreated and
     * any view-model callback, since both rely on the lateinit fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initPager()
        return deviceScreenPager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    private fun initPager() {
        val fragmentActivity = requireActivity()
        deviceScreenAdapter = DeviceScreenAdapter(fragmentActivity)
        deviceScreenPager = ViewPager2(fragmentActivity).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            adapter = deviceScreenAdapter
            // With swiping off, the page changes only through onAssetChange.
            isUserInputEnabled = false
            offscreenPageLimit = deviceOffscreenLimit
            setPageTransformer(SlidingPageTransformer())
        }
    }

    private fun initViewModel() {
        // Yields null if the factory returns anything other than an AppMainViewModel, and every
        // later use then does nothing.
        viewModel = RegistryService.getInstance().viewModelFactory
            .getViewModel(AppMainViewModel.getTypeName(), scopeId) as? AppMainViewModel
    }

    override fun onStart() {
        super.onStart()
        viewModel?.registerObserver(viewModelCallback)
    }

    override fun onStop() {
        super.onStop()
        viewModel?.unregisterObserver(viewModelCallback)
    }

    private fun onAssetChange(assetId: String) {
        if (viewModel?.currentState() == null) {
            return
        }
        mLog.remotely("DeviceManagerFragment", "[Platform] Asset changed: $assetId", null)
        activeAsset = assetId
        // Posting runs the page change on a later main-thread message, after the current callback,
        // including any presentDeviceScreens call made just before, has finished updating the
        // adapter.
        Handler(Looper.getMainLooper()).post {
            // If the id occurs more than once, the last occurrence is chosen.
            val toPosition = assetIds.lastIndexOf(assetId)
            deviceScreenPager.setCurrentItem(toPosition, true)
        }
    }

    /** from a list of assetIds create device dashboard screens */
    private fun presentDeviceScreens(newAssetIds: List<String>) {
        // On the first delivery, the whole list is inserted as one range.
        if (assetIds.isEmpty()) {
            assetIds.addAll(newAssetIds)
            deviceScreenAdapter.notifyItemRangeInserted(0, assetIds.size)
        } else if (assetIds.size == newAssetIds.size) {
            // With the same length, entries are compared index by index and only differing ones
            // are replaced; e.g. old [a,b,c] and new [a,d,c] replace position 1 with d and notify
            // item 1 as changed.
            newAssetIds.indices.forEach {
                if (assetIds[it] != newAssetIds[it]) {
                    assetIds.removeAt(it)
                    assetIds.add(it, newAssetIds[it])
                    deviceScreenAdapter.notifyItemChanged(it)
                }
            }
        } else if (assetIds.size < newAssetIds.size) {
            // Removal runs first, then new ids are inserted at their index in newAssetIds; e.g.
            // old [a,b] and new [a,c,d]: b is removed from 1, leaving [a], then c goes in at 1 and
            // d at 2, giving [a,c,d].
            assetIds.minus(newAssetIds.toSet()).forEach {
                val removePosition = assetIds.lastIndexOf(it)
                assetIds.removeAt(removePosition)
                deviceScreenAdapter.notifyItemRemoved(removePosition)
            }
            // Computed after the removals, so it holds only the ids the list still lacks.
            val diffAssetIds = newAssetIds.minus(assetIds.toSet())
            diffAssetIds.forEach {
                val addPosition = newAssetIds.lastIndexOf(it)
                assetIds.add(addPosition, it)
                deviceScreenAdapter.notifyItemInserted(addPosition)
            }
        } else if (assetIds.size > newAssetIds.size) {
            // Same remove-then-insert steps as the growing case; e.g. old [a,b,c] and new [c,d]: a
            // and b are removed, leaving [c], then d is inserted at 1.
            val diffAssetIds = assetIds.minus(newAssetIds.toSet())
            diffAssetIds.forEach {
                val removePosition = assetIds.lastIndexOf(it)
                assetIds.removeAt(removePosition)
                deviceScreenAdapter.notifyItemRemoved(removePosition)
            }
            newAssetIds.minus(assetIds.toSet()).forEach {
                val addPosition = newAssetIds.lastIndexOf(it)
                assetIds.add(addPosition, it)
                deviceScreenAdapter.notifyItemInserted(addPosition)
            }
        }
    }

    private inner class DeviceScreenAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * Weak references keyed by position, so this cache does not keep pages alive once the
         * pager drops them.
         */
        private val fragments = hashMapOf<Int, WeakReference<GenericDashboardFragment>>()
        override fun getItemCount(): Int = assetIds.size
        /**
         * Ids come from the asset id's hash, so a page stays tied to its asset when positions
         * shift; containsItem uses the same mapping so the adapter can discard fragments of assets
         * no longer present.
         */
        override fun getItemId(position: Int): Long = assetIds[position].hashCode().toLong()
        override fun containsItem(itemId: Long): Boolean = assetIds.any { it.hashCode().toLong() == itemId }
        override fun createFragment(position: Int): Fragment {
            val assetId = assetIds[position]
            // Each page gets its own view-model scope; e.g. scope "main" and asset "tv1" give
            // "main-tv1".
            val deviceScopeId = "$scopeId-$assetId"
            val dashboardFragment = GenericDashboardFragment.newInstance(
                arrayListOf(assetId),
                "AssetDashboard",
                deviceScopeId
            ).apply {
                // pass this container's component on to the dashboard fragment
                this@DeviceManagerFragment.mComponent?.let { component ->
                    setComponent(component, this@DeviceManagerFragment.mComponentEventDelegate)
                }
            }.also { fragment ->
                fragment.doThisAlwaysWhen(Lifecycle.Event.ON_START) {
                    // Re-applied on every start, so the page gets the container's component as it
                    // is then, not only as it was at creation.
                    this@DeviceManagerFragment.mComponent?.let { component ->
                        fragment.setComponent(component, this@DeviceManagerFragment.mComponentEventDelegate)
                    }
                }
                // The listener is attached on every resume, so one set after the page was created
                // still reaches it.
                fragment.doThisAlwaysWhen(Lifecycle.Event.ON_RESUME) {
                    dashboardStateListener?.let { listener ->
                        fragment.setStateListener(listener)
                    }
                }
            }
            // cache fragment so that we can get it from getCurrentDashboard
            fragments[position] = WeakReference(dashboardFragment)
            return dashboardFragment
        }

        fun getFragment(position: Int): GenericDashboardFragment? {
            // Null when no page was created at that position or it has since been collected.
            return fragments[position]?.get()
        }
    }

    private inner class ViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val localViewModel = viewModel ?: return
            // Callbacks without an identifier are ignored.
            if (changeId == null) return
            val state = localViewModel.currentState()
            val configurationState = state.configuration

            if (!this@DeviceManagerFragment.isFullyAddedToActivity()) {
                mLog.e(
                    "CoreViewModelIdentifier",
                    "Fragment is not attached! Ignoring callbacks"
                )
                return
            }

            // Only a "Ready" configuration changes the pager; "Loading" and any other value are
            // ignored.
            when (configurationState) {
                "Loading" -> {
                }
                "Ready" -> {
                    // A missing active id stops the whole update, so the asset list is not
                    // reconciled either.
                    if (state.activeAssetId.isNullOrEmpty()) {
                        mLog.e(
                            "CoreViewModelIdentifier",
                            "Received an invalid asset id! Skipping UI updates.."
                        )
                        return
                    }
                    // update assetIds of device screens
                    if (assetIds != state.assetIds) presentDeviceScreens(state.assetIds)

                    // update current screen via asset id
                    if (activeAsset != state.activeAssetId) onAssetChange(state.activeAssetId!!)
                }
                else -> {
                }
            }
        }
    }

    fun requestFocusItem(id: String) {
        getCurrentDashboard()?.scrollToItem(id)
    }

    fun getExtraBottomSpace(): Int {
        // Zero when no current dashboard is cached.
        return getCurrentDashboard()?.bottomOverlayHeight ?: 0
    }

    private fun getCurrentDashboard(): GenericDashboardFragment? {
        // Relies on the position cache, so the result is null until the page at the current item
        // has been created.
        val index = deviceScreenPager.currentItem
        return deviceScreenAdapter.getFragment(index)
    }
}
