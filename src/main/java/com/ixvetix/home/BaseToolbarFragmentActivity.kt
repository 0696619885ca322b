package com.ixvetix.home

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

/**
 * A [BaseFragmentActivity] whose layout includes layout_toolbar: the toolbar becomes the action
 * bar, with its title, subtitle and home (up) button.
 */
open class BaseToolbarFragmentActivity : BaseFragmentActivity() {

    private var toolbar: Toolbar? = null

    override fun onContentChanged() {
        super.onContentChanged()
        toolbar = findViewById<Toolbar>(R.id.toolbar)?.also { setSupportActionBar(it) }
    }

    @JvmOverloads
    fun setToolbarTitle(
        @StringRes titleRes: Int,
        title: String?,
        @StyleRes textAppearance: Int = 0,
        @ColorRes textColor: Int = 0,
    ) {
        val text = title ?: getString(titleRes)
        // The activity's title, which the action bar shows once the activity is created.
        setTitle(text)
        toolbar?.run {
            this.title = text
            if (textAppearance != 0) setTitleTextAppearance(context, textAppearance)
            if (textColor != 0) setTitleTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    fun setToolbarSubtitle(@StringRes subtitleRes: Int, subtitle: String?) {
        toolbar?.subtitle = subtitle ?: getString(subtitleRes)
    }

    fun setToolbarHomeAsUpNavigation(enabled: Boolean, @DrawableRes icon: Int) {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(enabled)
            if (icon != 0) setHomeAsUpIndicator(icon)
        }
    }

    fun setToolbarShowBackNavigation(show: Boolean) {
        supportActionBar?.setDisplayShowHomeEnabled(show)
    }

    fun setBackButtonVisible(visible: Boolean, @DrawableRes icon: Int) =
        setToolbarHomeAsUpNavigation(visible, icon)

    fun setToolbarVisible(visible: Boolean) {
        toolbar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** What the toolbar's home (up) button does, where a screen routes it here. */
    protected open fun onHomeClicked() {
        onBackPressed()
    }
}
