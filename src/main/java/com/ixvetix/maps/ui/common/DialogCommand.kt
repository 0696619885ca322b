package com.ixvetix.maps.ui.common

import android.view.View
import com.ixvetix.common.ui.view.GenericInfoDialog

/**
 * Describes a dialog and how to display it.
 */
sealed class DialogCommand {
    /**
     * Displays an alert dialog with given properties.
     *
     * @param title A string for title section.
     * @param titleArgs List of arguments passed into title (format) string.
     * @param message A string for message section.
     * @param isCancelable Determine if the dialog can be canceled.
     * @param messageArgs List of arguments passed into message (format) string.
     * @param positiveActionText A string for a positive button action text.
     * @param positiveAction Action to run when positive button is clicked.
     * @param negativeActionText A string for a negative (secondary) button action text.
     * @param negativeAction Action to run when negative (secondary) button is clicked.
     */
    data class ShowAlertDialog(
        val title: String? = null,
        val titleArgs: List<Any> = emptyList(),
        val message: String? = null,
        val isCancelable: Boolean = true,
        val messageArgs: List<Any> = emptyList(),
        val positiveActionText: String? = null,
        val positiveAction: (() -> Unit)? = null,
        val negativeActionText: String? = null,
        val negativeAction: (() -> Unit)? = null
    ) : DialogCommand()

    /**
     * Only ShowGenericInfoDialog carries a presentation mode; ShowAlertDialog has no such
     * property. A constant added here reaches generic info dialogs alone, and whatever renders
     * them has to handle it. The enum sits inside the sealed class but is not a DialogCommand
     * subtype, so an exhaustive when over DialogCommand never sees it.
     */
    enum class PresentationMode {
        /**
         * Modal is the default for ShowGenericInfoDialog.presentationMode. Every caller that omits
         * that argument gets this mode, so changing the default moves all of those dialogs at
         * once. FullScreen is used only where a caller passes it explicitly.
         */
        Modal,
        FullScreen
    }

    /**
     * Displays a generic info dialog.
     *
     * @property headlineText Text displayed under the dialog image.
     * @property headlineTextArgs Arguments passed into headlineText (format) string.
     * @property bodyText Content text to provide guidance in the dialog.
     * @property bodyTextArgs Arguments passed into bodyText (format) string.
     * @property contentResourceId Vector or raster resource id for a dialog main image.
     * @property contentResourceImageKey Key of the image for the dialog content.
     * @property isCancelable Determine if the dialog is canceled when touched outside the window's bounds.
     * @property isImageRes Determine if image is a raster image or a vector image.
     * @property loopBack Determine if infinite loop used for the content (like vector animation).
     * @property primaryActionText Primary button action text string.
     * @property primaryAction Primary button action callback.
     * @property secondaryActionText Secondary button action text string.
     * @property secondaryAction Secondary button action callback.
     * @property cancelAction Callback run when the dialog is canceled.
     * @property presentationMode Desired presentation mode for the dialog.
     */
    data class ShowGenericInfoDialog(
        val headlineText: String = "",
        val headlineTextArgs: List<Any> = emptyList(),
        val bodyText: String = "",
        val bodyTextArgs: List<Any> = emptyList(),
        val contentResourceId: Int = View.NO_ID,
        val contentResourceImageKey: String? = null,
        val isCancelable: Boolean = true,
        val isImageRes: Boolean = false,
        val loopBack: Boolean = true,
        val primaryActionText: String = "",
        val primaryAction: ((GenericInfoDialog) -> Unit)? = null,
        val secondaryActionText: String = "",
        val secondaryAction: ((GenericInfoDialog) -> Unit)? = null,
        val cancelAction: ((GenericInfoDialog) -> Unit)? = null,
        val presentationMode: PresentationMode = PresentationMode.Modal,
    ) : DialogCommand()
}
