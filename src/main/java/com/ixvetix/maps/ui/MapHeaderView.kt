/*
 * A FrameLayout that inflates the map header layout into itself and offers setters for the title,
 * the accessibility text, the visibility and click actions of the menu and close buttons, and the
 * background.
 */
package com.ixvetix.maps.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ixvetix.maps.ui.databinding.MapHeaderViewBinding

/**
 * The header over a map: a title with back, menu and close buttons.
 */
class MapHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot set to true, so the header's views are children of this view from
     * construction on.
     */
    private val binding = MapHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    var titleText: CharSequence?
        get() = binding.headerTitle.text
        set(value) {
            binding.headerTitle.text = value
        }

    fun setAccessibilityText(text: String) {
        binding.headerView.contentDescription = text
    }

    fun setMenuVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button takes no room in the layout.
        binding.menuButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setEndCloseButtonVisible(visible: Boolean) {
        binding.endCloseButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMenuButtonAction(action: () -> Unit) {
        // Each call replaces the button's previous click listener.
        binding.menuButton.setOnClickListener { action() }
    }

    fun setEndCloseButtonAction(action: () -> Unit) {
        binding.endCloseButton.setOnClickListener { action() }
    }

    /** A transparent header lets the map show through; otherwise it has a white background. */
    fun setStyle(isTransparent: Boolean) {
        binding.headerView.setBackgroundColor(if (isTransparent) Color.TRANSPARENT else Color.WHITE)
    }
}
