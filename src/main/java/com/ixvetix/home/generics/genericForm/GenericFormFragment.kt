/*
 * Shows a form described by a GenericFormViewModel, which is keyed by type name, use-case type and
 * scope id. The fragment obtains the model in onViewCreated, observes it only between onResume and
 * onPause, and draws each state it reports. In a "Ready" state the rows of the first section
 * become content blocks, with an optional text input and footer buttons. Row, text-input, footer,
 * dialog and back actions go back to the model, always with section index 0. Completion results
 * for this scope go to CommonUIComponentRegistry, which builds the next component and starts it.
 */
package com.ixvetix.home.generics.genericForm

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.descriptors.ButtonComponentDescriptor
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.AnimatedToast
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.textinput.TextInputDescriptor
import com.ixvetix.common.ui.view.textinput.TextInputListener
import com.ixvetix.common.ui.view.textinput.TextInputValidator
import com.ixvetix.core.ButtonType
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GenericForm
import com.ixvetix.core.GenericFormViewModel
import com.ixvetix.core.GenericFormViewState
import com.ixvetix.core.ResourceType
import com.ixvetix.core.RowWidgetType
import com.ixvetix.core.ToastDuration
import com.ixvetix.core.UIComponent
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.contentblock.ContentBlockFragment
import com.ixvetix.home.extensions.imageResource
import com.ixvetix.home.extensions.toContentBlockData

/**
 * useExistingViewModel selects between attaching to a model the factory already holds under the
 * same key and replacing it with a fresh one. When true, it also hides "ShowDialog" alerts and
 * leaves the model alive in onDestroyView.
 */
