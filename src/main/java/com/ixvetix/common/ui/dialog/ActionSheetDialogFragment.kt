/*
 * Shows a bottom sheet with a title, a message and a vertical stack of buttons. newInstance puts
 * the title, the message and a default button label in the arguments Bundle, and keeps the list of
 * button entries in a field. onCreateView reads both and calls createButton for each entry; the
 * button's layout depends on its style. If the list is null or empty, a nonblank default label
 * gives one dismissing button; otherwise the sheet has no buttons.
 */
package com.ixvetix.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.view.ButtonComponent
import kotlin.jvm.JvmStatic

class ActionSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Each entry is (label, style, click listener). It is set only by newInstance and held on the
     * instance, not in the arguments Bundle.
     */
    private var buttonData: List<Triple<String?, ActionStyle, View.OnClickListener?>>? = null

    enum class ActionStyle {
        POSITIVE, NEUTRAL, NEGATIVE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_actionsheet_dialogfragment, container, false)
        view.findViewById<TextView>(R.id.titleText).apply {
            text = arguments?.getString(TITLE)
        }
        view.findViewById<TextView>(R.id.bodyText).apply {
            text = arguments?.getString(MESSAGE)
        }
        val buttonLayout = view.findViewById<LinearLayout>(R.id.buttonLayout)
        val margin = resources.getDimensionPixelSize(R.dimen.xsmall_margin)
        // This one params object is given to every button, so each button gets the margin above
        // and below. LinearLayout does not collapse margins, so two adjacent buttons are two
        // margins apart.
        val buttonLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = margin
            bottomMargin = margin
        }

        // The local copy lets the compiler smart-cast the mutable property after the null-or-empty
        // check.
        val buttonData = buttonData
        if (!buttonData.isNullOrEmpty()) {
            for (details in buttonData) {
                buttonLayout.addView(createButton(inflater, details, buttonLayoutParams))
            }
        } else {
            // Without explicit actions, show a single neutral button that just dismisses the sheet
            val default = arguments?.getString(DEFAULT_TITLE)
            // A null or blank default label leaves the sheet with no buttons at all.
            if (!default.isNullOrBlank()) {
                val defaultData = Triple(default, ActionStyle.NEUTRAL, View.OnClickListener {
                    dismiss()
                })
                buttonLayout.addView(createButton(inflater, defaultData, buttonLayoutParams))
            }
        }
        return view
    }

    private fun createButton(
            inflater: LayoutInflater,
            details: Triple<String?, ActionStyle, View.OnClickListener?>,
            layoutParams: LinearLayout.LayoutParams): View {
        // The style only picks the layout, for example NEGATIVE inflates the critical outline
        // button. The label and listener are applied the same way for every style.
        val layoutId = when (details.second) {
            ActionStyle.POSITIVE -> R.layout.single_outline_button_view
            ActionStyle.NEUTRAL -> R.layout.single_textonly_button_view
            ActionStyle.NEGATIVE -> R.layout.single_outline_critical_button_view
        }
        // The button is inflated without a parent, so the params are set explicitly below. The
        // cast assumes each of the three layouts has a ButtonComponent root; any other root throws
        // ClassCastException.
        val button = inflater.inflate(layoutId, null) as ButtonComponent
        return button.apply {
            text = details.first
            this.layoutParams = layoutParams
            // A null listener is passed through as is, and a null label gives the button no text.
            setOnClickListener(details.third)
        }
    }

    companion object {
        @JvmStatic
        private val TITLE = "title"

        @JvmStatic
        private val MESSAGE = "message"

        @JvmStatic
        private val DEFAULT_TITLE = "default"

        /**
         * Call this before showing the sheet, because it is the only place that fills the
         * arguments and buttonData.
         */
        @JvmStatic
        fun newInstance(title: String?,
                        message: String?,
                        defaultActionTitle: String? = null,
                        actionsData: List<Triple<String?, ActionStyle, View.OnClickListener?>>? = null
        ): ActionSheetDialogFragment {
            val fragment = ActionSheetDialogFragment()
            val bundle = Bundle().apply {
                putString(TITLE, title)
                putString(MESSAGE, message)
                putString(DEFAULT_TITLE, defaultActionTitle)
            }
            fragment.arguments = bundle
            fragment.buttonData = actionsData

            return fragment
        }
    }
}
