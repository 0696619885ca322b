/*
 * Places the air purifier status section in the layout right after the view registered under
 * "ASCIStatusVisualMedia" in the given map. layoutView inserts this view's id into the caller's
 * ordered id list just after that item. It returns false without adding the view if the media view
 * or its id is missing. createView must run first to set the view, and updateView then forwards
 * the component to it.
 */
package com.ixvetix.home.robotstatus.airpurifier

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvetix.core.AirPurifierStatusComponentStatusSection
import com.ixvetix.core.AssetStatusComponent
import com.ixvetix.home.R
import com.ixvetix.home.view.airpurifier.StatusSectionView

internal class StatusSectionHandler(
    val context: Context,
    val layout: ConstraintLayout,
    private val map: Map<String, View>): ComponentViewAdapter<StatusSectionView, AirPurifierStatusComponentStatusSection>
{

    override lateinit var view: StatusSectionView

    override fun updateView(component: AssetStatusComponent) {
        castTo(component)?.let {
            view.update(it)
        }
    }

    override fun createView(): StatusSectionView {
        return StatusSectionView(context).also {
            view = it
            view.id = View.generateViewId()
        }
    }

    /**
     * The status section has no actions, so the listener is ignored.
     */
    override fun setActionListener(listener: ComponentViewActionListener) {
    }

    override fun layoutView(listOfViewIds: MutableList<Int>): Boolean {
        // The status section is placed directly after the visual media item
        val visualMediaItemId = map["ASCIStatusVisualMedia"]?.id ?: return false
        val visualMediaItemIndex = listOfViewIds.indexOf(visualMediaItemId)
        if (visualMediaItemIndex != -1){
            // For ids [a, m, b] with media id m at index 1, the result is [a, m, s, b].
            listOfViewIds.add(visualMediaItemIndex + 1, view.id)
        } else {
            return false
        }

        // Added without explicit params, so the parent supplies default layout params before the
        // margins are adjusted below.
        layout.addView(view)

        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.leftMargin = context.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)
            it.rightMargin = context.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)
        }

        return true
    }
}
