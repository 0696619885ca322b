/*
 * Builds the schedule card view. Day, time and optional details are stacked as the content, a
 * switch sits at the end, and a start-side icon sits beside a column holding the location and the
 * device. All child views are created once, when the card is constructed, and placed in init. The
 * setters then overwrite or clear their state on each bind, so a recycled card shows only the
 * latest item. The switch's click reports the bound index back to the view model.
 */
package com.ixvetix.home.appmain.shelves.schedule

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.cards.BaseListCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.core.ResourceDescriptor
import com.ixvetix.core.ScheduleListViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.util.ColorUtils

class ScheduleShelfCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseListCardView(context, attrs, defStyleAttr) {

    /**
     * Initialized before nameContainerField, so its generated id already exists when that field's
     * START_OF rule refers to it.
     */
    private val scheduleSwitchButton: SwitchCompat = createSwitchCompact()
    /**
     * The stack is not clickable and is kept out of accessibility, so its text views do not take
     * clicks or focus of their own.
     */
    private val scheduleView: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        isClickable = false
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * The day line is limited to SCHEDULE_TYPE_MAX_LINES.
     */
    private val scheduleDayField: CustomTextView = TextViewBuilder.buildCustomTextView(
        context,
        R.color.foreground_primary,
        2,
        R.style.TextStyle_Heading3,
        SCHEDULE_TYPE_MAX_LINES
    )
    private val scheduleTimeField: CustomTextView = TextViewBuilder.buildCustomTextView(
        context,
        R.color.foreground_primary,
        2,
        R.style.TextStyle_Heading4,
        2
    )

