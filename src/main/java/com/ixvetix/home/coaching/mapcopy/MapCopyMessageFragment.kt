/*
 * Shows a map-copy message in a plain container layout: an image, a heading, body text looked up
 * by the asset id, and two buttons. Arguments are set through newInstance before the fragment is
 * shown. When the view is created, the GlobalMessageViewModel for the given scope id is fetched.
 * The info screen is built and added, and each button press is forwarded to that view model.
 */
package com.ixvetix.home.coaching.mapcopy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.builder.InfoScreenBuilder
import com.ixvetix.core.GlobalMessageViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * A fragment used to show the Map Copy message
 */
class MapCopyMessageFragment : IRobotBaseFragment() {

    /**
     * Nullable because it is only assigned in onViewCreated through a safe cast; if the factory
     * returns nothing or another type, both button handlers do nothing.
     */
    private var globalMessageViewModel: GlobalMessageViewModel? = null
    /**
     * Held through FragmentArgumentDelegate and set in newInstance; it selects which
     * GlobalMessageViewModel instance the factory hands back.
     */
    private var viewModelScopeId: String? by FragmentArgumentDelegate()
    private var assetId: String? by FragmentArgumentDelegate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup happens here rather than in onCreateView, so the view model is resolved only
        // once the view exists and the buttons can use it.
        globalMessageViewModel =
            viewModelFactory.getViewModel(GlobalMessageViewModel.getTypeName(), viewModelScopeId)
                as? GlobalMessageViewModel

        // If the layout has no viewContainer, no message is added and the screen stays empty.
        view.findViewById<FrameLayout>(R.id.viewContainer)?.let { container ->
            container.addView(
                InfoScreenBuilder.Builder()
                    .context(container.context)
                    .image(R.drawable.copy_map)
                    .headingText(getString(R.string.map_copy_message_title))
                    .bodyText(
                        DynamicResourcesUtils.getString(
                            requireContext(),
                            "map_copy_message_description",
                            assetId
                        )
                    )
                    .addSecondaryButtonTitleText(2, getString(R.string.map_copy_message_button_new_map))
                    .addPrimaryButtonTitleText(1, getString(R.string.map_copy_message_button))
                    .setButtonHandler(object : InfoScreenBuilder.OnButtonCallback {
                        // Ids match those given to the builder: 1 is the primary button and 2 the
                        // secondary, and any id other than 1 is treated as "create new map".
                        override fun onClick(uuid: Int) {
                            if (uuid == 1) globalMessageViewModel?.mapCopyRetrieveMapsPressed()
                            else globalMessageViewModel?.mapCopyCreateNewMapPressed()
                        }
                    }).build()
            )
        }
    }

    /**
     * Always returns true, whatever state the screen is in.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    companion object {
        /**
         * Both values are assigned on the new instance before it is returned, so they are in place
         * before onViewCreated reads them.
         */
        fun newInstance(assetId: String, viewModelScopeId: String): MapCopyMessageFragment {
            return MapCopyMessageFragment().apply {
                this.assetId = assetId
                this.viewModelScopeId = viewModelScopeId
            }
        }
    }
}
