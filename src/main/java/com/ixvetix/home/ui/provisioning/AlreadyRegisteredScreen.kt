/*
 * Shows an info template filled from screenData once the activity exists. It swaps in the owned
 * robot's image and centers the resource container. newInstance stores the data both on the
 * instance and in the arguments bundle.
 */
package com.ixvetix.home.ui.provisioning

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.home.R
import com.ixvetix.home.util.ImageFactory
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

/**
 * Info screen shown when the robot is already registered.
 * Replaces the template image with the owned robot's drawable.
 */
class AlreadyRegisteredScreen(): ScriptedScreen() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The template is added to screenFrame before it is populated. If screenFrame is null, it
        // is still populated but never shown.
        InfoViewTemplate(requireContext()).let { template ->
            screenFrame?.addView(template)
            // with(StandardScreenData.Companion) brings toInfoViewTemplateData into scope; a null
            // screenData passes null to populateView.
            template.populateView(with(StandardScreenData.Companion) { screenData?.toInfoViewTemplateData() }, null)
            template.findViewById<ImageView>(InfoViewTemplate.IMAGE_VIEW_ID)?.let {
                // The template's current drawable is passed to ImageFactory together with the
                // context.
                it.setImageDrawable(ImageFactory.getOwnedRobotDrawable(requireContext(), it.drawable))
            }
            template.findViewById<FrameLayout>(R.id.resourceContainer)?.let {
                // Replaces the container's layout params with wrap-content size and horizontal
                // centering.
                it.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER_HORIZONTAL }
            }
        }
    }

    companion object {
        fun newInstance(screenData: StandardScreenData): AlreadyRegisteredScreen =
                AlreadyRegisteredScreen().apply {
                    this.screenData = screenData
                    arguments = ScriptedScreen.createBundle(screenData, null, null)
                }
    }

}
