/*
 * Shows the mapping-run loading screen in a fragment whose only view is a ComposeView rendering
 * MappingRunLoadingView, and answers every back press with true.
 */
package com.ixvetix.home.coaching.forcedmappingrun

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.ixvetix.core.platform.base.IRobotBaseFragment

class MappingRunLoadingFragment : IRobotBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MappingRunLoadingView(
                )
            }
        }
    }

    /**
     * Returns true for every back press, with no check of any state.
     */
    override fun onBackPressed(): Boolean = true

    companion object {
        fun newInstance() = MappingRunLoadingFragment()
    }
}
