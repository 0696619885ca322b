/*
 * Builds one button view for a named style. A lowercase style name maps to a Type, and
 * createButtonForStyle inflates the matching layout, casts it to ButtonComponent, gives it
 * full-width wrap-height params with a top margin and sets its text.
 */
package com.ixvetix.common.ui.builders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.view.ButtonComponent

object ButtonViewBuilder {

    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Primary" or any unknown name gives null.
             */
            fun String.toType(): Type? {
                return when (this) {
                    "primary" -> PRIMARY
                    "secondary" -> SECONDARY
                    "tertiary" -> TERTIARY
                    else -> null
                }
            }

            /** The plain-call form of the extension above. */
            @JvmName("toTypeOf")
            fun toType(value: String?): Type? = value?.toType()
        }
    }

    @JvmStatic
    fun createButtonForStyle(
        inflater: LayoutInflater,
        type: Type?,
        resContext: Context,
        text: String?
    ): View {
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParams.topMargin = resContext.resources.getDimensionPixelOffset(
            R.dimen.normal_margin
        )

        // PRIMARY and a null type both fall to the solid layout.
        val view: View = when(type) {
            Type.SECONDARY -> {
                // Inflated with no parent, so the layout params are set by hand below.
                inflater.inflate(R.layout.single_outline_button_view, null)
            }
            Type.TERTIARY -> {
                inflater.inflate(R.layout.single_textonly_button_view, null)
            }
            else -> {
                inflater.inflate(R.layout.single_solid_button_view, null)
            }
        }

        // A layout whose root is not a ButtonComponent makes this cast throw ClassCastException.
        val button = view as ButtonComponent

        button.layoutParams = layoutParams
        button.setText(text)

        return button
    }
}
