/*
 * Single-line menu row: a FrameLayout sized to the full display width that holds a non-clickable
 * RelativeLayout with the title inside. The inner layout pads the title and reserves extra space
 * on the end side, which falls on the right or the left depending on layout direction. The field
 * initializers build the title first, because the inner layout's initializer adds it as a child.
 * Init then sizes the frame and attaches the inner layout. The title and the inner layout are
 * hidden from accessibility, so the frame's content description represents the row.
 */
package com.ixvetix.common.ui.view.row.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.extensions.isRTLLayout
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.builder.TextViewBuilder

private const val APP_MAIN_MENU_ROW_MAX_LINES = 1

class AppMainMenuRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView: CustomTextView = TextViewBuilder.buildCustomTextView(
        context = context,
        alignment = View.TEXT_ALIGNMENT_TEXT_START,
        style = R.style.TextStyle_Heading3_SideMenu,
        maxLines = APP_MAIN_MENU_ROW_MAX_LINES
    )

    private val appMainMenuRowItem: RelativeLayout = RelativeLayout(context).apply {
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // large_margin goes on three sides and toolbar_floating_height on the end side. In RTL the
        // end is the left, so the larger value moves to the first setPadding argument.
        dimensionPixelSize(this, R.dimen.large_margin).also {
            if (isRTLLayout(this)) {
                setPadding(
                    dimensionPixelSize(this, R.dimen.toolbar_floating_height),
                    it,
                    it,
                    it
                )
            } else {
                setPadding(
                    it,
                    it,
                    dimensionPixelSize(this, R.dimen.toolbar_floating_height),
                    it
                )
            }
        }

        isClickable = false

        titleView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }

        titleView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        addView(titleView)

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    init {
        // The width is the display width in pixels rather than MATCH_PARENT, so the row is as wide
        // as the screen whatever the parent's width.
        val layoutParams = LayoutParams(
            resources.displayMetrics.widthPixels,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setLayoutParams(layoutParams)

        addView(appMainMenuRowItem)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setAccessibilityText(accessibilityText: String) {
        contentDescription = accessibilityText
    }
}
