/*
 * Shows a clean map bitmap and a wifi map bitmap for one asset and map, with pan and zoom kept in
 * step between the two. Loading and view state come from a view model shared across the activity.
 * In onActivityCreated the fragment gets the view model, gives it the map id, wires listeners,
 * observes the view model's LiveData and then asks for images sized to the display. A change to
 * the transform of either image view is copied to the other and reported as a camera change.
 * View-state updates fade loading and map visibility, and a center event zooms both maps to fit.
 */
package com.ixvetix.maps.ui.mission

import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.common.ui.utils.ViewUtils
import com.ixvetix.common.ui.utils.setHeightToSystemWindowTopInsetAsync
import com.ixvetix.common.ui.view.FloatingActionButtonComponent
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.maps.ui.BaseViewModelFactory
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.common.EventObserver
import androidx.lifecycle.ViewModelProviders

class MissionMapImageFragment : IRobotBaseFragment() {

    /**
     * Assigned in onActivityCreated, so listeners and observers that use it are only set up after
     * that.
     */
    private lateinit var viewModel: MissionMapImageViewModel

    /**
     * Each view lookup runs on every access, so it always finds the current view.
     */
    private val missionMapImageLayout get() = run {
        view?.findViewById<ViewGroup>(R.id.missionMapImageLayout)
    }

    private val missionMapImages get() = run {
        view?.findViewById<ViewGroup>(R.id.missionMapImages)
    }

    private val cleanMapImageView get() = run {
        view?.findViewById<MatrixImageView>(R.id.cleanMapImageView)
    }

    private val wifiMapImageView get() = run {
        view?.findViewById<MatrixImageView>(R.id.wifiMapImageView)
    }

    private val loading get() = run {
        view?.findViewById<ProgressBar>(R.id.loading)
    }

    private val statusBarScrim get() = run {
        view?.findViewById<View>(R.id.statusBarScrim)
    }

    private val recenterButton get() = run {
        view?.findViewById<FloatingActionButtonComponent>(R.id.recenterImageMapButton)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_mission_map_image, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity()
        // The provider is scoped to the activity, so later fragments in the same activity get the
        // existing instance, and the factory lambda, with its assetId, only runs when none exists
        // yet.
        viewModel = ViewModelProviders.of(
            activity,
            BaseViewModelFactory { MissionMapImageViewModel(assetId) }
        ).get(MissionMapImageViewModel::class.java)

        // Set before fetchMissionMapImages is called below.
        viewModel.mapId = mapId
        initView()
        bindToViewModel()
        // Display size in pixels, passed as floats to the image fetch.
        val width = ViewUtils.getDisplayWidth(activity)
        val height = ViewUtils.getDisplayHeight(activity)
        viewModel.fetchMissionMapImages(width.toFloat(), height.toFloat())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header scrim and header fragment exist only when isIncludeHeader is true.
        statusBarScrim?.visibleOrGone(isIncludeHeader)
        if (isIncludeHeader) statusBarScrim?.setHeightToSystemWindowTopInsetAsync()
        // After recreation the child fragment manager restores the header itself, so it is only
        // added on a first creation.
        if (isIncludeHeader && savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.headerContainer, MapMissionHeaderFragment.newInstance())
                .commit()
        }
    }

    private fun initView() {

        // Keep the clean map and wifi map transforms in sync
        cleanMapImageView?.setOnImageViewChangedListener { _, state ->
            wifiMapImageView?.setTransformState(state)
            viewModel.cameraDirty()
        }

        wifiMapImageView?.setOnImageViewChangedListener { _, state ->
            cleanMapImageView?.setTransformState(state)
            viewModel.cameraDirty()
        }

        recenterButton?.setOnClickListener{
            viewModel.onClickedRecenterButton()
        }

    }

    private fun bindToViewModel() {

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState?.let { render(it) }
        }

        // The wifi bitmap is set only when a clean bitmap is also present; a wifi image on its own
        // is not shown.
        viewModel.imageData.observe(viewLifecycleOwner) {
            it?.let { data ->
                data.cleanMapImage?.let { cleanMapImage ->
                    cleanMapImageView?.setImageBitmap(cleanMapImage)

                    data.wifiMapImage?.let { wifiMapImage ->
                        wifiMapImageView?.setImageBitmap(wifiMapImage)
                    }
                }
            }
        }

        viewModel.centerMapEvent.observe(viewLifecycleOwner, EventObserver {
            // Both views are zoomed so they stay aligned after recentering.
            cleanMapImageView?.zoomToFit()
            wifiMapImageView?.zoomToFit()
        })

        viewModel.showReCenterBtn.observe(viewLifecycleOwner) { isRecenterButtonVisible ->
            recenterButton?.visibleOrGone(isRecenterButtonVisible)
        }
    }

    private fun render(viewState: MissionMapImageViewModel.ViewState) {
        // The visibility changes below come after this call, so they are animated with a fade.
        TransitionManager.beginDelayedTransition(missionMapImageLayout, Fade())
        loading?.visibleOrGone(viewState.showLoading)
        // Invisible rather than gone, so the image container keeps its layout space while loading.
        missionMapImages?.visibleOrInvisible(!viewState.showLoading)
        cleanMapImageView?.visibleOrInvisible(viewState.showCleanMap)
        wifiMapImageView?.visibleOrInvisible(viewState.showWifiMap)
    }

    companion object {

        /**
         * Convenience overload that leaves the header out.
         */
        @JvmStatic
        fun newInstance(
            assetId: String,
            mapId: String,
        ): MissionMapImageFragment = newInstance(
            assetId = assetId,
            mapId = mapId,
            isIncludeHeader = false,
        )

        @JvmStatic
        fun newInstance(
            assetId: String,
            mapId: String,
            isIncludeHeader: Boolean
        ): MissionMapImageFragment {
            // The arguments are set on the new instance before it is returned.
            return MissionMapImageFragment().apply {
                this.assetId = assetId
                this.mapId = mapId
                this.isIncludeHeader = isIncludeHeader
            }
        }
    }

    /**
     * Delegated properties set in newInstance and read in onActivityCreated and onViewCreated.
     */
    private var assetId by FragmentArgumentDelegate<String>()

    private var mapId by FragmentArgumentDelegate<String>()

    private var isIncludeHeader by FragmentArgumentDelegate<Boolean>()
}
