/*
 * RecyclerView row that wraps one AppMainNavigationRowView in a vertical LinearLayout. It
 * implements the navigation row contract by passing icon, title, accessibility text, badge
 * visibility and click selection to the inner view. The wrapper is excluded from accessibility, so
 * the inner view's content description represents the row.
 */
package com.ixvetix.common.ui.view.row.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

class AppMainNavigationRowComponentImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AppMainNavigationRowComponent {

    private val appMainNavigationRowView: AppMainNavigationRowView =
        AppMainNavigationRowView(context)

    init {
        buildNavigationRow()
    }

    private fun buildNavigationRow() {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

        orientation = VERTICAL

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        addView(appMainNavigationRowView)
    }

    override fun setIcon(icon: Int) {
        appMainNavigationRowView.setIcon(icon)
    }

    override fun setAccessibilityText(accessibilityText: String) {
        appMainNavigationRowView.setAccessibilityText(accessibilityText)
    }

    override fun setTitle(title: String) {
        appMainNavigationRowView.setTitle(title)
    }

    /**
     * The flag is inverted: setBadgeHidden(true) calls showBadge(false), which makes the badge
     * INVISIBLE but keeps its space.
     */
    override fun setBadgeHidden(isBadgeHidden: Boolean) {
        appMainNavigationRowView.showBadge(!isBadgeHidden)
    }

    /**
     * Each call replaces any earlier click listener on the inner view.
     */
    override fun setListener(listener: AppMainRowComponent.Listener) {
        appMainNavigationRowView.setOnClickListener {
            listener.onSelection()
        }
    }
}
