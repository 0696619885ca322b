/*
 * Builds a two-button question view. The factory stores the question, the ids and the callback in
 * the base class fields, then build() fills the title and button labels from the question and
 * wires up the buttons. A tap records the picked answer through selectAnswer, which also informs
 * the callback, and marks only that button as selected. getResponses later turns the last pick
 * into at most one response item.
 */
package com.ixvetix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ixvetix.core.SurveyAnswerItem
import com.ixvetix.core.SurveyQuestion
import com.ixvetix.core.SurveyResponseItem
import com.ixvetix.core.SurveyResponseStatus
import com.ixvetix.home.databinding.LayoutHelpfulFeedbackBinding

/**
 * A "thumbs_up_down" question: the first answer is the helpful button, the second the not helpful one.
 */
class HelpfulFeedbackView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FeedbackView(context, attrs, defStyleAttr) {

    /**
     * The content goes into the base view's container, so it is hidden once the base view shows
     * its submitted message.
     */
    private val binding = LayoutHelpfulFeedbackBinding.inflate(LayoutInflater.from(context), feedbackViewContainer, true)
    private var selectedItem: SurveyAnswerItem? = null

    /**
     * build() needs mSurveyQuestion set first and at least two answers; with fewer, the list
     * lookups by index throw.
     */
    fun build() {
        val answers = mSurveyQuestion.answers
        binding.feedbackTitle.text = getQuestionText(mSurveyQuestion)
        binding.helpfulAnswerText.text = answers[HELPFUL].value
        binding.notHelpfulAnswerText.text = answers[NOT_HELPFUL].value
        binding.helpfulButton.setOnClickListener { select(HELPFUL) }
        binding.notHelpfulButton.setOnClickListener { select(NOT_HELPFUL) }
    }

    private fun select(index: Int) {
        selectedItem = selectAnswer(mSurveyQuestion.answers[index])
        // Both flags are set on every tap, so a switch from one button to the other clears the
        // earlier one.
        binding.helpfulButton.isSelected = index == HELPFUL
        binding.notHelpfulButton.isSelected = index == NOT_HELPFUL
    }

    override fun getResponses(): List<SurveyResponseItem> = responsesFor(listOfNotNull(selectedItem))

    override fun onFeedbackStatus(responseStatus: SurveyResponseStatus?) {
    }

    companion object {
        private const val HELPFUL = 0
        private const val NOT_HELPFUL = 1

        @JvmStatic
        fun build(context: Context?, surveyQuestion: SurveyQuestion?, surveyId: String?, eventId: String?,
            assetId: String?, callBack: OnFeedbackInteractionCallBack?): HelpfulFeedbackView {
            val feedbackView = HelpfulFeedbackView(context)
            feedbackView.mSurveyQuestion = surveyQuestion
            feedbackView.mSurveyId = surveyId
            feedbackView.mEventId = eventId
            feedbackView.mAssetId = assetId
            feedbackView.mInteractionCallback = callBack
            feedbackView.build()
            return feedbackView
        }
    }
}
