/*
 * Lists the survey options held in the MissionSurveyViewModel's current state, each as a
 * SelectableListCardView built in code. Tapping a card sends that option's id to the view model.
 * The option list is read afresh for both count and binding, so the rows follow the latest state
 * once the adapter is notified of a change.
 */
package com.ixvetix.home.coaching.missionsurvey

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.cards.SelectableListCardView
import com.ixvetix.core.MissionSurveyOption
import com.ixvetix.core.MissionSurveyViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * isSmallScreen picks the shorter row height and suppresses option icons.
 */
class MissionSurveyAdapter(val context: Context, private val surveyViewModel: MissionSurveyViewModel, val isSmallScreen: Boolean = false)
    : RecyclerView.Adapter<MissionSurveyAdapter.MissionSurveyViewHolder>() {

    inner class MissionSurveyViewHolder(val view: SelectableListCardView) : RecyclerView.ViewHolder(view) {
        fun bindItem(option: MissionSurveyOption) {
            // An icon is set only when the option has an image name and the screen is not small.
            if (!option.image.isNullOrEmpty() && !isSmallScreen) {
                view.setIconDrawable(BitmapDrawable(context.resources, DynamicResourcesUtils.getImage(context, option.image)))
            }
            view.isSelected = option.isSelected
            view.text = option.text
            // The listener is set again on each bind, so a recycled card reports the option it
            // currently shows.
            view.setOnClickListener{
                surveyViewModel.optionSelected(option.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionSurveyViewHolder {
        // Rows are built in code, not inflated, so the size, colours and elevation are all set
        // here.
        val view = SelectableListCardView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.dimensionPixelSize(if (isSmallScreen)
                    R.dimen.mission_survey_details_list_item_minimal_height
                else
                    R.dimen.mission_survey_details_list_item_normal_height
                )
            )

            setBackgroundColor(
                R.drawable.button_background_primary, R.drawable.button_background_tertiary
            )
            setTextColor(R.color.text_white, R.color.foreground_primary)
            setIconColor(R.color.background_primary, R.color.accent_secondary)
            elevation = context.dimensionPixelSize(R.dimen.mission_survey_item_elevation).toFloat()
        }
        return MissionSurveyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MissionSurveyViewHolder, position: Int) {
        // position indexes the current state's list, which must still match what getItemCount last
        // reported.
        holder.bindItem(getOptionList()[position])
    }

    override fun getItemCount(): Int {
        return getOptionList().size
    }

    /**
     * Reads the view model state on every call instead of keeping a copy.
     */
    private fun getOptionList(): ArrayList<MissionSurveyOption> {
        return surveyViewModel.currentState().options
    }
}
