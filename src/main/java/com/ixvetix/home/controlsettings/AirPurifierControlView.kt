/*
 * Shows air purifier settings as a bottom sheet whose title, icon and arrow switch between a
 * collapsed and an expanded look. update stores the latest view state and renders it, and every
 * sheet state change re-renders the title area from that stored state. Heights go to a
 * BottomSheetStateChangeListener, interpolated between the peek height and the measured full
 * height by slide offset. update must run before any sheet state change, because the stored state
 * is lateinit.
 */
package com.ixvetix.home.controlsettings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvetix.common.ui.view.BottomSheet
import com.ixvetix.common.ui.view.BottomSheetStateChangeListener
import com.ixvetix.core.AirPurifierControlSettingsViewState
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.util.ColorUtils
import com.ixvetix.home.view.airpurifier.OptionListView
import java.util.Locale

class AirPurifierControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), BottomSheet {
    private val container: View
    private val sheetBehavior: BottomSheetBehavior<View>

    val controlIcon: ImageView
    val openArrow: ImageView
    private val footer: TextView
    private val title: TextView
    private val collapsedTitleDesc: TextView
    private val subtitle: TextView
    private val fanSpeedOverlay: TextView
    private val fanModeOptionListView: OptionListView
    private val fanSpeedOptionListView: OptionListView

