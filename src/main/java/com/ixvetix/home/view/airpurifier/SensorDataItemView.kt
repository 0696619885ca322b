/*
 * Shows one sensor reading as a card holding a title, an optional value, an optional icon and an
 * info icon. The constructor inflates the item layout into this view and keeps references to its
 * children. `update` then fills them from an `AirPurifierValueListItem` and makes the whole item
 * report the item's id when tapped. Calling `update` again overwrites every field and the click
 * listener.
 */
package com.ixvetix.home.view.airpurifier

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ixvetix.core.AirPurifierValueListItem
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.robotstatus.airpurifier.ComponentViewActionListener
import com.ixvetix.home.util.ColorUtils

class SensorDataItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val value: TextView
    private val icon: ImageView
    private val infoIcon: ImageView

    init {
        // A generated id makes each item addressable by constraints in a parent layout.
        id = View.generateViewId()
        inflate(context, R.layout.air_purifier_sensor_data_item, this)

        infoIcon = findViewById(R.id.infoIcon)

        val container = findViewById<ConstraintLayout>(R.id.container).apply {
            background = ContextCompat.getDrawable(context, R.drawable.air_purifier_item_background)
            // Clipping to the outline of the background drawable keeps children inside its shape.
            clipToOutline = true
        }

        title = container.findViewById<TextView>(R.id.title).apply {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        }

        icon = container.findViewById(R.id.icon)

        value = container.findViewById<TextView>(R.id.value).apply {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        }

        // Pins the icon to the container top and the value to its bottom, on top of the inflated
        // layout's own constraints.
        ConstraintSet().apply {
            clone(container)
            connect(icon.id, ConstraintSet.TOP, container.id, ConstraintSet.TOP)
            connect(value.id, ConstraintSet.BOTTOM, container.id, ConstraintSet.BOTTOM)
            applyTo(container)
        }
    }

    fun update(component: AirPurifierValueListItem,
               listener: ComponentViewActionListener?) {
        title.text = component.title

        val valueText = component.valueText
        // Null or empty value text removes the value view from layout instead of showing a blank
        // bar.
        if (TextUtils.isEmpty(valueText)) {
            value.visibility = View.GONE
        } else {
            value.visibility = View.VISIBLE
            value.text =  valueText
        }

        // The value background is coloured even when the value view is hidden.
        value.setBackgroundColor(ColorUtils.getPlatformColor(context, component.color))

        component.imageId?.let {
            icon.setImageResource(DynamicResourcesUtils.getImageResource(context, it))
            icon.visibility = View.VISIBLE
        } ?: run {
            icon.visibility = View.GONE
        }

        updateInfoIcon(component, listener)
    }

    private fun updateInfoIcon(component: AirPurifierValueListItem,
                               viewListener: ComponentViewActionListener?) {
        component.infoIconId.let {
            if (!TextUtils.isEmpty(it)) {
                infoIcon.visibility = View.VISIBLE

                infoIcon.setBackgroundResource(DynamicResourcesUtils.getImageResource(infoIcon.context, it))
            } else {
                // INVISIBLE rather than GONE keeps the info icon's space, so the layout does not
                // shift between items.
                infoIcon.visibility = View.INVISIBLE
            }
        }

        // Set on each update, so the latest component id is reported; with a null listener a tap
        // does nothing.
        setOnClickListener {
            viewListener?.let{ it.onComponentClicked(component.id) }
        }
    }
}
