/*
 * Builds an AppCompat alert dialog from button labels kept in the arguments Bundle and click
 * handlers kept in fields. newInstance splits each label/listener Pair: the label goes into the
 * Bundle and the listener into a field. onCreateDialog adds a button only when its label is
 * nonblank and its listener is present. A flag records whether any button was added, and that flag
 * decides whether the default button appears. onCancel and onDismiss call optional lambdas after
 * the framework handling.
 */
package com.ixvetix.common.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixvetix.common.ui.R
import kotlin.jvm.JvmStatic

class AlertDialogFragment : DialogFragment() {
    /**
     * These callbacks are assigned only in newInstance and live on the instance, not in the
     * Bundle.
     */
    private var positiveClickAction: DialogInterface.OnClickListener? = null
    private var neutralClickAction: DialogInterface.OnClickListener? = null
    private var negativeClickAction: DialogInterface.OnClickListener? = null
    private var cancelClickAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)

        val title = arguments?.getString(TITLE)
        if (!title.isNullOrBlank()) {
            builder.setTitle(title)
        }
        // The message is read with getCharSequence to match putCharSequence in newInstance, so
        // spanned text keeps its styling.
        val message = arguments?.getCharSequence(MESSAGE)
        if (!message.isNullOrBlank()) {
            builder.setMessage(message)
        }
        val positive = arguments?.getString(POSITIVE_TITLE)
        // This becomes true once any of the positive, neutral or negative buttons is added.
        var hasButtons = false
        val positiveClickPair = positiveClickAction
        // Both parts are needed. For example, positiveAction = Pair("", listener) has a blank
        // label, so the button is skipped and hasButtons stays false.
        if (!positive.isNullOrBlank() && positiveClickPair != null) {
            hasButtons = true
            builder.setPositiveButton(positive, positiveClickPair)
        }
        val neutral = arguments?.getString(NEUTRAL_TITLE)
        val neutralClickPair = neutralClickAction
        if (!neutral.isNullOrBlank() && neutralClickPair != null) {
            hasButtons = true
            builder.setNeutralButton(neutral, neutralClickPair)
        }
        val negative = arguments?.getString(NEGATIVE_TITLE)
        val negativeClickMethod = negativeClickAction
        if (!negative.isNullOrBlank() && negativeClickMethod != null) {
            hasButtons = true
            builder.setNegativeButton(negative, negativeClickMethod)
        }

        // The default button is only shown when no action button was added
        val default = arguments?.getString(DEFAULT_TITLE)
        if (!hasButtons && !default.isNullOrBlank()) {
            // The null listener means the click only closes the dialog, since AlertDialog buttons
            // dismiss it by default. This default button takes the positive slot, which is free
            // here because no positive button was added.
            builder.setPositiveButton(default, null)
        }

        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or an outside touch cancels the dialog, and a cancelled dialog is then
        // dismissed, so one close can run cancelAction and then dismissAction.
        cancelClickAction?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every close, whether by a button, a cancel or a programmatic dismiss.
        dismissAction?.invoke()
    }

    companion object {
        @JvmStatic
        private val TITLE = "title"

        @JvmStatic
        private val MESSAGE = "message"

        @JvmStatic
        private val DEFAULT_TITLE = "default"

        @JvmStatic
        private val POSITIVE_TITLE = "positive"

        @JvmStatic
        private val NEUTRAL_TITLE = "neutral"

        @JvmStatic
        private val NEGATIVE_TITLE = "negative"

        @JvmStatic
        @JvmOverloads
        fun newInstance(title: String?,
                        message: CharSequence?,
                        defaultActionTitle: String? = null,
                        positiveAction: Pair<String, DialogInterface.OnClickListener>? = null,
                        neutralAction: Pair<String, DialogInterface.OnClickListener>? = null,
                        negativeAction: Pair<String, DialogInterface.OnClickListener>? = null,
                        cancelAction: (() -> Unit)? = null,
                        dismissAction: (() -> Unit)? = null
        ): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            val bundle = Bundle().apply {
                putString(TITLE, title)
                putCharSequence(MESSAGE, message)
                putString(DEFAULT_TITLE, defaultActionTitle)
                // Only the label is stored here; a null Pair stores a null label, and
                // onCreateDialog then skips that button.
                putString(POSITIVE_TITLE, positiveAction?.first)
                putString(NEUTRAL_TITLE, neutralAction?.first)
                putString(NEGATIVE_TITLE, negativeAction?.first)
            }
            fragment.arguments = bundle
            // A listener given with a blank label is kept here but never attached.
            fragment.positiveClickAction = positiveAction?.second
            fragment.neutralClickAction = neutralAction?.second
            fragment.negativeClickAction = negativeAction?.second
            fragment.cancelClickAction = cancelAction
            fragment.dismissAction = dismissAction

            return fragment
        }
    }
}
