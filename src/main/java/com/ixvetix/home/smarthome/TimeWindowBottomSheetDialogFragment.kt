/*
 * Shows a bottom sheet with a start-time row, an end-time row and save and cancel buttons.
 * newInstance puts every text into the arguments Bundle and keeps the four click listeners in
 * fields. onViewCreated then finds the views, reads the texts back and wires each row and button
 * to its listener. After that the caller can rewrite a row's time with updateStartTime or
 * updateEndTime. The header close button and the back key both replay a cancel click, so every way
 * out of the sheet runs the cancel listener and then dismisses.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.platform.base.BaseBottomSheetDialogFragment
import com.ixvetix.home.R

class TimeWindowBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    private lateinit var timeWindowDescription: CustomTextView
    /**
     * Found on first access through view, so it must first be read while the view exists; if view
     * is null, the cast of null to a non-null ConstraintLayout throws.
     */
    private val mHeaderContainer: ConstraintLayout by lazy {
        view?.findViewById<ConstraintLayout>(R.id.cl_header_container) as ConstraintLayout
    }
    private lateinit var startTimeRowComponent: SelectableRowComponent
    private lateinit var startTimeListener: View.OnClickListener
    private lateinit var endTimeRowComponent: SelectableRowComponent
    private lateinit var endTimeListener: View.OnClickListener
    private lateinit var saveButton: ButtonComponent
    private lateinit var saveButtonListener: View.OnClickListener
    private lateinit var cancelButton: ButtonComponent
    private lateinit var cancelButtonListener: View.OnClickListener

    override fun getHeaderContainer(): ConstraintLayout = mHeaderContainer

    /**
     * Replaying the click runs the cancel listener and then dismiss through initButton's wrapper.
     * It needs cancelButton, which is only set once onViewCreated has passed its guard.
     */
    override fun getCloseButtonClickListener(): () -> Unit = {
        cancelButton.callOnClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_time_window, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet that the system recreated has lost its caller's listeners, which no Bundle
        // keeps: it closes, and its caller shows a new one for the next time-window state.
        if (!::startTimeListener.isInitialized) {
            dismiss()
            return
        }
        // These lateinit views are set only after the guard, so on the early-dismiss path none of
        // them exists and nothing may touch them.
        timeWindowDescription = view.findViewById(R.id.timeWindowDescription)
        startTimeRowComponent = view.findViewById(R.id.startTimeRowComponent)
        endTimeRowComponent = view.findViewById(R.id.endTimeRowComponent)
        saveButton = view.findViewById(R.id.saveButton)
        cancelButton = view.findViewById(R.id.cancelButton)

        // A missing Bundle or key becomes an empty string, so each view still gets a text instead
        // of null.
        val headingTitleText = arguments?.getString(ARG_HEADING_TITLE_TEXT) ?: ""
        val descriptionText = arguments?.getString(ARG_DESCRIPTION_TEXT) ?: ""
        val startTimeHeadingText = arguments?.getString(ARG_START_TIME_HEADING_TEXT) ?: ""
        val startTimeBodyText = arguments?.getString(ARG_START_TIME_BODY_TEXT) ?: ""
        val endTimeHeadingText = arguments?.getString(ARG_END_TIME_HEADING_TEXT) ?: ""
        val endTimeBodyText = arguments?.getString(ARG_END_TIME_BODY_TEXT) ?: ""
        val saveButtonText = arguments?.getString(ARG_SAVE_BUTTON_TEXT) ?: ""
        val cancelButtonText = arguments?.getString(ARG_CANCEL_BUTTON_TEXT) ?: ""

        // The heading text is also used as the title's spoken content description.
        updateTitle(title = headingTitleText, titleContentDescription = headingTitleText)

        timeWindowDescription.setText(descriptionText)

        initListItem(
            listItem = startTimeRowComponent,
            headingText = startTimeHeadingText,
            bodyText = startTimeBodyText,
            listener = startTimeListener,
        )
        initListItem(
            listItem = endTimeRowComponent,
            headingText = endTimeHeadingText,
            bodyText = endTimeBodyText,
            listener = endTimeListener,
        )
        initButton(button = saveButton, buttonText = saveButtonText, listener = saveButtonListener)
        initButton(button = cancelButton, buttonText = cancelButtonText, listener = cancelButtonListener)
    }

    /**
     * Valid only after onViewCreated has bound the rows; an earlier call throws
     * UninitializedPropertyAccessException. It goes through the same helper as the first fill, so
     * the spoken label follows the new time.
     */
    fun updateStartTime(startTimeText: String) {
        updateTimeAndAccessibility(startTimeRowComponent, startTimeText)
    }

    fun updateEndTime(endTimeText: String) {
        updateTimeAndAccessibility(endTimeRowComponent, endTimeText)
    }

    /**
     * A row tap calls the listener directly without dismissing, so the sheet stays open while the
     * caller picks a time and then pushes it back with updateStartTime or updateEndTime. The
     * returned row is not used by either caller here.
     */
    private fun initListItem(
        listItem: SelectableRowComponent,
        headingText: String,
        bodyText: String,
        listener: View.OnClickListener,
    ): SelectableRowComponent {
        listItem.setHeadingText(headingText)
        listItem.setHeadingTextStyle(R.style.TextStyle_Meta_Light)
        updateTimeAndAccessibility(listItem, bodyText)
        listItem.setBodyTextStyle(R.style.TextStyle_Body_Heavy_Dark)
        listItem.setOnClickListener(listener)
        listItem.setEndImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward))
        return listItem
    }

    private fun initButton(
        button: ButtonComponent,
        buttonText: String,
        listener: View.OnClickListener,
    ): ButtonComponent {
        button.setText(buttonText)
        // The caller's listener runs first, while the sheet is still showing, and dismiss follows.
        // This holds for both save and cancel.
        button.setOnClickListener {
            listener.onClick(it)
            dismiss()
        }
        return button
    }

    /**
     * Returning true consumes the back press. It is handled like a cancel tap, so the cancel
     * listener runs before the sheet closes.
     */
    override fun onBackPressed(): Boolean {
        cancelButton.callOnClick()
        return true
    }

    /**
     * Shared by the first fill and by later updates. The visible text is paired with a spoken
     * label built from accessibility_title_button with the same time, so for a time "08:00" both
     * carry "08:00". The change-time hint is set again on every call.
     */
    private fun updateTimeAndAccessibility(
        rowComponent: SelectableRowComponent,
        text: String,
    ) {
        rowComponent.setBodyText(
            text,
            getString(R.string.accessibility_title_button, text),
        )
        rowComponent.setAccessibilityHint(getString(R.string.accessibility_hint_change_time_android))
    }

    /**
     * The keys are private, so only newInstance writes these arguments and only onViewCreated
     * reads them.
     */
    companion object {
        private const val ARG_HEADING_TITLE_TEXT = "heading_title_text"
        private const val ARG_DESCRIPTION_TEXT = "description_text"
        private const val ARG_START_TIME_HEADING_TEXT = "start_time_heading_text"
        private const val ARG_START_TIME_BODY_TEXT = "start_time_body_text"
        private const val ARG_END_TIME_HEADING_TEXT = "end_time_heading_text"
        private const val ARG_END_TIME_BODY_TEXT = "end_time_body_text"
        private const val ARG_SAVE_BUTTON_TEXT = "save_button_text"
        private const val ARG_CANCEL_BUTTON_TEXT = "cancel_button_text"

        /**
         * Each Pair gives a button's label as first and its click listener as second. Each
         * TimeWindowListItem gives a row's heading, its initial time text and its tap listener.
         */
        @JvmStatic
        fun newInstance(
            headerTitleText: String,
            descriptionText: String,
            startTimeItem: TimeWindowListItem,
            endTimeItem: TimeWindowListItem,
            saveAction: Pair<String, View.OnClickListener>,
            cancelAction: Pair<String, View.OnClickListener>,
        ): TimeWindowBottomSheetDialogFragment =
            TimeWindowBottomSheetDialogFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(ARG_HEADING_TITLE_TEXT, headerTitleText)
                        putString(ARG_DESCRIPTION_TEXT, descriptionText)
                        putString(ARG_START_TIME_HEADING_TEXT, startTimeItem.headingText)
                        putString(ARG_START_TIME_BODY_TEXT, startTimeItem.bodyText)
                        putString(ARG_END_TIME_HEADING_TEXT, endTimeItem.headingText)
                        putString(ARG_END_TIME_BODY_TEXT, endTimeItem.bodyText)
                        putString(ARG_SAVE_BUTTON_TEXT, saveAction.first)
                        putString(ARG_CANCEL_BUTTON_TEXT, cancelAction.first)
                    }
                // Listeners live in fields rather than in the arguments Bundle, so only an
                // instance built here has them. onViewCreated reads all four; a sheet that the
                // system recreated without them closes itself there.
                this.startTimeListener = startTimeItem.listener
                this.endTimeListener = endTimeItem.listener
                this.saveButtonListener = saveAction.second
                this.cancelButtonListener = cancelAction.second
            }
    }
}
