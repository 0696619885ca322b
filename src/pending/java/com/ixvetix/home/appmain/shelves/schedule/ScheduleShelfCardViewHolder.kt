package com.ixvetix.home.appmain.shelves.schedule

import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.ScheduleListViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.util.ColorUtils

class ScheduleShelfCardViewHolder(
    containerView: ScheduleShelfCardView,
    listener: ShelfCarouselListener
) : ShelfCarouselViewHolder(containerView, listener) {

    companion object {
        fun using(
            parent: ViewGroup,
            listener: ShelfCarouselListener
        ): ScheduleShelfCardViewHolder = ScheduleShelfCardViewHolder(
            containerView = ScheduleShelfCardView(parent.context),
            listener = listener
        )
    }

    private val log: ILogger = Log.getGlobalLogger()

    fun bind(viewModel: ScheduleListViewModel) {
        val containerView = itemView as ScheduleShelfCardView
        log.d("ScheduleShelfCardView", "[bind]")

        // adapterPosition indexes the view model list directly; this holds because the adapter's
        // items are its first entries.
        val scheduleItem = viewModel.currentState().scheduleItems[adapterPosition]

        containerView.apply {
            setScheduleDay(scheduleItem.scheduleDay, scheduleItem.recurringImageId)

            setScheduleTime(scheduleItem.scheduleTimeInfo.text)
            setScheduleTimeColor(scheduleItem.scheduleTimeInfo.colorId)
            val bmDrawable = BitmapDrawable(
                context.resources,
                DynamicResourcesUtils.getImage(context, scheduleItem.scheduleTimeInfo.iconId)
            )
            // The icon is tinted with the same colour id as the time text so both match.
            bmDrawable.setTint(ColorUtils.getColorForId(context, scheduleItem.scheduleTimeInfo.colorId))
            setScheduleTimeDrawableEnd(bmDrawable)

            setScheduleDetails(scheduleItem.scheduleDetails)

            setScheduleSwitch(scheduleItem.isEnabled)

            setGenericInfo(
                scheduleItem.cleaningTypeIcon,
                scheduleItem.cleaningLocation,
                scheduleItem.associatedDevice
            )

            setAccessibilityText(scheduleItem.scheduleAccessibilityText)
            // adapterPosition is read when clicked, unlike the switch listener, which gets the
            // position at bind time.
            setOnClickListener {
                viewModel.editScheduleItemPressed(adapterPosition)
            }

            setScheduleButtonClickListener(viewModel, adapterPosition)

            setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
        }

    }
}
