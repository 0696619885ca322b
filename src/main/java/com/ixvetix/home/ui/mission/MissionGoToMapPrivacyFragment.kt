/*
 * Extends the map privacy prompt with its own layout, an optional header under a status bar scrim,
 * and a button kept clear of a bottom sheet. The base class sets the text and click action first.
 * This class then sizes the scrim and adds the header fragment. It also listens on the parent
 * fragment manager for the bottom sheet height and moves the button's bottom margin to match.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.setHeightToSystemWindowTopInsetAsync
import com.ixvetix.home.R
import com.ixvetix.maps.ui.mission.MapMissionHeaderFragment

class MissionGoToMapPrivacyFragment : GoToMapPrivacyFragment() {

    private var isIncludeHeader by FragmentArgumentDelegate<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mission_go_to_map_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Repeats the base check because the base's early return does not stop this method;
        // without it, the scrim and margin setup would run with no asset data.
        if (isAssetDataMissing()) return

        val isRecreated = savedInstanceState != null
        view.findViewById<View>(R.id.statusBarScrim).run {
            visibleOrGone(isIncludeHeader)
            if (isIncludeHeader) {
                setHeightToSystemWindowTopInsetAsync()
            }
            // Adds the header only on first creation, because after recreation the child fragment
            // manager restores the earlier header and a second replace would be redundant.
            if (isIncludeHeader && !isRecreated) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.headerContainer,
                        MapMissionHeaderFragment.newInstance(),
                    )
                    .commit()
            }
        }
        configureGoToMapPrivacyBottomMargin()
    }

    /**
     * Keeps the go to map privacy button above the bottom sheet, whose height arrives as a fragment result.
     */
    private fun configureGoToMapPrivacyBottomMargin() {
        setGoToMapPrivacyBottomMargin(resources.getDimensionPixelSize(R.dimen.xxxlarge_margin))

        parentFragmentManager.setFragmentResultListener(
            "requestKeyBottomSheetHeight",
            viewLifecycleOwner,
        ) { requestKey, result ->
            when (requestKey) {
                "requestKeyBottomSheetHeight" -> {
                    // A missing or non-positive height keeps the current margin. For example, a
                    // height of 400 px becomes a margin of 400 plus the normal margin dimension.
                    result.getInt("bundleKeyBottomSheetHeight", 0).takeIf { it > 0 }?.let { height ->
                        setGoToMapPrivacyBottomMargin(height + resources.getDimensionPixelSize(R.dimen.normal_margin))
                    }
                }
            }
        }
    }

    private fun setGoToMapPrivacyBottomMargin(bottomMargin: Int) {
        goToMapPrivacy?.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
            it.requestLayout()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(assetId: String, shouldShowCleanMapText: Boolean, isIncludeHeader: Boolean): MissionGoToMapPrivacyFragment {
            return MissionGoToMapPrivacyFragment().apply {
                this.assetId = assetId
                this.shouldShowCleanMapText = shouldShowCleanMapText
                this.isIncludeHeader = isIncludeHeader
            }
        }
    }
}
