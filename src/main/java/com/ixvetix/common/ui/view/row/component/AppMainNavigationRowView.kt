/*
 * Clickable navigation row laid out in a RelativeLayout as title, badge and forward arrow, from
 * start to end. The arrow is pinned to the end, the badge sits just before the arrow, and the
 * title is bounded between the start and the badge. The layout rules name sibling ids, so the
 * field initializers generate those ids before init builds the rules. Init then applies padding,
 * the selectable foreground, the rules and the images.
 */
package com.ixvetix.common.ui.view.row.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.utils.setSelectableForeground
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.builder.TextViewBuilder

private const val APP_MAIN_NAVIGATION_ROW_MAX_LINES = 1

class AppMainNavigationRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val titleView: CustomTextView = TextViewBuilder.buildCustomTextView(
        context = context,
        textColor = R.color.foreground_primary,
        alignment = View.TEXT_ALIGNMENT_TEXT_START,
        style = R.style.TextStyle_Heading3,
        maxLines = APP_MAIN_NAVIGATION_ROW_MAX_LINES
    ).apply {
        // The generated ids let the START_OF rules below resolve to badgeView and arrowView. All
        // three children opt out of accessibility in favor of the row's content description.
        id = generateViewId()
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private val badgeView: ImageView = ImageView(context).apply {
        id = generateViewId()
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private val arrowView: ImageView = ImageView(context).apply {
        id = generateViewId()
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    init {
        buildNavigationRow()
    }

    private fun buildNavigationRow() {
         layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Only top and bottom padding is set here, reusing extra_small_icon_size; horizontal
        // spacing comes from the children's own padding.
        dimensionPixelSize(this, R.dimen.extra_small_icon_size).also {
            setPadding(0, it, 0, it)
        }

        setSelectableForeground(this, context)

        isClickable = true

        titleView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            .apply {
                addRule(ALIGN_PARENT_START)
                // The title ends where the badge starts, so its single line cannot run under the
                // badge or the arrow.
                addRule(START_OF, badgeView.id)
                addRule(CENTER_VERTICAL)
            }
        titleView.textDirection = View.TEXT_DIRECTION_LOCALE
        titleView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        titleView.setPadding(
            dimensionPixelSize(this, R.dimen.xnormal_margin),
            0,
            dimensionPixelSize(this, R.dimen.small_margin),
            0
        )
        addView(titleView)

        badgeView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            .apply {
                addRule(START_OF, arrowView.id)
                addRule(CENTER_VERTICAL)
            }
        badgeView.setImageResource(R.drawable.ic_badge)
        addView(badgeView)

        arrowView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            .apply {
                addRule(ALIGN_PARENT_END)
                addRule(CENTER_VERTICAL)
            }
        arrowView.setImageResource(R.drawable.ic_arrow_forward)
        dimensionPixelSize(this, R.dimen.small_margin).also {
            arrowView.setPadding(it, 0, it, 0)
        }
        addView(arrowView)
    }

    fun setIcon(@DrawableRes icon: Int) {
        // The gap between icon and text is set before the drawable is assigned. The icon sits in
        // the start slot, so it moves to the right in RTL, and passing 0 removes it.
        dimensionPixelSize(titleView, R.dimen.shelf_component_icon_and_header_padding).apply {
            titleView.compoundDrawablePadding = this
        }
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun showBadge(show: Boolean) {
        // INVISIBLE rather than GONE keeps the badge's space, so the title's end edge stays in
        // place when the badge toggles.
        badgeView.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setAccessibilityText(accessibilityText: String) {
        contentDescription = accessibilityText
    }
}
