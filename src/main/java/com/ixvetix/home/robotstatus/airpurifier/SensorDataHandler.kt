/*
 * Shows air purifier sensor readings as a single view pinned to the top of the given
 * ConstraintLayout. The caller must call createView first, because it sets the lateinit view that
 * layoutView and updateView both use. layoutView adds the view and constrains it to the parent's
 * start, end and top edges. Later updateView calls forward the component's list items to the view.
 */
package com.ixvetix.home.robotstatus.airpurifier

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ixvetix.core.AirPurifierStatusComponentValueListItems
import com.ixvetix.core.AssetStatusComponent
import com.ixvetix.home.R
import com.ixvetix.home.view.airpurifier.SensorDataView

internal class SensorDataHandler(
    val context: Context,
    val layout: ConstraintLayout,
    val height: Int): ComponentViewAdapter<SensorDataView, AirPurifierStatusComponentValueListItems>
{

    override lateinit var view: SensorDataView
    /**
     * Stays null until setActionListener is called, and is passed to the view as it is.
     */
    private var listener: ComponentViewActionListener? = null

    override fun updateView(component: AssetStatusComponent) {
        castTo(component)?.let {
            // An empty item list leaves the view showing its previous content.
            if (it.valueListItems.isNotEmpty()){
                view.update(it, listener)
            }
        }
    }

    override fun createView(): SensorDataView {
        val v = SensorDataView(context)
        // A generated id is required because ConstraintSet.connect refers to views by id.
        v.id = View.generateViewId()
        view = v
        return v
    }

    override fun setActionListener(listener: ComponentViewActionListener) {
        this.listener = listener
    }

    override fun layoutView(listOfViewIds: MutableList<Int>): Boolean {
        val sideMargins = context.resources.getDimensionPixelSize(R.dimen.sensor_data_side_margin)
        val topMargin = context.resources.getDimensionPixelSize(R.dimen.sensor_data_top_margin)

        // A width of 0 means the width comes from the start and end constraints. The height leaves
        // room for the top margin: a height of 600 and a margin of 40 give a view 560 tall.
        layout.addView(view, ConstraintLayout.LayoutParams(0, height - topMargin).also {
            it.topMargin = topMargin
            it.leftMargin = sideMargins
            it.rightMargin = sideMargins
        })
        val set = ConstraintSet()
        // Cloning happens after addView so that the set includes the new view.
        set.clone(layout)
        set.connect(view.id, ConstraintSet.START, layout.id, ConstraintSet.START)
        set.connect(view.id, ConstraintSet.END, layout.id, ConstraintSet.END)
        set.connect(view.id, ConstraintSet.TOP, layout.id, ConstraintSet.TOP)
        set.applyTo(layout)

        // Never fails, and it does not add its id to listOfViewIds.
        return true
    }
}
