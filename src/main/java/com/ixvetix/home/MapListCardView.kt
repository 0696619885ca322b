/*
 * A horizontal row for the maps list, built entirely in code: an icon, a text column holding the
 * map name above its details, and an overflow menu button. Callers fill the row through its
 * setters. The same instance can be refilled, because each setter replaces what the previous call
 * set.
 */
package com.ixvetix.home

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of the maps list: the map's icon (badged when the map has new options), its name, its
 * details and a menu button.
 */
class MapListCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context)
    private val mapName = TextView(context)
    private val mapDetails = TextView(context)
    private val menuButton = ImageButton(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // A single small_margin value pads the row on all four sides and also pads the text column
        // on its left and right, so the gap beside the icon matches the gap beside the menu
        // button.
        val padding = resources.getDimensionPixelSize(R.dimen.small_margin)
        setPadding(padding, padding, padding, padding)

        icon.setImageResource(R.drawable.ic_maps)
        addView(icon)
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(padding, 0, padding, 0)
            addView(mapName)
            addView(mapDetails)
        }
        // Width 0 with weight 1 gives the text column all the width that the icon and button leave
        // over. This keeps the menu button at the right edge even when a name is long.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        menuButton.setImageResource(R.drawable.ic_ui_overflow)
        // Removing the default button background leaves only the overflow image visible.
        menuButton.background = null
        addView(menuButton)
    }

    fun setMapName(name: String?) {
        mapName.text = name
    }

    fun setMapDetails(details: String?) {
        mapDetails.text = details
    }

    fun showBadgedIcon(badged: Boolean) {
        // Passing false restores the plain icon, so a reused row can switch in either direction.
        icon.setImageResource(if (badged) R.drawable.ic_maps_badged else R.drawable.ic_maps)
    }

    fun setAccessibilityText(text: String?) {
        // The description is set on the whole row, not on its children.
        contentDescription = text
    }

    fun setMenuClickListener(listener: View.OnClickListener) {
        menuButton.setOnClickListener(listener)
    }
}
