/*
 * Builds a side menu view in code and implements SideMenuComponent on it. Property initializers
 * create the logo, the entry container and the version label. init then places the logo and
 * container in a vertically centered column and pins the version label to the bottom start.
 * Callers add entries through getComponentsViewContainer and style the menu through the setters,
 * and each setter changes only one of these views or this layout.
 */
package com.ixvetix.home.appmain.row.sidemenu

import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.extensions.setAccessibilityHint
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.home.R

open class SideMenuComponentImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), SideMenuComponent {

    private val logoView: ImageView = ImageView(context).apply {
        // The logo is a square of side_menu_logo_size, with equal start and end margins, a bottom
        // margin and no top margin.
        layoutParams = LayoutParams(dimensionPixelSize(R.dimen.side_menu_logo_size), dimensionPixelSize(R.dimen.side_menu_logo_size)).apply {
            dimensionPixelSize(R.dimen.side_menu_logo_start_margin).also {
                setMargins(it, 0, it, dimensionPixelSize(R.dimen.side_menu_logo_bottom_margin))
            }
        }
    }

    private val sideMenuView: LinearLayout = LinearLayout(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        overScrollMode = View.OVER_SCROLL_NEVER
        // Only the container itself is kept out of accessibility, so entries added to it can still
        // be focused.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private val appVersionView: TextView = TextView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            dimensionPixelSize(R.dimen.side_menu_app_version_margin).also {
                setMargins(it, 0, it, dimensionPixelSize(R.dimen.side_menu_app_version_margin_bottom))
            }
            // These rules keep the label at the bottom edge, independent of the centered column.
            addRule(ALIGN_PARENT_BOTTOM)
            addRule(ALIGN_PARENT_START)
        }
        setTextAppearance(R.style.app_version)
        isSelected = true
    }

    /**
     * This block must stay after the three view properties. Kotlin runs initializers in
     * declaration order, so moving it up would make buildSideMenu add views that are still null.
     */
    init {
        buildSideMenu()
    }

    private fun buildSideMenu() {
        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        LinearLayout(context).apply {
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { addRule(CENTER_VERTICAL) }
            orientation = LinearLayout.VERTICAL
            addView(logoView)
            addView(sideMenuView)
        }.also { addView(it) }
        addView(appVersionView)
    }

    override fun getComponentsViewContainer(): LinearLayout {
        return sideMenuView
    }

    /**
     * colorRes is a resource id, resolved against the context, and each call replaces the whole
     * background with a new PaintDrawable.
     */
    override fun setSideMenuColor(@ColorRes colorRes: Int) {
        background = PaintDrawable(ContextCompat.getColor(context, colorRes))
    }

    override fun setSideMenuLogo(@DrawableRes logoRes: Int) {
        logoView.setImageResource(logoRes)
    }

    /**
     * Replaces any earlier click listener on the logo.
     */
    override fun setSideMenuLogoClickAction(action: () -> Unit) {
        logoView.setOnClickListener { action.invoke() }
    }

    override fun setAppVersion(appVersion: String) {
        appVersionView.text = appVersion
    }

    override fun setAccessibilityTextForLogo(accessibilityText: String) {
        logoView.contentDescription = accessibilityText
    }

    override fun setAccessibilityHintForLogo(accessibilityHint: String) {
        logoView.setAccessibilityHint(accessibilityHint)
    }

    override fun setShow(isShow: Boolean) {
        this.visibleOrGone(isShow)
    }
}