    private val cleaningTypeIconField = ImageView(context).apply {
        // This generated id is what nameContainerField's END_OF rule points at.
        id = View.generateViewId()
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_START)
            setMargins(dimensionPixelSize(R.dimen.normal_margin),0,0,0)
        }
    }
    private val nameContainerField = LinearLayout(context).apply {
        // The START_OF and END_OF rules place the name column between the icon and the switch by
        // their ids, vertically centered.
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.START_OF, scheduleSwitchButton.id)
            addRule(RelativeLayout.END_OF, cleaningTypeIconField.id)
            setMargins(dimensionPixelSize(R.dimen.xsmall_margin),0,0,0)
        }
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Built once. setGenericInfo re-adds it to the name column only when a location is given.
     */
    private val cleaningLocationField = TextViewBuilder.buildCustomTextView(
        context,
        R.color.foreground_secondary,
        1,
        R.style.TextStyle_Micro_Heavy,
        customGravity = Gravity.START or Gravity.CENTER_VERTICAL
    ).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Built once. setGenericInfo re-adds it after the location only when a device is given.
     */
    private val associatedDeviceField = TextViewBuilder.buildCustomTextView(
        context,
        R.color.foreground_secondary,
        1,
        R.style.TextStyle_Micro_Heavy,
        customGravity = Gravity.START or Gravity.CENTER_VERTICAL
    ).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private val scheduleDetailsField: CustomTextView = TextViewBuilder.buildCustomTextView(
        context,
        R.color.foreground_secondary,
        2,
        R.style.TextStyle_Meta,
        SCHEDULE_TYPE_MAX_LINES
    ).apply {
        // Starts hidden. setScheduleDetails shows it only for non-empty input.
        visibility = View.GONE
    }

    init {
        // The card size is fixed here, at construction, to the large width and the base height.
        setCardSize(getBaseCardViewLargeWidth(), getBaseCardViewHeight())
        endAccessoryView(scheduleSwitchButton)

        addAccessoryView(cleaningTypeIconField)
        addAccessoryView(nameContainerField)

        scheduleView.addView(scheduleDayField)
        scheduleView.addView(scheduleTimeField)
        scheduleView.addView(scheduleDetailsField)

        contentViewRelative(scheduleView)
    }

    fun setScheduleDay(
        scheduleDay: String,
        recurringImageId: String?
    ) = scheduleDayField.apply {
        // Sets the spacing between the day text and the recurring icon.
        compoundDrawablePadding = dimensionPixelSize(R.dimen.xsmall_margin)
        text = scheduleDay
        // The end drawable is set when an id is given and cleared otherwise; the relative variant
        // follows layout direction.
        recurringImageId?.let {
            this.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                DynamicResourcesUtils.getImageResource(context, recurringImageId),
                0
            )
        } ?: setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun setScheduleTime(scheduleTime: String) {
        // The input is first tried as a dynamic string key. If the lookup returns null, the raw
        // text is shown, so an unknown key "x" displays "x".
        scheduleTimeField.text = DynamicResourcesUtils.getString(context, scheduleTime) ?: scheduleTime
    }

    fun setScheduleTimeColor(colorId: String) {
        // The color comes from a string id resolved by ColorUtils, not from a resource int.
        scheduleTimeField.setTextColor(ColorUtils.getColorForId(context, colorId))
    }

    fun setScheduleTimeDrawableEnd(drawable: Drawable?) {
        // This uses the absolute right slot, unlike the relative slot in setScheduleDay, so the
        // icon stays on the right in right-to-left layouts.
        scheduleTimeField.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawable,
            null
        )
        scheduleTimeField.compoundDrawablePadding = dimensionPixelSize(R.dimen.xsmall_margin)
    }

    fun setGenericInfo(
        cleaningTypeIcon: ResourceDescriptor,
        cleaningLocation: String?,
        associatedDevice: String?
    ) {
        // cleaning types
        if (!cleaningTypeIcon.id.isNullOrEmpty()) {
            // The icon id is resolved to a drawable resource at runtime through
            // DynamicResourcesUtils.
            cleaningTypeIconField.setImageResource(
                DynamicResourcesUtils.getImageResource(context, cleaningTypeIcon.id)
            )
        } else {
            // Clearing the image keeps a recycled card from showing the previous item's icon.
            cleaningTypeIconField.setImageDrawable(null)
        }

        // Emptying the column first matters because the same two text views are re-added on every
        // call. Adding a view that still has a parent throws. If both values are empty, the column
        // stays empty.
        nameContainerField.removeAllViews()
        // location
        if (!cleaningLocation.isNullOrEmpty()) {
            cleaningLocationField.text = cleaningLocation
            nameContainerField.addView(cleaningLocationField)
        }
        // device
        if (!associatedDevice.isNullOrEmpty()) {
            associatedDeviceField.text = associatedDevice
            nameContainerField.addView(associatedDeviceField)
        }

    }

    fun setScheduleDetails(scheduleDetails: String) = scheduleDetailsField.apply {
        // Same key-or-raw-text fallback as the time. Visibility follows the raw input, so an empty
        // string hides the field.
        text = DynamicResourcesUtils.getString(context, scheduleDetails) ?: scheduleDetails
        visibleOrGone(scheduleDetails.isNotEmpty())
    }

    fun setScheduleSwitch(checked: Boolean) {
        // Setting isChecked in code does not fire the click listener, so binding never calls
        // enabledStateToggled.
        scheduleSwitchButton.isChecked = checked
    }

    fun setScheduleButtonClickListener(viewModel: ScheduleListViewModel, index: Int) {
        // This replaces any earlier listener. The index is captured when this method is called, so
        // a recycled card reports only its latest index.
        scheduleSwitchButton.setOnClickListener {
            viewModel.enabledStateToggled(index)
        }
    }

    /**
     * The generated id lets the name column place itself before the switch.
     */
    private fun createSwitchCompact(): SwitchCompat = SwitchCompat(context).apply {
        id = View.generateViewId()
        // Remove the default background
        background = null

        val padding = dimensionPixelSize(R.dimen.normal_margin)
        // setPadding takes absolute sides: normal margin on the left, top and bottom, and the
        // smaller margin on the right.
        setPadding(padding, padding, dimensionPixelSize(R.dimen.xsmall_margin), padding)
    }

}
