/*
 * Inflates the home monitoring setup details layout and wires the toolbar's navigation button to
 * the activity's back dispatcher. newInstance puts the asset id into the
 * FragmentArgumentDelegate-backed property before the fragment is added.
 */
package com.ixvetix.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.databinding.ActivitiHomeMonitoringSetupDetailsBinding

/**
 * Home monitoring details of one robot, opened by the "home-monitoring-details" component. Its
 * toolbar's navigation button goes back.
 */
class HomeMonitoringDetailsFragment : IRobotBaseFragment() {

    private var assetId by FragmentArgumentDelegate<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ActivitiHomeMonitoringSetupDetailsBinding.inflate(inflater, container, false)
        // With ?. the tap does nothing when activity is null, as after the fragment is detached.
        binding.headerView.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(assetId: String) = HomeMonitoringDetailsFragment().also {
            it.assetId = assetId
        }
    }
}
