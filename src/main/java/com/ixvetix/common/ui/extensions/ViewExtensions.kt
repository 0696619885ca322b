/*
 * Kotlin extensions for visibility, enabling, accessibility, keyboard, measuring, anchoring,
 * tinting and currency text, kept as small independent helpers. Several have a top-level twin
 * under @JvmName, because an extension and a top-level function taking the same receiver type
 * compile to the same static JVM signature.
 */
package com.ixvetix.common.ui.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Reading treats INVISIBLE the same as GONE: only VISIBLE reads true.
 */
var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

fun View.visibleOrGone(isVisible: Boolean) {
    visibleOrGone = isVisible
}

/**
 * Needs its own JVM name because this function and the extension above both compile to a static
 * visibleOrGone(View, boolean).
 */
@JvmName("visibleOrGoneOf")
fun visibleOrGone(view: View, visible: Boolean) = view.visibleOrGone(visible)

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    // Hides the view for null and empty text; "" gives GONE, while " " stays visible.
    visibleOrGone(!text.isNullOrEmpty())
}

/**
 * Enables or disables the view and every view below it, dimming disabled views.
 */
fun View.enable(enabled: Boolean) {
    isEnabled = enabled
    // Only this view is dimmed, to 0.3 alpha; descendants are only enabled or disabled, through
    // setEnabledDeep.
    alpha = if (enabled) 1f else 0.3f
    if (this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).setEnabledDeep(enabled)
    }
}

private fun View.setEnabledDeep(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).setEnabledDeep(enabled)
    }
}

@JvmName("enableOf")
fun enable(view: View, enabled: Boolean) = view.enable(enabled)

val View.isRTLLayout: Boolean
    get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * The property getter already compiles to isRTLLayout(View), so this function needs a different
 * JVM name.
 */
@JvmName("isRTLLayoutOf")
fun View.isRTLLayout(): Boolean = isRTLLayout

@JvmName("isRTLLayoutOfView")
fun isRTLLayout(view: View): Boolean = view.isRTLLayout

/**
 * Throws IllegalStateException naming the id's resource entry, where findViewById would return
 * null.
 */
fun <T : View> View.getViewOrError(@IdRes id: Int): T =
    findViewById(id) ?: throw IllegalStateException(
        "View ${resources.getResourceEntryName(id)} not found in ${javaClass.simpleName}"
    )

@JvmName("getViewOrErrorOf")
fun <T : View> getViewOrError(view: View, @IdRes id: Int): T = view.getViewOrError(id)

/**
 * Detaches the view from its current parent, so it can be added to another one.
 */
fun View.removeParentBonding() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * The hint is read out after the view's description, as the hint of its click action.
 */
fun View.setAccessibilityHint(hint: String?) {
    // Replaces any accessibility delegate already set on the view; a null hint still installs a
    // delegate but adds no action.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (hint != null) {
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfo.ACTION_CLICK, hint
                    )
                )
            }
        }
    })
}

fun View.hideKeyboard() {
    // Hides the keyboard for this view's window token; focus is cleared even when no manager is
    // available.
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

/**
 * Measures the view within the given bounds; 0 leaves that dimension unspecified.
 */
fun View.measureSelf(width: Int, height: Int) {
    // For example, a width of 300 gives AT_MOST 300, while 0 or a negative size gives UNSPECIFIED.
    fun spec(size: Int) = if (size > 0) View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)
    else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(spec(width), spec(height))
}

/**
 * Anchors the view to the view with the given id in its CoordinatorLayout; View.NO_ID removes
 * the anchor.
 */
fun View.setLayoutAnchor(@IdRes anchorId: Int) {
    (layoutParams as? CoordinatorLayout.LayoutParams)?.let {
        it.anchorId = anchorId
        // Assigning layoutParams back makes the view request a new layout, so the anchor takes
        // effect.
        layoutParams = it
    }
}

fun Drawable.tinted(context: Context, @ColorRes colorRes: Int): Drawable = apply {
    // Changes this drawable itself and returns it; SRC_IN keeps the drawable's shape and replaces
    // its colours with the resolved colour.
    setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
}

val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

@JvmName("screenWidthOf")
fun Context.getScreenWidth(): Int = screenWidth

/**
 * The amount in the currency with this ISO 4217 code, formatted for the locale, e.g. "$19.99".
 */
fun Double.toCurrencyString(currencyCode: String, locale: java.util.Locale): String =
    java.text.NumberFormat.getCurrencyInstance(locale).apply {
        // Currency.getInstance throws IllegalArgumentException for an unknown code.
        currency = java.util.Currency.getInstance(currencyCode)
    }.format(this)
