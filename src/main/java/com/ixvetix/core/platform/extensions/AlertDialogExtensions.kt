/*
 * Builds an AlertDialogFragment from an AlertDialogViewState. It resolves the title and message
 * text, can make web links in the message clickable, wraps the optional callbacks as click
 * listeners, and pairs each listener with a button label looked up through DynamicResourcesUtils.
 */
package com.ixvetix.core.platform.extensions

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.util.Linkify

import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

/**
 * A null action still yields a listener, and clicking it then does nothing.
 */
fun createAction(action: (() -> Unit)?) =
    DialogInterface.OnClickListener { _, _ -> action?.invoke() }


@JvmOverloads
fun AlertDialogFragment.Companion.newInstance(
    context: Context,
    viewState: AlertDialogViewState,
    defaultActionTitle: String? = null,
    positiveActionListener: (() -> Unit)? = null,
    neutralActionListener: (() -> Unit)? = null,
    negativeActionListener: (() -> Unit)? = null,
    cancelAction: (() -> Unit)? = null,
    dismissAction: (() -> Unit)? = null,
    showLinksClickable: Boolean = false,
): AlertDialogFragment {
    // Literal text in the view state takes priority over a localized descriptor, and if both are
    // null the value stays null.
    val title = viewState.titleText ?: viewState.title?.formatString(context)
    val message = viewState.messageText ?: viewState.message?.formatString(context)
    val clickableMessage = if (showLinksClickable) {
        // Linkify needs a Spannable, so the message is first wrapped in a SpannableString.
        message?.let { SpannableString.valueOf(it) }?.also { Linkify.addLinks(it, Linkify.WEB_URLS) }
    } else {
        message
    }

    val positiveAction = createAction(positiveActionListener)
    val negativeAction = createAction(negativeActionListener)
    val neutralAction = createAction(neutralActionListener)

    // A button is passed only when its label resolves to non-null text; otherwise that action pair
    // is null even if a listener was given.
    val alertDialogFragment = newInstance(
        title = title,
        message = clickableMessage,
        defaultActionTitle = defaultActionTitle,
        positiveAction = DynamicResourcesUtils.getString(context, viewState.positiveActionText)
            ?.let { it to positiveAction },
        neutralAction = DynamicResourcesUtils.getString(context, viewState.neutralActionText)
            ?.let { it to neutralAction },
        negativeAction = DynamicResourcesUtils.getString(context, viewState.negativeActionText)
            ?.let { it to negativeAction },
        cancelAction = cancelAction,
        dismissAction = dismissAction
    )
    alertDialogFragment.isCancelable = viewState.isCancelable

    return alertDialogFragment
}
