/*
 * Shows a modal screen for choosing a time window: a description, a start-time row, an end-time
 * row, and save and cancel buttons. newInstance puts every display text into the arguments Bundle
 * and the four click listeners into fields, and onViewCreated reads both and wires them to the
 * views. Tapping a row only calls the caller's listener; the caller then writes the chosen time
 * back through updateStartTime or updateEndTime. Both buttons run their listener and then pop the
 * screen, and the back key is routed through the cancel button.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R

/**
 * Build only through newInstance. The four listeners are set there and nowhere else, and
 * onViewCreated reads them; a fragment that the system recreated without them closes itself there.
 */
class TimeWindowFragment : IRobotBaseFragment(), OnBackPressed {
    /**
     * These are held only in memory, not in the Bundle, so they are lost when the system recreates
     * the fragment; newInstance assigns all four together.
     */
    private lateinit var startTimeListener: View.OnClickListener
    private lateinit var endTimeListener: View.OnClickListener
    private lateinit var saveButtonListener: View.OnClickListener
    private lateinit var cancelButtonListener: View.OnClickListener

    /**
     * These are bound in onViewCreated, so updateStartTime and updateEndTime must not be called
     * before the view exists, or the lateinit access throws.
     */
    private lateinit var timeWindowDescription: CustomTextView
    private lateinit var startTimeRowComponent: SelectableRowComponent
    private lateinit var endTimeRowComponent: SelectableRowComponent
    private lateinit var saveButton: ButtonComponent
    private lateinit var cancelButton: ButtonComponent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_time_window, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A screen that the system recreated has lost its caller's listeners, which no Bundle
        // keeps: it closes, and its caller pushes a new one for the next time-window state.
        if (!::startTimeListener.isInitialized) {
            parentFragmentManager.popBackStack()
            return
        }

        timeWindowDescription = view.findViewById(R.id.timeWindowDescription)
        startTimeRowComponent = view.findViewById(R.id.startTimeRowComponent)
        endTimeRowComponent = view.findViewById(R.id.endTimeRowComponent)
        saveButton = view.findViewById(R.id.saveButton)
        cancelButton = view.findViewById(R.id.cancelButton)

        val arguments = arguments
        // A missing argument, or a null Bundle, falls back to an empty string rather than failing.
        val headingTitleText = arguments?.getString(ARG_HEADING_TITLE_TEXT) ?: ""
        val descriptionText = arguments?.getString(ARG_DESCRIPTION_TEXT) ?: ""
        val startTimeHeadingText = arguments?.getString(ARG_START_TIME_HEADING_TEXT) ?: ""
        val startTimeBodyText = arguments?.getString(ARG_START_TIME_BODY_TEXT) ?: ""
        val endTimeHeadingText = arguments?.getString(ARG_END_TIME_HEADING_TEXT) ?: ""
        val endTimeBodyText = arguments?.getString(ARG_END_TIME_BODY_TEXT) ?: ""
        val saveButtonText = arguments?.getString(ARG_SAVE_BUTTON_TEXT) ?: ""
        val cancelButtonText = arguments?.getString(ARG_CANCEL_BUTTON_TEXT) ?: ""

        // The heading text doubles as the content description, and both side controllers are
        // hidden; with no navigator this header update is skipped.
        getNavigator(requireActivity())?.updateModalFlowDetails(
            headingTitleText,
            startControllerVisibility = View.GONE,
            endControllerVisibility = View.GONE,
            contentDescription = headingTitleText
        )

