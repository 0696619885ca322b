/*
 * A card-shaped button that shows up to two lines of text with an optional leading icon, and
 * recolors its background, text and icon for three states: disabled, selected and unselected.
 * Color resource ids are stored per state in enum maps. Each color, alpha and icon setter, and any
 * enabled or selected change that moves the state, calls applyColors, which applies the entries
 * for the current state. The state is worked out on each read from isEnabled and isSelected.
 */
package com.ixvetix.maps.ui.common

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.cards.ExpandableCardView
import java.util.EnumMap

internal class CardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ExpandableCardView(context, attrs, defStyleAttr) {

    enum class ViewState {
        STATE_SELECTED,
        STATE_UNSELECTED,
        STATE_DISABLED,
    }

    private val textField = TextViewBuilder.buildCustomTextView(
        context = context,
        maxLines = 2,
        style = R.style.TextStyle_Compact_Heavy,
        alignment = 3,
    )

    /**
     * These maps hold color resource ids rather than resolved colors; ids are resolved or applied
     * only in applyColors.
     */
    private val backgroundColorStateList = EnumMap<ViewState, Int>(ViewState::class.java)
    private val textColorColorStateList = EnumMap<ViewState, Int>(ViewState::class.java)
    /**
     * A null entry here means the icon's tint is removed rather than left as it was.
     */
    private val iconColorStateList = EnumMap<ViewState, Int?>(ViewState::class.java)

    private var iconDrawable: Drawable? = null
    /**
     * Both alphas set the alpha of the whole view, so text and icon fade along with the
     * background.
     */
    private var enabledBackgroundAlpha: Float = 1f
    private var disabledBackgroundAlpha: Float = 1f

    init {
        val contentView = contentView
        val root = LinearLayout(context).apply {
            isClickable = false
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
        }

        textField.apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.xsmall_margin)
            gravity = Gravity.CENTER_VERTICAL
        }

        root.addView(textField)
        contentView.addView(root)
        // The background stays transparent until resource ids are given through the three-argument
        // setBackgroundColor.
        setBackgroundColor(ContextCompat.getColor(context, R.color.fully_transparent))

        setOutlineSpotShadowColor(ContextCompat.getColor(context, R.color.foreground_secondary))
        setOutlineAmbientShadowColor(ContextCompat.getColor(context, R.color.foreground_quarternary))
    }

    override fun setSelected(selected: Boolean) {
        // The state is read before the super call so colors are reapplied only on a real change;
        // for example, setSelected(true) on a disabled button stays DISABLED and applies nothing.
        val previousState = viewState
        super.setSelected(selected)
        if (previousState != viewState) {
            applyColors(viewState)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        val previousState = viewState
        super.setEnabled(enabled)
        if (previousState != viewState) {
            applyColors(viewState)
        }
    }

    fun setTextColor(
        @ColorRes selectedColorId: Int,
        @ColorRes unselectedColorId: Int,
        @ColorRes disabledColorId: Int = selectedColorId
    ) {
        textColorColorStateList[ViewState.STATE_SELECTED] = selectedColorId
        textColorColorStateList[ViewState.STATE_UNSELECTED] = unselectedColorId
        textColorColorStateList[ViewState.STATE_DISABLED] = disabledColorId

        applyColors(viewState)
    }

    fun setBackgroundColor(
        @ColorRes selectedColorId: Int,
        @ColorRes unselectedColorId: Int,
        @ColorRes disabledColorId: Int = selectedColorId,
    ) {
        backgroundColorStateList[ViewState.STATE_SELECTED] = selectedColorId
        backgroundColorStateList[ViewState.STATE_UNSELECTED] = unselectedColorId
        backgroundColorStateList[ViewState.STATE_DISABLED] = disabledColorId

        applyColors(viewState)
    }

    fun setIconColor(
        @ColorRes selectedColorId: Int?,
        @ColorRes unselectedColorId: Int?,
        @ColorRes disabledColorId: Int? = selectedColorId,
    ) {
        iconColorStateList[ViewState.STATE_SELECTED] = selectedColorId
        iconColorStateList[ViewState.STATE_UNSELECTED] = unselectedColorId
        iconColorStateList[ViewState.STATE_DISABLED] = disabledColorId

        applyColors(viewState)
    }

    /**
     * enabledAlpha has a default but disabledAlpha does not, so a caller must pass disabledAlpha
     * by name to keep the default enabled alpha.
     */
    fun setBackgroundAlpha(enabledAlpha: Float = 1f, disabledAlpha: Float) {
        enabledBackgroundAlpha = enabledAlpha
        disabledBackgroundAlpha = disabledAlpha

        applyColors(viewState)
    }

    private fun applyColors(pState: ViewState) {
        // Alpha follows isEnabled directly rather than pState.
        alpha = if (isEnabled) {
            enabledBackgroundAlpha
        } else {
            disabledBackgroundAlpha
        }

        // A state with no stored entry leaves the previous background in place; the same holds for
        // the text color below.
        backgroundColorStateList[pState]?.let {
            setBackgroundResource(it)
        }

        textColorColorStateList[pState]?.let {
            textField.setTextColor(ContextCompat.getColor(context, it))
        }

        // With no icon, any compound drawables on the text view are cleared.
        if (iconDrawable == null) {
            textField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            setTintForDrawable(pState)
        }
    }

    private val viewState: ViewState
        get() = when {
            !isEnabled -> {
                ViewState.STATE_DISABLED
            }
            isSelected -> {
                ViewState.STATE_SELECTED
            }
            else -> {
                ViewState.STATE_UNSELECTED
            }
        }

    var text: String
        get() = textField.text.toString()
        set(text) {
            textField.text = text
        }

    var leadingDrawable: Drawable?
        get() = iconDrawable
        set(drawable) {
            iconDrawable = drawable
            // The untinted drawable is set first, then applyColors replaces it with the tinted
            // wrapper.
            textField.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            applyColors(viewState)
        }

    private fun setTintForDrawable(pState: ViewState?) {
        val tintColor = iconColorStateList[pState]
        // Without an icon, nothing is tinted.
        val myDrawable = iconDrawable ?: return

        val wrapped = DrawableCompat.wrap(myDrawable)
        if (tintColor != null) {
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, tintColor))
        } else {
            // Clearing the tint list removes a tint left by an earlier state that had a color.
            DrawableCompat.setTintList(wrapped, null)
        }

        // SRC_ATOP keeps the icon's transparent areas and paints the tint color only over its
        // opaque pixels.
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_ATOP)

        textField.setCompoundDrawablesWithIntrinsicBounds(wrapped, null, null, null)
    }
}
