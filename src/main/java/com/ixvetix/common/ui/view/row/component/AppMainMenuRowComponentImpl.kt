/*
 * RecyclerView row that wraps one AppMainMenuRowView in a vertical LinearLayout. It implements
 * AppMainRowComponent by passing title, accessibility text and click selection to that inner view.
 * The wrapper is excluded from accessibility, so the inner view's content description stands for
 * the row.
 */
package com.ixvetix.common.ui.view.row.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

class AppMainMenuRowComponentImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AppMainMenuRowComponent {

    private val appMainMenuRowView = AppMainMenuRowView(context)

    init {
        buildMainMenuRow()
    }

    private fun buildMainMenuRow() {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

        orientation = VERTICAL

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        addView(appMainMenuRowView)
    }

    override fun setAccessibilityText(accessibilityText: String) {
        appMainMenuRowView.setAccessibilityText(accessibilityText)
    }

    override fun setTitle(title: String) {
        appMainMenuRowView.setTitle(title)
    }

    override fun setBadgeHidden(isBadgeHidden: Boolean) {
    }

    /**
     * Each call replaces the inner view's click listener, so only the latest listener receives
     * onSelection.
     */
    override fun setListener(listener: AppMainRowComponent.Listener) {
        appMainMenuRowView.setOnClickListener {
            listener.onSelection()
        }
    }
}
