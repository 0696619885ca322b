/*
 * Draws a horizontal score legend: one colored band per legend color, with dirty and clean labels
 * under the two end bands. When there are too few colors, it shows a single unknown color and a
 * no-data label instead. Colors can be assigned before or after the view exists; updateLegend
 * applies them after the first layout of the scale and on each later assignment. Band widths and
 * label margins come from scale.width, so they follow the measured layout.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanMap

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class ScoreScaleFragment : BaseUIComponentFragment() {
    private lateinit var root: ConstraintLayout

    /**
     * These lazy lookups read root, so they must not be touched before onCreateView has inflated
     * it.
     */
    private val scale: View by lazy { root.findViewById(R.id.scale) }
    private val dirtyTitle: View by lazy { root.findViewById(R.id.dirty_title) }
    private val cleanTitle: View by lazy { root.findViewById(R.id.clean_title) }
    private val noDataTitle: View by lazy { root.findViewById(R.id.no_data_title) }

    /**
     * Before the view is created, assigning colors only stores them, and onViewCreated applies
     * them later.
     */
    var legendColors: Array<String> = arrayOf()
        set(value) {
            field = value
            if (::root.isInitialized) {
                updateLegend()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        root = inflater.inflate(R.layout.fragment_score_scale, container, false) as ConstraintLayout
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // doOnLayout runs right away if the scale is already laid out, otherwise after the next
        // layout, so width-based insets are computed from a measured size.
        scale.doOnLayout { updateLegend() }
    }

    private fun updateLegend() {
        val scaleSize = legendColors.size
        // Fewer than 3 colors, including an empty array, selects the no-data state.
        val noData = scaleSize < MIN_BUCKET_NUMBER

        scale.foreground = if (noData) {
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.clean_score_unknown))
        } else {
            createScaleDrawable(legendColors)
        }

        dirtyTitle.isGone = noData
        cleanTitle.isGone = noData
        noDataTitle.isVisible = noData

        if (!noData) {
            // Copies the current constraints, changes only the two label margins, then writes them
            // back to root.
            ConstraintSet().apply {
                clone(root)
                // The label widths used here are the ones from the last layout pass.
                setMargin(dirtyTitle.id, ConstraintSet.START, getLegendMargin(scaleSize, dirtyTitle.width))
                setMargin(cleanTitle.id, ConstraintSet.END, getLegendMargin(scaleSize, cleanTitle.width))
                applyTo(root)
            }
        }
    }

    private fun createScaleDrawable(cleanScoreColors: Array<String>): Drawable {
        // Layers are built from the colors in reverse order.
        val legendDrawables = cleanScoreColors
            .reversed()
            .map {
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        DynamicResourcesUtils.getColorId(requireContext(), it)
                    )
                )
            }

        // LayerDrawable draws index 0 first, so each later layer covers the rest of the bar from
        // its inset onward. With 4 colors and width 400, the layers start at 0, 100, 200 and 300,
        // giving four 100 px bands. The first color in the input ends up at the end side.
        return LayerDrawable(legendDrawables.toTypedArray()).apply {
            for (i in 1 until numberOfLayers) {
                setLayerInsetStart(i, scale.width * i / numberOfLayers)
            }
        }
    }

    /**
     * Centers a label within its end band, as half of the band width minus the label width.
     * Example: width 400, 4 bands, label 60 gives (100 - 60) / 2 = 20. It is only called with at
     * least 3 colors, so it never divides by zero.
     */
    @Px
    private fun getLegendMargin(scaleSize: Int, @Px legendWidth: Int): Int {
        // Calculate the space between scale limits and legends
        return (scale.width / scaleSize - legendWidth).let {
            // A label wider than its band gets no margin rather than a negative one.
            if (it < 0) 0 else it / 2
        }
    }

    companion object {
        const val MIN_BUCKET_NUMBER = 3

        fun newInstance() = ScoreScaleFragment()
    }
}
