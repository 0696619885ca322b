/*
 * Shows a placeholder screen when no mission map exists for an asset, with an optional header and
 * an optional button that opens the robot software update screen. newInstance sets the three
 * arguments before the fragment is attached. onViewCreated later reads them and uses
 * promptForRobotSwUpdate to choose between the update prompt and the plain unavailable text.
 */
package com.ixvetix.home.ui.mission

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.setHeightToSystemWindowTopInsetAsync
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.R
import com.ixvetix.home.RobotSoftwareUpdateActivity
import com.ixvetix.home.databinding.FragmentNoMissionMapAvailableBinding
import com.ixvetix.maps.ui.mission.MapMissionHeaderFragment

class NoMissionMapAvailableFragment : IRobotBaseFragment() {

    /**
     * Assigned in onCreateView, so any use before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentNoMissionMapAvailableBinding
    private var assetId by FragmentArgumentDelegate<String>()
    private var promptForRobotSwUpdate by FragmentArgumentDelegate<Boolean>()
    private var isIncludeHeader by FragmentArgumentDelegate<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNoMissionMapAvailableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When asset data is reported missing, the scrim, header, texts and button are left as
        // inflated and no click listener is attached.
        if (this.isAssetDataMissing()) {
            return
        }
        val savedInstance = savedInstanceState != null

        val topScrim = view.findViewById<View>(R.id.statusBarScrim)
        topScrim.visibleOrGone(isIncludeHeader)

        if (isIncludeHeader) {
            topScrim.setHeightToSystemWindowTopInsetAsync()
            // After recreation the child fragment manager restores the header by itself, so
            // committing again would replace it with a second, fresh instance.
            if (!savedInstance) {
                childFragmentManager.beginTransaction()
                        .replace(R.id.headerContainer, MapMissionHeaderFragment.newInstance())
                        .commit()
            }
        }

        if (promptForRobotSwUpdate) {
            // INVISIBLE keeps the text's layout space, so the surrounding views do not shift when
            // the update container appears.
            binding.missingMapText.visibility = View.INVISIBLE
            binding.robotSwUpdateContainer.visibility = View.VISIBLE
            binding.missingMapImage.setImageResource(R.drawable.map_with_fw_update_image)
            binding.robotSwUpdateButton.setOnClickListener {
                val context = view.context
                val intent = Intent(context, RobotSoftwareUpdateActivity::class.java).apply {
                    // The asset id is passed under the extra key assetId so that the update screen
                    // receives the asset this fragment was created for.
                    putExtra("assetId", assetId)
                }
                context.startActivity(intent)
            }
        } else {
            binding.missingMapText.text = getString(R.string.map_unavailable)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(assetId: String, promptForRobotSwUpdate: Boolean = false): NoMissionMapAvailableFragment {
            // This overload never includes the header, and a call such as newInstance(id, true)
            // resolves here.
            return newInstance(assetId, promptForRobotSwUpdate, false)
        }
        @JvmStatic
        fun newInstance(assetId: String, promptForRobotSwUpdate: Boolean = false, isIncludeHeader: Boolean):
                NoMissionMapAvailableFragment {
            val noPreviousMapFragment = NoMissionMapAvailableFragment()
            noPreviousMapFragment.assetId = assetId
            noPreviousMapFragment.promptForRobotSwUpdate = promptForRobotSwUpdate
            noPreviousMapFragment.isIncludeHeader = isIncludeHeader
            return noPreviousMapFragment
        }
    }
}
