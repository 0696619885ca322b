package com.ixvetix.maps.ui.customization

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.ixvetix.maps.ui.databinding.ViewGridScaleLegendBinding
import kotlin.math.roundToInt

/**
 * A map scale legend: a bar as long as one grid step on screen and its length in metres or feet.
 */
class GridScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewGridScaleLegendBinding.inflate(LayoutInflater.from(context), this)
    private var metric = true
    private var metersPerPoint: Float? = null

    init {
        orientation = VERTICAL
    }

    fun setMetric(metric: Boolean) {
        this.metric = metric
        update()
    }

    /** The world length, in metres, of one screen point (dp) at the current zoom. */
    fun setMetersPerPoint(metersPerPoint: Float) {
        this.metersPerPoint = metersPerPoint
        update()
    }

    /** Keeps the legend just above the view with this id in the coordinator layout. */
    fun setLayoutAnchor(anchorId: Int) {
        (layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            it.anchorId = anchorId
            it.anchorGravity = Gravity.TOP or Gravity.START
            it.gravity = Gravity.TOP or Gravity.START
            layoutParams = it
        }
    }

    private fun update() {
        val metersPerPoint = metersPerPoint ?: return
        // One grid step: 1 m, or 3 ft (0.9144 m).
        val stepMeters = if (metric) 1.0 else 0.9144
        val points = stepMeters / metersPerPoint
        binding.gridScaleIndicator.layoutParams = binding.gridScaleIndicator.layoutParams.apply {
            width = (points * resources.displayMetrics.density).roundToInt()
            height = (8 * resources.displayMetrics.density).roundToInt()
        }
        binding.scaleLabel.text = if (metric) "1 m" else "3 ft"
    }
}
