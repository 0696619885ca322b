/*
 * Turns DialogCommand values into visible UI for a fragment. handleDialogCommand sends each
 * command type to its handler. Each handler first resolves its title, body and button labels
 * through DynamicResourcesUtils. It then either builds an AlertDialog or creates a
 * GenericInfoDialog, which is shown modally or pushed as a full-screen fragment. Resolving the
 * labels calls requireContext, so the handlers must run while the fragment is attached.
 */
package com.ixvetix.maps.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.view.GenericInfoDialog
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.common.DialogCommand

/**
 * True while the fragment is neither detached nor in the middle of being removed.
 */
fun Fragment.isAlive(): Boolean = !isDetached && !isRemoving

fun Fragment.handleDialogCommand(command: DialogCommand) {
    when (command) {
        is DialogCommand.ShowAlertDialog -> {
            handleShowAlertDialogCommand(command)
        }

        is DialogCommand.ShowGenericInfoDialog -> {
            handleShowGenericInfoDialogCommand(command)
        }
    }
}

/**
 * Formatted strings take their argument lists spread as varargs, while button labels are plain
 * lookups with no arguments.
 */
fun Fragment.handleShowAlertDialogCommand(command: DialogCommand.ShowAlertDialog) {
    val title = DynamicResourcesUtils.getFormattedString(
        requireContext(),
        command.title,
        *command.titleArgs.toTypedArray(),
    )
    val message = DynamicResourcesUtils.getFormattedString(
        requireContext(),
        command.message,
        *command.messageArgs.toTypedArray(),
    )
    val positive = DynamicResourcesUtils.getString(
        requireContext(),
        command.positiveActionText,
    )
    val negative = DynamicResourcesUtils.getString(
        requireContext(),
        command.negativeActionText,
    )
    // Each button runs its optional action and the dialog then closes, so a null action only
    // closes it.
    context?.also {
        AlertDialog.Builder(it)
            .setTitle(title)
            .setCancelable(command.isCancelable)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ ->
                command.positiveAction?.invoke()
            }
            .setNegativeButton(negative) { _, _ ->
                command.negativeAction?.invoke()
            }
            .show()
    }
}

fun Fragment.handleShowGenericInfoDialogCommand(command: DialogCommand.ShowGenericInfoDialog) {
    val headline = DynamicResourcesUtils.getFormattedString(
        requireContext(),
        command.headlineText,
        *command.headlineTextArgs.toTypedArray(),
    )
    val body = DynamicResourcesUtils.getFormattedString(
        requireContext(),
        command.bodyText,
        *command.bodyTextArgs.toTypedArray(),
    )
    val primaryActionText = DynamicResourcesUtils.getString(
        requireContext(),
        command.primaryActionText,
    )
    val secondaryActionText = DynamicResourcesUtils.getString(
        requireContext(),
        command.secondaryActionText,
    )
    // Throws if the fragment has no fragment manager, so the rest of the method never sees null.
    val fragmentManager = fragmentManager ?: requireNotNull(fragmentManager)
    // An image key, when present, is looked up by name; with no key (or a null lookup) the fixed
    // contentResourceId is used.
    val resourceId = command.contentResourceImageKey?.let {
        DynamicResourcesUtils.getImageResource(requireContext(), it)
    } ?: command.contentResourceId

    val genericInfoDialog = GenericInfoDialog.newInstance(
        headline,
        body,
        primaryActionText,
        secondaryActionText,
        resourceId,
        command.isCancelable,
        command.isImageRes,
        command.loopBack,
        command.primaryAction?.let {
            GenericInfoDialog.OnClickListener { dialog -> it.invoke(dialog) }
        },
        command.secondaryAction?.let {
            GenericInfoDialog.OnClickListener { dialog -> it.invoke(dialog) }
        },
        command.cancelAction?.let {
            GenericInfoDialog.OnClickListener { dialog -> it.invoke(dialog) }
        },
    )

    when (command.presentationMode) {
        // Modal shows it as a dialog tagged info_dialog and applies the command's cancel flag to
        // the dialog fragment.
        DialogCommand.PresentationMode.Modal -> {
            genericInfoDialog.isCancelable = command.isCancelable
            genericInfoDialog.show(fragmentManager, "info_dialog")
        }

        DialogCommand.PresentationMode.FullScreen -> {
            // Full screen adds it over the activity's content root and records it on the back
            // stack so Back removes it; other modes show nothing.
            fragmentManager
                .beginTransaction()
                .add(
                    android.R.id.content,
                    genericInfoDialog,
                )
                .addToBackStack(null)
                .commit()
        }

        else -> {}
    }
}