        timeWindowDescription.text = descriptionText
        // The rows start with the body texts given to newInstance, and later updates replace them.
        initListItem(startTimeRowComponent, startTimeHeadingText, startTimeBodyText, startTimeListener)
        initListItem(endTimeRowComponent, endTimeHeadingText, endTimeBodyText, endTimeListener)
        initButton(saveButton, saveButtonText, saveButtonListener)
        initButton(cancelButton, cancelButtonText, cancelButtonListener)
    }

    /**
     * Replaces the start row's body text and refreshes its spoken label to match.
     */
    fun updateStartTime(startTimeText: String) {
        updateTimeAndAccessibility(startTimeRowComponent, startTimeText)
    }

    fun updateEndTime(endTimeText: String) {
        updateTimeAndAccessibility(endTimeRowComponent, endTimeText)
    }

    /**
     * Styles the heading and body, sets the body text with its accessibility label, attaches the
     * caller's listener and adds a forward arrow.
     */
    private fun initListItem(
        listItem: SelectableRowComponent,
        headingText: String,
        bodyText: String,
        listener: View.OnClickListener
    ): SelectableRowComponent {
        listItem.setHeadingText(headingText)
        listItem.setHeadingTextStyle(R.style.TextStyle_Meta_Light)
        updateTimeAndAccessibility(listItem, bodyText)
        listItem.setBodyTextStyle(R.style.TextStyle_Body_Heavy_Dark)
        listItem.setOnClickListener(listener)
        listItem.setEndImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward))
        return listItem
    }

    private fun initButton(button: ButtonComponent, buttonText: String, listener: View.OnClickListener): ButtonComponent {
        button.text = buttonText
        // The caller's listener runs before popScreen, so it sees this screen still shown; if the
        // listener throws, the screen is not popped.
        button.setOnClickListener { view: View ->
            listener.onClick(view)
            getNavigator(requireActivity())?.popScreen()
        }
        return button
    }

    /**
     * Back behaves like tapping cancel: the cancel listener runs, the screen pops, and returning
     * true marks the press as handled.
     */
    override fun onBackPressed(): Boolean {
        cancelButton.callOnClick()
        return true
    }

    private fun updateTimeAndAccessibility(
        rowComponent: SelectableRowComponent,
        text: String,
    ) {
        // The time text is passed as the argument of the accessibility_title_button format to
        // build the spoken label, so a body of 10:00 is announced through that format; the hint is
        // set again on each update.
        rowComponent.setBodyText(text, getString(R.string.accessibility_title_button, text))
        rowComponent.accessibilityHint = getString(R.string.accessibility_hint_change_time_android)
    }

    companion object {
        private const val ARG_HEADING_TITLE_TEXT = "heading_title_text"
        private const val ARG_DESCRIPTION_TEXT = "description_text"
        private const val ARG_START_TIME_HEADING_TEXT = "start_time_heading_text"
        private const val ARG_START_TIME_BODY_TEXT = "start_time_body_text"
        private const val ARG_END_TIME_HEADING_TEXT = "end_time_heading_text"
        private const val ARG_END_TIME_BODY_TEXT = "end_time_body_text"
        private const val ARG_SAVE_BUTTON_TEXT = "save_button_text"
        private const val ARG_CANCEL_BUTTON_TEXT = "cancel_button_text"

        @JvmStatic
        fun newInstance(
            headerTitleText: String,
            descriptionText: String,
            startTimeItem: TimeWindowListItem,
            endTimeItem: TimeWindowListItem,
            saveAction: Pair<String, View.OnClickListener>,
            cancelAction: Pair<String, View.OnClickListener>
        ): TimeWindowFragment {
            // Texts go into the Bundle, which the system keeps; listeners go into fields, which it
            // does not.
            return TimeWindowFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_HEADING_TITLE_TEXT, headerTitleText)
                    putString(ARG_DESCRIPTION_TEXT, descriptionText)
                    putString(ARG_START_TIME_HEADING_TEXT, startTimeItem.headingText)
                    putString(ARG_START_TIME_BODY_TEXT, startTimeItem.bodyText)
                    putString(ARG_END_TIME_HEADING_TEXT, endTimeItem.headingText)
                    putString(ARG_END_TIME_BODY_TEXT, endTimeItem.bodyText)
                    putString(ARG_SAVE_BUTTON_TEXT, saveAction.first)
                    putString(ARG_CANCEL_BUTTON_TEXT, cancelAction.first)
                }

                // Each Pair carries its button text first and its listener second.
                this.startTimeListener = startTimeItem.listener
                this.endTimeListener = endTimeItem.listener
                this.saveButtonListener = saveAction.second
                this.cancelButtonListener = cancelAction.second
            }
        }
    }
}
