/*
 * Shows help for one asset. Once the view exists, it fills in a looping video, an image and two
 * asset-specific texts from dynamic resources, then sets up the header. Both the header's back
 * arrow and the system back press pop this screen through the activity's navigator. Create it
 * through newInstance so that assetId is set before onViewCreated reads it.
 */
package com.ixvetix.home.coaching.robothealth

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.view.CustomVideoView
import com.ixvetix.core.platform.base.navigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment

class RobotHealthHelpFragment : BaseToolbarFragment() {

    private var assetId: String by FragmentArgumentDelegate()

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_robot_health_help, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val videoUri = Uri.parse(DynamicResourcesUtils.getVideoFilePath("robot_health_reset_dmc"))
        val textInfo = DynamicResourcesUtils.getString(requireContext(), "robot_health_description", assetId)
        val image = DynamicResourcesUtils.getImage(requireContext(), "robot_health_early_reset_dmc")
        val textInfo2 = DynamicResourcesUtils.getString(requireContext(), "robot_health_description_2", assetId)

        val videoView = view.findViewById<CustomVideoView>(R.id.videoView)
        videoView.setSource(videoUri)
        videoView.setLooping(true)
        // The cast fails unless the video view sits in a ConstraintLayout; its height is set from
        // scaledVideoHeight before playback starts.
        val layoutParams = videoView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = videoView.scaledVideoHeight
        videoView.start()
        view.findViewById<TextView>(R.id.textInfo).text = textInfo
        view.findViewById<ImageView>(R.id.imageViewReset).setImageBitmap(image)
        view.findViewById<TextView>(R.id.textResetInfo).text = textInfo2

        initHeader()
    }

    private fun initHeader() {
        setTitle(getString(R.string.robot_health_title))
        // The back arrow is built in code with no background; when the activity has no navigator,
        // tapping it does nothing.
        val button = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
            setImageResource(R.drawable.ic_arrow_back)
            setOnClickListener {
                requireActivity().navigator?.popScreen()
            }
        }

        setController(button, HeaderNavigationController.Position.PINNED_START)
    }

    companion object {
        fun newInstance(assetId: String) = RobotHealthHelpFragment().apply {
            this.assetId = assetId
        }
    }

    /**
     * Returns true so the back press counts as handled even when there is no navigator and nothing
     * pops.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().navigator?.popScreen()
        return true
    }
}
