/*
 * Shows a horizontal clean-score scale for one asset, driven by a scoped view model. The asset id
 * goes into the fragment arguments in newInstance and is passed to the view model created in
 * onViewCreated. The fragment observes that model only between onStart and onStop, and destroys it
 * by scope id in onDestroyView. A "Ready" state shows the root and redraws the scale, either as
 * equal colored buckets with dirty and clean titles or as one unknown color with a no-data title.
 */
package com.ixvetix.home.solutionCenter.scoreScale

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.SmartCleanMapViewModel
import com.ixvetix.core.SmartCleanMapViewState
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class ScoreScaleFragment : BaseUIComponentFragment() {

    /**
     * Stored in the fragment arguments by the delegate, so it must be set before the fragment is
     * used, as newInstance does.
     */
    private var assetId: String? by FragmentArgumentDelegate()

    private lateinit var root: ConstraintLayout
    /**
     * Each lookup runs on first access and reads from root, so these may only be touched after
     * onCreateView has assigned root.
     */
    private val scale by lazy { root.findViewById<View>(R.id.scale) }
    private val dirtyTitle by lazy { root.findViewById<View>(R.id.dirty_title) }
    private val cleanTitle by lazy { root.findViewById<View>(R.id.clean_title) }
    private val noDataTitle by lazy { root.findViewById<View>(R.id.no_data_title) }

    /**
     * Throws on a null identifier or a missing scope or type id. It ignores updates that arrive
     * while the fragment isn't fully added.
     */
    private val viewModelStateCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            require(changeId != null) { "SCMVM Callback -- changeId should not be null!" }
            requireNotNull(changeId.scopeId) { "SCMVM Callback -- scopeId should not be null!" }
            requireNotNull(changeId.typeId) { "SCMVM Callback -- typeId should not be null!" }
            if (!isFullyAddedToActivity()) {
                mLog.d("", "Fragment is not ready for view config, ignoring!")
                return
            }
            when (changeId.scopeId) {
                VIEW_MODEL_SCOPE_ID -> {
                    val state = viewModel.currentState()
                    mLog.d(SmartCleanMapViewState::class.java.simpleName, "[onViewStateChanged] View State: $state")
                    // Any configuration other than "Ready" hides the whole component, and only the
                    // ready case redraws the scale.
                    root.visibility = if (state.configuration == "Ready") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if (state.configuration == "Ready") populate(null)
                }
                else -> {
                    mLog.d("", "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
                }
            }
        }
    }
    /**
     * Assigned in onViewCreated, which runs before onStart, so the observer registration in
     * onStart can rely on it.
     */
    private lateinit var viewModel: SmartCleanMapViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        root = inflater.inflate(R.layout.fragment_score_scale, container, false) as ConstraintLayout
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The asset id is the view model's only argument, and a factory result of another type
        // ends in an exception rather than a null model.
        val viewModel = viewModelFactory.createViewModel(
            SmartCleanMapViewModel.getTypeName(),
            VIEW_MODEL_SCOPE_ID,
            arrayListOf(assetId),
            "DEFAULT_VIEW_STATE",
            null
        ) as? SmartCleanMapViewModel
            ?: throw IllegalArgumentException("Cannot create SCMVM model.")
        viewModel.setComponentEventDelegate(mComponent, mComponentEventDelegate)
        this.viewModel = viewModel
    }

    override fun onStart() {
        super.onStart()
        // Registering before load means the state change produced by loading reaches the callback.
        viewModel.registerObserver(viewModelStateCallback)
        viewModel.load()
    }

    override fun onStop() {
        viewModel.unregisterObserver(viewModelStateCallback)
        super.onStop()
    }

    override fun onDestroyView() {
        // Releases the model by the same type name and scope id it was created with.
        viewModelFactory.destroyViewModel(SmartCleanMapViewModel.getTypeName(), VIEW_MODEL_SCOPE_ID)
        super.onDestroyView()
    }

    /**
     * With null or fewer than MIN_BUCKET_NUMBER colors, the bar gets the unknown color and only
     * the no-data title shows. Otherwise the bar gets one bucket per color, and the dirty and
     * clean titles are spaced by getLegendMargin.
     */
    private fun populate(cleanScoreColors: Array<String>?) {
        val hasScores = cleanScoreColors != null && cleanScoreColors.size >= MIN_BUCKET_NUMBER
        scale.foreground =
            if (cleanScoreColors != null && cleanScoreColors.size >= MIN_BUCKET_NUMBER) {
                createScaleDrawable(cleanScoreColors)
            } else {
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.clean_score_unknown))
            }
        dirtyTitle.visibility = if (hasScores) View.VISIBLE else View.GONE
        cleanTitle.visibility = if (hasScores) View.VISIBLE else View.GONE
        noDataTitle.visibility = if (hasScores) View.GONE else View.VISIBLE
        if (cleanScoreColors != null && cleanScoreColors.size >= MIN_BUCKET_NUMBER) {
            val bucketSize = cleanScoreColors.size
            // Cloning from root keeps the existing constraints, so only the two title margins
            // change when the set is applied.
            val set = ConstraintSet()
            set.clone(root)
            set.setMargin(
                dirtyTitle.id,
                ConstraintSet.START,
                getLegendMargin(bucketSize, dirtyTitle.width)
            )
            set.setMargin(
                cleanTitle.id,
                ConstraintSet.END,
                getLegendMargin(bucketSize, cleanTitle.width)
            )
            set.applyTo(root)
        }
    }

    private fun createScaleDrawable(cleanScoreColors: Array<String>): Drawable {
        // Reversing puts the last alias in layer 0 at the start edge. Each alias is resolved by
        // name to a color resource id.
        val drawables = cleanScoreColors.reversedArray()
            .map { colorAlias ->
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        DynamicResourcesUtils.getColorId(
                            requireContext(),
                            colorAlias
                        )
                    )
                ) as Drawable
            }
            .toTypedArray()
        // Each layer starts a further equal step along the scale, so every color shows as one bucket
        return LayerDrawable(drawables).apply {
            for (i in 1 until numberOfLayers) {
                // For example, a width of 300 with three layers gives insets 0, 100 and 200, and
                // integer division rounds each start down.
                setLayerInsetStart(i, scale.width * i / numberOfLayers)
            }
        }
    }

    /**
     * Centers a title in one end bucket. A scale width of 300, 3 buckets and a 60-pixel title give
     * (100 - 60) / 2 = 20, and a title wider than a bucket gives 0. Widths are read as laid out,
     * so before layout the margin is 0.
     */
    private fun getLegendMargin(bucketNumber: Int, titleWidth: Int) =
        maxOf((scale.width / bucketNumber) - titleWidth, 0) / 2

    companion object {
        const val VIEW_MODEL_SCOPE_ID = "scoreScaleScopeId"
        /**
         * Fewer colors than this are treated as no data.
         */
        const val MIN_BUCKET_NUMBER = 3

        fun newInstance(assetId: String) = ScoreScaleFragment().apply {
            this.assetId = assetId
        }

    }
}
