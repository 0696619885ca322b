/*
 * Shows a tab bar of robots whose names, selected tab and visibility come from an
 * AppMainViewModel, and sends tab taps back to it. The view model is looked up by its type and the
 * scope given to newInstance, so another fragment must create it in that scope first. The view is
 * built in onCreateView and wired in onActivityCreated. It is observed between onStart and onStop,
 * and redrawn on resume and on each state change.
 */
package com.ixvetix.home.appmain.robotselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.TabSelectorView
import com.ixvetix.core.AppMainViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment

import java.lang.ref.WeakReference

class RobotSelectorFragment : IRobotBaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(viewModelScope: String): RobotSelectorFragment {
            return RobotSelectorFragment().apply {
                this.viewModelScope = viewModelScope
            }
        }
    }
    private val viewModelCallback = ViewModelCallback()

    private var viewModelScope: String by FragmentArgumentDelegate<String>()
    private lateinit var viewModel: AppMainViewModel
    private lateinit var robotSelector: TabSelectorView

    /**
     * Needs both lateinit fields set, which holds because its only callers are onResume and the
     * state callback, both after onActivityCreated.
     */
    private fun updateTabBar() {
        val viewState = viewModel.currentState()
        with(robotSelector) {
            setTabNames(viewState.assetNames)
            setSelectedTab(viewState.activeAssetIndex)
            // GONE hides the selector without keeping its layout space.
            visibility = if (viewState.showDeviceSelector) View.VISIBLE else View.GONE
        }
    }

    /*********************************************************************************************
     * Listeners
     */
    private class RobotSelectedListener(val viewModel: WeakReference<AppMainViewModel>) :
        TabSelectorView.TabActionCallback {
        /**
         * The view model is held weakly, so a tap after it is gone is dropped.
         */
        override fun onTabSelected(index: Int) {
            viewModel.get()?.assetSelected(index)
        }
    }

    /*********************************************************************************************
     * Protected - Base IRobot Fragment
     */
    // region
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Make sure there is an appmain view model.
        val viewModelFactory = requireNotNull(RegistryService.getInstance().viewModelFactory) {
            "View model factory doesn't exist."
        }
        // Because of as?, a view model of another class fails the same check as a missing one and
        // throws IllegalArgumentException.
        viewModel = requireNotNull(viewModelFactory.getViewModel(AppMainViewModel.getTypeName(), viewModelScope) as? AppMainViewModel) {
            "Whichever AppMainFragment creates RobotSelector needs to create the AppMainViewModel."
        }

        robotSelector.setTabActionCallback(
            RobotSelectedListener(
                WeakReference(
                    viewModel
                )
            )
        )
    }

    override fun onResume() {
        super.onResume()
        updateTabBar()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregistering in onStop, so state changes reach this fragment only while it
        // is started.
        viewModel.registerObserver(viewModelCallback)
    }

    override fun onStop() {
        super.onStop()
        viewModel.unregisterObserver(viewModelCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The view is created in code, not inflated, and must exist before onActivityCreated sets
        // its callback.
        robotSelector = TabSelectorView(context)
        robotSelector.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return robotSelector
    }
    // endregion

    private inner class ViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // A null changeId is ignored. Otherwise the tabs are redrawn from the current state.
            changeId?.let {
                val targetScope = it.scopeId
                targetScope == this@RobotSelectorFragment.viewModelScope
                val targetType = it.typeId
                targetType == viewModel.type
                updateTabBar()
            }
        }
    }
}
