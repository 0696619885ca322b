package com.ixvetix.maps.ui

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.dialog.BaseSingleSelectionDialog
import com.ixvetix.common.ui.view.adapters.RadioButtonsAdapter
import com.ixvetix.core.SurveyAnswer
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

/**
 * A custom implementation of [BaseSingleSelectionDialog]
 */
class SurveySingleSelectionDialog : BaseSingleSelectionDialog<SurveyAnswer>() {

    /**
     * Companion creator method for [SurveySingleSelectionDialog]
     *
     * @param title Dialog title
     * @param isCancelable Defines if the dialog is cancelable
     * @param isVisibleCloseButton Defines if the close button is visible
     * @param mainButtonText Main button text
     * @param secondaryButtonText Secondary button text
     * @param questionsJsons List of question json
     * @param resultListener Results listener
     * @param assetId App asset id used by the string helper [DynamicResourcesUtils].
     * @param cancelListener Notifies the cancels events
     * @param mainButtonAccessibilityText Localized main button content description
     * @param secondaryButtonAccessibilityText Localized secondary button content description
     * @param closeButtonAccessibilityText Localized close button content description
     */
    companion object {
        /**
         * Lets Java call newInstance on the class, but Java callers must pass every argument
         * because defaults are not generated for them.
         */
        @JvmStatic
        fun newInstance(
            title: String?,
            isCancelable: Boolean = true,
            isVisibleCloseButton: Boolean = true,
            mainButtonText: String,
            secondaryButtonText: String?,
            questionsJsons: ArrayList<String>,
            assetId: String,
            resultListener: ((surveyAnswer: SurveyAnswer) -> Unit)?,
            cancelListener: (() -> Unit)? = null,
            mainButtonAccessibilityText: String? = null,
            secondaryButtonAccessibilityText: String? = null,
            closeButtonAccessibilityText: String? = null
        ): SurveySingleSelectionDialog {
            return SurveySingleSelectionDialog().apply {
                applyArgs(
                    title,
                    isCancelable,
                    isVisibleCloseButton,
                    mainButtonText,
                    secondaryButtonText,
                    resultListener,
                    cancelListener,
                    mainButtonAccessibilityText,
                    secondaryButtonAccessibilityText,
                    closeButtonAccessibilityText
                )

                // Set after applyArgs so these two fields are stored alongside the shared dialog
                // arguments.
                this.assetId = assetId
                this.items = questionsJsons
            }
        }
    }

    private var assetId by FragmentArgumentDelegate<String>()
    private var items by FragmentArgumentDelegate<ArrayList<String>>()
    /**
     * Gets the data from the arguments and maps the object from string jsons
     * to [SurveyAnswer].
     * @return The list of [SurveyAnswer]
     */
    override fun getAdapterItems(): List<SurveyAnswer> {
        // Every call parses the JSON strings again, so each call returns new SurveyAnswer objects.
        return items.map { SurveyAnswer.createFromJson(it) }
    }

    /**
     * Creates the [RadioButtonsAdapter]
     * @return The [RadioButtonsAdapter]
     */
    override fun createAdapter(): RadioButtonsAdapter<SurveyAnswer> {

        val adapter = object : RadioButtonsAdapter<SurveyAnswer>() {
            // Called from the adapter, so requireContext throws if the dialog is no longer
            // attached.
            override fun getRadioButtonText(item: SurveyAnswer): String {
                // A null lookup becomes an empty string, so the substitutions below still run and
                // the button shows no text.
                var text = DynamicResourcesUtils.getString(
                    requireContext(),
                    item.valueId,
                    assetId,
                    item.value) ?: ""

                // Replacements are case-sensitive and run in map order, each on the previous
                // result; "Clean {room}" with {room}→"Kitchen" becomes "Clean Kitchen".
                item.translationSubstitutions.forEach {
                    text = text.replace(it.key, it.value, ignoreCase = false)
                }

                return text
            }
        }
        return adapter

    }
}
