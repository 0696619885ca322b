/*
 * Base class for mission-initiation screens. Once its view exists, it binds the time-estimate
 * label and the start, favorite and schedule buttons, and it gives them accessibility text.
 * Subclasses pass a formatted estimate, or null, to updateStartButtonEstimationsLabel. That call
 * shows or hides the label, switches the start button's content description and re-anchors the
 * start label through a ConstraintSet. All bound views are lateinit, so the update method must run
 * only after onViewCreated has finished.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ixvetix.common.ui.extensions.setAccessibilityHint
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.R

abstract class MissionInitiationEditorFragment : IRobotBaseFragment() {

    private lateinit var commonTimeEstimatesLabel: CustomTextView
    private lateinit var startButtonLayout: ConstraintLayout
    private lateinit var startNowButton: ButtonComponent
    private lateinit var newFavoriteButton: ButtonComponent
    private lateinit var scheduleButton: ButtonComponent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that view is set. If any id is missing from the layout, casting the
        // null lookup to a non-null type throws.
        initViews()
    }

    private fun initViews() {
        commonTimeEstimatesLabel = view?.findViewById<CustomTextView>(R.id.commonTimeEstimatesLabel) as CustomTextView
        startButtonLayout = view?.findViewById<ConstraintLayout>(R.id.startButtonLayout) as ConstraintLayout
        startNowButton = view?.findViewById<ButtonComponent>(R.id.startNowButton) as ButtonComponent
        // This default description is replaced whenever an estimate is shown and restored when the
        // estimate is cleared.
        startNowButton.contentDescription = startNowButton.resources.getString(R.string.start_mission)
        startNowButton.setAccessibilityHint(getString(R.string.accessibility_hint_start_cleaning))
        newFavoriteButton = view?.findViewById<ButtonComponent>(R.id.newFavoriteButton) as ButtonComponent
        newFavoriteButton.setAccessibilityHint(getString(R.string.accessibility_hint_save_this_job_as_a_favorite))
        scheduleButton = view?.findViewById<ButtonComponent>(R.id.scheduleButton) as ButtonComponent
    }

    /**
     * With "45 min", the label shows "45 min" and becomes visible, the button reads
     * estimationsAccessibilityLabel, and startNowLabel loses its END constraint. With null, the
     * label is GONE, the description resets to start_mission, and the END constraint is
     * reconnected.
     */
    protected open fun updateStartButtonEstimationsLabel(
        estimatedTime: String?,
        estimationsAccessibilityLabel: String?
    ) {
        if (estimatedTime != null) {
            commonTimeEstimatesLabel.text = estimatedTime
            commonTimeEstimatesLabel.visibility = View.VISIBLE
            startNowButton.contentDescription = estimationsAccessibilityLabel
            animateStartButtonText(true)
        } else {
            commonTimeEstimatesLabel.visibility = View.GONE
            startNowButton.contentDescription = resources.getString(R.string.start_mission)
            animateStartButtonText(false)
        }
    }

    private fun animateStartButtonText(isWithEstimation: Boolean) {
        // Cloning copies the layout's current constraints, so only startNowLabel's END side
        // changes when the set is applied back.
        val set = ConstraintSet()
        set.clone(startButtonLayout)
        if (isWithEstimation) {
            // Dropping the END anchor leaves startNowLabel placed by its remaining constraints
            // alone.
            set.clear(R.id.startNowLabel, ConstraintSet.END)
        } else {
            // Reconnecting pins the label's end to the start button's end edge again.
            set.connect(
                R.id.startNowLabel, ConstraintSet.END,
                R.id.startNowButton, ConstraintSet.END
            )
        }
        set.applyTo(startButtonLayout)
    }
}
