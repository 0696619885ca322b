/*
 * Shows a list of room types in a recycler view, backed by a view model shared at activity level
 * with the other customization screens. Views are looked up in onCreateView. onActivityCreated
 * then builds the view models, hands them the navigator captured in onAttach, and binds the
 * adapter to the regionTypes stream. Close clicks and back presses both go to closeButtonPressed
 * on that view model. The order matters: onAttach supplies the navigator before onActivityCreated
 * passes it on, and onDetach clears it again.
 */
package com.ixvetix.maps.ui.customization.regionnaming

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.utils.setTopMarginToSystemWindowTopInsetAsync
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.BaseViewModelFactory
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.customization.MapCustomizationNavigator
import com.ixvetix.maps.ui.customization.MapCustomizationViewModel

class CustomRegionTypeListFragment : IRobotBaseFragment() {

    /**
     * Set only by newInstance in this class.
     */
    private var assetId by FragmentArgumentDelegate<String>()

    /**
     * Stays uninitialized when isAssetDataMissing returns true, which is why onBackPressed checks
     * isInitialized before using it.
     */
    private lateinit var viewModel: RegionNameTypeViewModel
    private var navigator: MapCustomizationNavigator? = null

    private var textTitle: TextView? = null
    private var textSubtitle: TextView? = null
    private var imageClose: ImageView? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater
        .inflate(R.layout.fragment_custom_region_type, container, false)
        .apply {
            textTitle = this.findViewById(R.id.text_custom_region_type_title)
            textSubtitle = this.findViewById(R.id.text_custom_region_type_subtitle)
            imageClose = this.findViewById(R.id.image_custom_region_type_close)
            recyclerView = this.findViewById(R.id.recycler_view_custom_region_type)
            // Offsets the container's top margin by the system window top inset so the header is
            // not drawn under the status bar.
            this.findViewById<View>(R.id.container_custom_region_type)
                .setTopMarginToSystemWindowTopInsetAsync()
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Returning here skips all binding, so the list, texts and close listener stay unset and
        // back falls through to default handling.
        if (isAssetDataMissing())
            return

        requireActivity().run {
            // Both view models come from the activity's store, so fragments of the same activity
            // get the same instances, and the factory lambda runs only when no
            // RegionNameTypeViewModel exists yet.
            val mapCustomizationViewModel = ViewModelProviders.of(this)
                .get(MapCustomizationViewModel::class.java)

            viewModel = ViewModelProviders.of(
                this,
                BaseViewModelFactory { RegionNameTypeViewModel(mapCustomizationViewModel) }
            ).get(RegionNameTypeViewModel::class.java)

            viewModel.setNavigator(navigator)

            val adapter =
                RegionTypeRecyclerViewAdapter(
                    requireContext(),
                    viewModel
                )

            recyclerView?.adapter = adapter

            // Observed with the view's lifecycle, so updates stop once the view is destroyed; a
            // null list is ignored rather than clearing the adapter.
            viewModel.regionTypes.observe(
                viewLifecycleOwner,
                Observer {
                    if (it != null) {
                        adapter.setRoomTypes(it)
                    }
                }
            )
        }

        // Falls back to a literal English title when the dynamic string lookup returns null; the
        // subtitle has no such fallback.
        textTitle?.text =
            DynamicResourcesUtils.getString(requireContext(), "custom_room_name") ?: "Custom room name"
        textSubtitle?.text = DynamicResourcesUtils.getString(requireContext(), "pmap_what_room_type")

        imageClose?.setOnClickListener { viewModel.closeButtonPressed() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the navigator; otherwise attaching fails with a
        // RuntimeException.
        if (context is MapCustomizationNavigator)
            this.navigator = context
        else
            throw RuntimeException("$context must implement MapCustomizationNavigator")
    }

    override fun onDetach() {
        super.onDetach()
        this.navigator = null
    }

    /**
     * Consumes back and routes it through the same path as the close button once the view model
     * is set up; otherwise back is left to the default handling.
     */
    override fun onBackPressed(): Boolean {
        if (!::viewModel.isInitialized)
            return false
        viewModel.closeButtonPressed()
        return true
    }

    companion object {
        /**
         * Builds the fragment with its asset id assigned through the argument delegate.
         */
        fun newInstance(assetId: String): CustomRegionTypeListFragment =
            CustomRegionTypeListFragment().also { it.assetId = assetId }
    }
}
