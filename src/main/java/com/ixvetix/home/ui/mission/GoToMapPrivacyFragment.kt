/*
 * Shows which kind of map is disabled and offers a button that opens map privacy settings for one
 * asset. newInstance stores the asset id and the text choice as fragment arguments. onViewCreated
 * reads them back, picks the message, and wires the button to build a "map-privacy-settings"
 * component for that asset id and start it.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry

open class GoToMapPrivacyFragment : IRobotBaseFragment() {

    protected var shouldShowCleanMapText by FragmentArgumentDelegate<Boolean>()
    protected var assetId by FragmentArgumentDelegate<String>()

    /**
     * Nullable and protected so subclasses can reach them; they stay null when onViewCreated
     * returns early.
     */
    protected var smartMapsDisabledText: TextView? = null
    protected var goToMapPrivacy: ButtonComponent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_go_to_map_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before any view lookup when asset data is missing, so neither the text nor the
        // click listener is set.
        if (isAssetDataMissing()) return

        smartMapsDisabledText = view.findViewById(R.id.smartMapsDisabledText)
        goToMapPrivacy = view.findViewById(R.id.goToMapPrivacy)

        if (shouldShowCleanMapText) {
            smartMapsDisabledText?.text = getString(R.string.clean_maps_are_disabled)
        } else {
            smartMapsDisabledText?.text = getString(R.string.smart_maps_are_disabled)
        }

        goToMapPrivacy?.setOnClickListener {
            CommonUIComponentRegistry.instance
                .createComponent(arrayListOf(assetId), "map-privacy-settings", "")
                .start(requireContext())
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(assetId: String, shouldShowCleanMapText: Boolean): GoToMapPrivacyFragment {
            return GoToMapPrivacyFragment().apply {
                this.assetId = assetId
                this.shouldShowCleanMapText = shouldShowCleanMapText
            }
        }
    }
}