open class GenericFormFragment(
    val useExistingViewModel: Boolean = false
) : ContentBlockFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            assetIds: ArrayList<String>,
            useCaseType: String,
            scopeId: String,
            screenTitle: String,
        ): GenericFormFragment {
            // The factory always uses the constructor default, so useExistingViewModel is false
            // and each new view creates its own model.
            val fragment =
                GenericFormFragment().apply {
                    this.assetIds = assetIds
                    this.scopeId = scopeId
                    this.useCaseType = useCaseType
                    this.pageTitle = 0
                }

            return fragment
        }
    }

    /**
     * These values are delegated to FragmentArgumentDelegate. createViewModel and onDestroyView do
     * nothing with the factory unless both useCaseType and scopeId are non-empty.
     */
    protected var assetIds: ArrayList<String> by FragmentArgumentDelegate()
    protected var useCaseType: String by FragmentArgumentDelegate()
    protected var scopeId: String  by FragmentArgumentDelegate()
    /**
     * Null before onViewCreated and after onDestroyView. Every use goes through ?., so UI events
     * that arrive while it is null are dropped without error.
     */
    protected var genericFormViewModel: GenericFormViewModel? = null
    /**
     * Per-instance flag that limits toolbar accessibility focus to the first "Ready" state, even
     * though the form is re-rendered on every later one.
     */
    private var isReadyConfigurationCompletedOnce = false

    /**
     * For SingleSelection rows, only a true value is forwarded. Every other row type forwards both
     * true and false. index is the row position inside the first section.
     */
    open fun onRowSelectionChanged(index: Int, rowId: String, rowType: RowWidgetType, selectionValue: Boolean) {
        when (rowType) {
            RowWidgetType.SingleSelection -> if (selectionValue) genericFormViewModel?.rowSelected(0, index)
            else -> genericFormViewModel?.rowSelected(0, index)
        }

    }

    /**
     * If "component-type" or "payload" is missing from the result payload, an empty string is
     * passed to the registry.
     */
    open fun handleCompletion(completionResult: CoreViewModelCompletionResult) {
        val componentType = completionResult.payload().stringValue("component-type", "")
        val componentPayload = completionResult.payload().stringValue("payload", "")
        CommonUIComponentRegistry.getInstance()
            .createComponent(assetIds, componentType, componentPayload)
            .start(requireActivity())
    }

    open fun setFormTitle(data: GenericForm) {
        // The title changes only when the form has one and formatting yields a non-null string;
        // otherwise the current title stays.
        data.title?.formatString(requireContext())?.let {
            setTitle(it)
        }
    }

    open fun setFormHeaderImage(data: GenericForm) {
        data.headerImage?.let {
            // Only ResourceType.Image adds a header view, full width with wrapped height and
            // centred. Every other resource type is ignored.
            when (it.type) {
                ResourceType.Image -> {
                    val context = requireContext()
                    this.addHeaderView(
                            ImageView(context).apply {
                                setImageResource(context.imageResource(it))
                                adjustViewBounds = true
                                layoutParams = FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                ).apply {
                                    gravity = Gravity.CENTER
                                }
                            }
                    )
                }
                else -> Unit
            }
        }
    }

    open fun renderForm(container: ViewGroup, data: GenericForm) {
        // One content block is built per row of the first section, so that section must exist and
        // other sections are not drawn. Each handler captures its own row index, and the text
        // input, if any, is placed at position 0.
        showContentBlocks(
            ContentBlockListData(
                contentBlocks = Array(data.sections.first().rows.size) { row ->
                    data.sections.first().rows[row].toContentBlockData(
                        requireContext(),
                        container,
                        object : ContentBlockActionHandler {
                            override fun onBlockClickAction() {
                                super.onBlockClickAction()
                                // A tap on a block reports (section 0, row).
                                genericFormViewModel?.rowSelected(0, row)
                            }

                            override fun onSelectionIndexChanged(index: Int) {
                                super.onSelectionIndexChanged(index)
                                // For picker-style rows the model receives the section, the row
                                // and the chosen option index, e.g. (0, 2, 1) when the second
                                // option of the third row is picked.
                                genericFormViewModel?.singleSelectionChanged(
                                    0,
                                    row,
                                    index,
                                )
                            }

                            override fun onSelectionValueChanged(value: Boolean) {
                                super.onSelectionValueChanged(value)
                                // The shouldRefreshFormOnAction hook decides whether a toggle
                                // reaches onRowSelectionChanged. It returns true by default, so
                                // subclasses override it to stop specific rows.
                                if (shouldRefreshFormOnAction(
                                        rowId = data.sections.first().rows[row].uid,
                                        rowType = data.sections.first().rows[row].widgetType,
                                        selectionValue = value
                                    )
                                )
                                    onRowSelectionChanged(
                                        index = row,
                                        rowId = data.sections.first().rows[row].uid,
                                        rowType = data.sections.first().rows[row].widgetType,
                                        selectionValue = value
                                    )
                            }
                        }
                    )
                },
                textInput = buildTextInputDescriptorIfNecessary(data)?.let { Pair(0, it) }
            ).apply {
                showTopDivider = true
            }
        )
        // Runs after the content blocks, so footer buttons reflect the same form state.
        showFooterIfNecessary(data)
    }

    protected fun getTextInputIfNecessary(
        data: GenericForm,
        listSize: Int): Pair<Int, TextInputDescriptor>? {
        val descriptor = buildTextInputDescriptorIfNecessary(data)
        // Places the input just past a list of listSize entries. For example, listSize 3 gives
        // Pair(4, descriptor). The result is null when the form has no TextInput row.
        return descriptor?.let { Pair(listSize + 1, descriptor) }
    }
    /**
     * Hook for subclasses to send extra data with a footer press; by default footerButtonPressed
     * receives null.
     */
    open fun getFooterActionPayload(buttonId: Int): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated fragment passes the string saved under the model's type name. A new one
        // starts with "DEFAULT_VIEW_STATE".
        val genericFormState = savedInstanceState?.getString(GenericFormViewModel.getTypeName()) ?: "DEFAULT_VIEW_STATE"
        createViewModel(genericFormState)
    }

    private fun createViewModel(defaultViewState: String) {
        // If either key is empty, no model is made and no exception is thrown. The fragment then
        // never renders form states.
        if (useCaseType.isNotEmpty() && scopeId.isNotEmpty()) {
            genericFormViewModel = if (useExistingViewModel) {
                viewModelFactory.getGenericViewModel(
                    GenericFormViewModel.getTypeName(), useCaseType, scopeId
                ) as? GenericFormViewModel
            } else {
                // Destroying first means createGenericViewModel cannot give back an older instance
                // left under the same key.
                viewModelFactory.destroyGenericViewModel(
                    GenericFormViewModel.getTypeName(), useCaseType, scopeId
                )
                viewModelFactory.createGenericViewModel(
                    GenericFormViewModel.getTypeName(),
                    useCaseType,
                    scopeId,
                    assetIds,
                    defaultViewState,
                    genericFormViewModelCompletionCallback,
                ) as? GenericFormViewModel
            }
            // The as? casts turn a factory result of the wrong type into null, and that null leads
            // to the exception below. The cast of mComponent, by contrast, throws if it is not a
            // UIComponent.
            genericFormViewModel?.setComponentEventDelegate(
                mComponent as UIComponent, mComponentEventDelegate
            )
            if (genericFormViewModel == null) {
                throw IllegalArgumentException("Cannot create GenericFormViewModel")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Observing starts again on every resume and the delegate is attached again. load() then
        // asks the model to publish state, which reaches handleViewState through the callback.
        genericFormViewModel?.apply {
            this.registerObserver(genericFormViewModelCallback)
            this.setComponentEventDelegate(
                mComponent as UIComponent, mComponentEventDelegate
            )
            this.load()
        }
    }

    override fun onPause() {
        super.onPause()
        genericFormViewModel?.apply {
            // Unregistering here stops state callbacks from reaching a paused fragment, so
            // rendering happens only while resumed.
            this.unregisterObserver(genericFormViewModelCallback)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is cleared before the factory destroys the model, so pending UI actions
        // become no-ops.
        genericFormViewModel = null
        if (useCaseType.isNotEmpty() && scopeId.isNotEmpty() && !useExistingViewModel) {
            viewModelFactory.destroyGenericViewModel(
                GenericFormViewModel.getTypeName(), useCaseType, scopeId
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // Back counts as handled only when an event delegate exists; in that case "BACK_PRESSED"
        // is sent with an empty payload.
        mComponentEventDelegate?.onEvent(mComponent as UIComponent, "BACK_PRESSED", "")
        return mComponentEventDelegate != null
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        // Only these two event names are forwarded, to different model methods. Every other event
        // is ignored.
        if (didReceiveEvent == "ALERT_DIALOG_RESPONSE") {
            genericFormViewModel?.alertDialogResponse(didReceiveEvent, eventPayload)
        } else if (didReceiveEvent == "OPTION_MENU_ITEM_SELECTED_RESPONSE") {
            genericFormViewModel?.handleCoordinatorEvent(didReceiveEvent, eventPayload)
        }
    }

    private fun showFooterIfNecessary(data: GenericForm) {
        // No footer is shown when the form has no buttons. Each button's enabled and clickable
        // flags both come from isDisabled.
        if (data.footer.buttons.size > 0) {
            showFooter(
                ArrayList(
                    data.footer.buttons.map { buttonDescriptor ->
                        ButtonComponentDescriptor(
                            title = buttonDescriptor.title,
                            style =  when (buttonDescriptor.type) {
                                // The style mapping is Primary to Primary and Secondary to
                                // Secondary; any other type gets Tertiary.
                                ButtonType.Primary -> R.style.ButtonComponentStyle_Primary
                                ButtonType.Secondary -> R.style.ButtonComponentStyle_Secondary
                                else -> R.style.ButtonComponentStyle_Tertiary
                            },
                            isButtonEnabled = !buttonDescriptor.isDisabled,
                            isButtonClickable = !buttonDescriptor.isDisabled,
                            onClickAction = {
                                genericFormViewModel?.footerButtonPressed(buttonDescriptor.uuid, getFooterActionPayload(buttonDescriptor.uuid))
                            }
                        )
                    }
                )
            )
        }
    }
    /**
     * Scans every row of the first section. Returns null unless at least one row is a TextInput,
     * and in that case an empty validator list still yields a descriptor.
     */
    private fun buildTextInputDescriptorIfNecessary(data: GenericForm): TextInputDescriptor? {
        var currentValue = ""
        var validators: ArrayList<TextInputValidator>? = null
        var maxInputLength: Int? = null
        data.sections.first().rows.forEach {
            if (it.widgetType == RowWidgetType.TextInput) {
                // The list is recreated for each TextInput row, so only the last such row's
                // validators survive.
                validators = ArrayList()
                // If a TextInput row has no descriptor or value, the value taken from an earlier
                // row is kept.
                currentValue = it.textInputDescriptor?.value  ?: currentValue
                it.textInputDescriptor?.validators?.forEach { v ->
                    if (v.maxLength != null) {
                        maxInputLength = v.maxLength?.toInt()
                        maxInputLength?.let {
                            validators?.add(TextInputValidator.buildMaxSizeValidator(it, v.message))
                        }

                    } else if (v.minLength != null) {
                        v.minLength?.let {
                            validators?.add(TextInputValidator.buildMinSizeValidator(it.toInt()))
                        }
                    } else
                        validators?.add(
                            TextInputValidator.buildDefaultValidator(v.message) {}
                        )
                }
            }
        }
        return validators?.let { listOfValidators ->
            TextInputDescriptor(
                validators = listOfValidators,
                value = currentValue,
                listener = object : TextInputListener {
                    // Only the done action reports text, always with indices (0, 0); typing alone
                    // does not reach the model.
                    override fun onDoneActionClicked(value: String) {
                        genericFormViewModel?.textInputChanged(0, 0, value)
                    }
                },
                maxLength = maxInputLength
            )
        }
    }

    /**
     * Hook for subclasses; the default true lets every selection toggle through.
     */
    open fun shouldRefreshFormOnAction(rowId: String, rowType: RowWidgetType, selectionValue: Boolean): Boolean = true



    private val genericFormViewModelCallback =
        object : CoreViewModelCallback() {
            override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
                // A null identifier also returns here, because scopeId is a non-null String. The
                // state is read from the model, not taken from the callback.
                if (changeId?.scopeId != scopeId) return
                (this@GenericFormFragment.genericFormViewModel?.currentState())?.let {
                    this@GenericFormFragment.handleViewState(it)
                }
            }
        }

    private fun handleViewState(formViewState: GenericFormViewState) {
        // The progress bar shows while activityIndicator is set. Title and header are applied on
        // every state, whatever the configuration.
        loadingProgressBar.visibleOrGone(formViewState.activityIndicator != null)
        setFormTitle(formViewState.form)
        setFormHeaderImage(formViewState.form)

        // "ShowDialog" shows the model's alert and sends the button choice back to it, but only
        // when useExistingViewModel is false. "Ready" renders the form. Any other value only
        // updates the progress bar, title and header.
        when (formViewState.configuration) {
            "ShowDialog" -> if (!useExistingViewModel) formViewState.alertDialog?.let { dialog ->
                showAlertDialog(
                    viewState = dialog,
                    positiveButtonPressed = { genericFormViewModel?.alertDialogPositiveButtonPressed() },
                    negativeButtonPressed = { genericFormViewModel?.alertDialogNegativeButtonPressed() }
                )
            }
            "Ready" -> {
                renderForm(contentContainer, formViewState.form)
                // Show toast if necessary.
                formViewState.toastDescriptor?.let { descriptor ->
                    val duration: Long? = when (descriptor.duration) {
                        // Short lasts 2000 ms and Long 3500 ms. UntilDismissed passes a null
                        // duration, so the toast stays until the dismiss callback runs.
                        ToastDuration.Short -> {
                            2000L
                        }
                        ToastDuration.Long -> {
                            3500L
                        }
                        ToastDuration.UntilDismissed -> {
                            null
                        }
                    }
                    AnimatedToast.makeToast(
                        context = requireContext(),
                        parentView = rootContainer,
                        message = descriptor.message.formatString(requireContext()),
                        durationMills = duration) { AnimatedToast.dismissActiveToast()}
                }


                // Any operations that should only happen once on a ready configuration e.g. setting accessibility focus.

                if(!isReadyConfigurationCompletedOnce){
                    // The flag is set before focusing, so any later Ready states skip this block.
                    isReadyConfigurationCompletedOnce = true
                    setAccessibilityFocusForToolbar()
                }
            }
        }
    }

    private val genericFormViewModelCompletionCallback =
        object : CoreViewModelCompletionCallback() {
            override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
                // A completion is handled only if it has this fragment's scope id and assetIds is
                // non-empty; otherwise it is ignored.
                if (completionResult?.scopeId == scopeId) {
                    if (assetIds.isNotEmpty()) {
                        this@GenericFormFragment.handleCompletion(completionResult)
                    }
                }
            }
        }
}