    init {
        inflate(context, R.layout.air_purifier_bottom_control, this)
        container = findViewById(R.id.airPurifierBottomControl)
        // BottomSheetBehavior.from throws IllegalArgumentException unless the container's layout
        // params carry a BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from<View>(container)
        controlIcon = findViewById(R.id.controlIcon)
        openArrow = findViewById(R.id.openArrow)
        // Any state other than expanded, including dragging or settling, makes the arrow expand
        // the sheet; only an expanded sheet collapses.
        openArrow.setOnClickListener {
            if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            else sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        footer = findViewById(R.id.footer)
        title = findViewById(R.id.title)
        collapsedTitleDesc = findViewById(R.id.collapsedTitleDesc)
        subtitle = findViewById(R.id.subtitle)
        fanSpeedOverlay = findViewById(R.id.fanSpeedOverlay)
        fanModeOptionListView = findViewById(R.id.fanMode)
        fanSpeedOptionListView = findViewById(R.id.fanSpeed)
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // This reads currentComponent, so a state change before the first update throws
                // UninitializedPropertyAccessException.
                onBottomSheetStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Kept so currentHeight can report a mid-move height when the state is neither
                // expanded nor collapsed.
                lastSlideOffset = slideOffset
                stateChangedListener?.let {
                    val diff = expandedHeight() - collapsedHeight()
                    // For example, an expanded height of 400, a collapsed height of 100 and an
                    // offset of 0.5 report 100 + 150 = 250.
                    it.onHeightChanged(collapsedHeight() + (diff * slideOffset).toInt())
                }
            }
        })
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        handleOnClick()
    }

    private lateinit var currentComponent: AirPurifierControlSettingsViewState
    var onFanModeChangedListener: ((Int) -> Unit)? = null
    var onFanSpeedChangedListener: ((Int) -> Unit)? = null

    private var stateChangedListener: BottomSheetStateChangeListener? = null
    private var lastSlideOffset = 0f

    private fun onBottomSheetStateChanged(newState: Int) {
        // Defaults to the expanded image; only the collapsed branch swaps it, so settling or
        // hidden states also show this image.
        var controlIconId = currentComponent.titleImageInfo.imageId
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_DRAGGING -> {
                ColorUtils.setColor(context, currentComponent.titleImageInfo.tintColorId) { color ->
                    controlIcon.setColorFilter(color)
                }
                title.text = currentComponent.titleInfo.text
                collapsedTitleDesc.visibility = GONE
                openArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down))
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                controlIconId = currentComponent.collapsedTitleImageId
                title.text = currentComponent.collapsedTitle
                // The description is shown only when collapsedTitleDescriptionInfo is present and
                // hidden otherwise.
                currentComponent.collapsedTitleDescriptionInfo?.let { descInfo ->
                    collapsedTitleDesc.text = descInfo.text
                    collapsedTitleDesc.visibility = VISIBLE
                    ColorUtils.setColor(context, descInfo.textColorId) { color ->
                        collapsedTitleDesc.setTextColor(color)
                    }
                } ?: run {
                    collapsedTitleDesc.visibility = GONE
                }
                openArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up))
            }
        }
        // Applied after the when, so every state, including unmatched ones, sets the icon.
        controlIcon.setImageResource(DynamicResourcesUtils.getImageResource(context, controlIconId))
    }

    private fun handleOnClick() {
        container.setOnClickListener {
            // A tap only expands from the collapsed state; collapsing is left to the arrow or
            // collapse().
            if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }


    @Suppress("DEPRECATION")
    fun update(component: AirPurifierControlSettingsViewState) {
        // Stored first, because the onBottomSheetStateChanged call below reads it.
        currentComponent = component

        ColorUtils.setColor(context, component.titleInfo.textColorId) { color ->
            title.setTextColor(color)
        }

        ColorUtils.setColor(context, component.arrowAccessoryColorId) { color ->
            openArrow.setColorFilter(color)
        }

        // Re-renders the title area for the sheet's current state, so new data shows without
        // waiting for a state change.
        onBottomSheetStateChanged(sheetBehavior.state)

        // Hidden first, so a state without subtitleInfo clears a subtitle left from an earlier
        // update.
        subtitle.visibility = GONE
        component.subtitleInfo?.let { subTitleInfo ->
            subtitle.visibility = VISIBLE
            subtitle.text = subTitleInfo.text
                    .toUpperCase(Locale.getDefault())
            // The content description repeats the upper-cased text that is shown.
            subtitle.contentDescription = subtitle.text.toString()
            ColorUtils.setColor(context, subTitleInfo.textColorId) { color ->
                subtitle.setTextColor(color)
            }
        }

        footer.text = component.fanSpeedFooterInfo.text
        ColorUtils.setColor(context, component.fanSpeedFooterInfo.textColorId) { color ->
            footer.setTextColor(color)
        }

        // An overlay title replaces the fan speed option list and reuses the footer color; without
        // one, the list is shown again.
        component.fanSpeedOverlayTitle?.let { fanSpeedOverlayText ->
            fanSpeedOverlay.text = fanSpeedOverlayText
            fanSpeedOverlay.visibility = VISIBLE
            fanSpeedOptionListView.visibility = GONE
            ColorUtils.setColor(context, component.fanSpeedFooterInfo.textColorId) { color ->
                fanSpeedOverlay.setTextColor(color)
            }
        } ?: run {
            fanSpeedOverlay.visibility = GONE
            fanSpeedOptionListView.visibility = VISIBLE
        }

        fanModeOptionListView.update(component.fanModeOptionListInfo)
        // Listeners are copied on each update, so a listener assigned later takes effect only at
        // the next update.
        fanModeOptionListView.onOptionClickAction = onFanModeChangedListener

        fanSpeedOptionListView.update(component.fanSpeedOptionListInfo)
        fanSpeedOptionListView.onOptionClickAction = onFanSpeedChangedListener

        ColorUtils.setColor(context, component.backgroundColorId) { color ->
            container.setBackgroundColor(color)
        }
    }

    override fun collapse() {
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun expand() {
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun expandedHeight(): Int {
        // Measuring with UNSPECIFIED gives the container's full content height; this runs on every
        // slide event and height query.
        container.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        return container.measuredHeight
    }

    override fun collapsedHeight(): Int {
        // The dimension is in pixels, and toInt truncates any fraction.
        return context.resources.getDimension(R.dimen.bottom_settings_peek_height).toInt()
    }

    override fun currentHeight(): Int {
        // Settled states use a fixed offset of 1 or 0; dragging or settling uses the last offset
        // seen in onSlide.
        val offset = when (sheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> 1f
            BottomSheetBehavior.STATE_COLLAPSED -> 0f
            else -> lastSlideOffset
        }
        val diff = expandedHeight() - collapsedHeight()
        return collapsedHeight() + (diff * offset).toInt()
    }

    override fun getCurrentState(): Int {
        return sheetBehavior.state
    }

    override fun setStateChangeListener(listener: BottomSheetStateChangeListener) {
        this.stateChangedListener = listener
        // The current height is reported as soon as the listener is set, before any slide happens.
        listener.onHeightChanged(currentHeight())
    }
}
