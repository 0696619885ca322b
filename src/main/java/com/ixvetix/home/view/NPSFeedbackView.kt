/*
 * Builds a slider question view. The factory fills the base class fields and calls build(), which
 * sets the question text and gives the seek bar as many steps as the question has answers. Each
 * index the slider reports makes the answer at that index the selection, and the callback hears of
 * it through selectAnswer. getResponses turns the latest selection into at most one response item,
 * or none if no index was reported.
 */
package com.ixvetix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ixvetix.common.ui.view.DiscreteSeekBar
import com.ixvetix.core.SurveyAnswerItem
import com.ixvetix.core.SurveyQuestion
import com.ixvetix.core.SurveyResponseItem
import com.ixvetix.core.SurveyResponseStatus
import com.ixvetix.home.databinding.LayoutNpsFeedbackBinding

/**
 * A "rating_nps" question: one slider step per answer, in the answers' order.
 */
class NPSFeedbackView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FeedbackView(context, attrs, defStyleAttr) {

    private val binding = LayoutNpsFeedbackBinding.inflate(LayoutInflater.from(context), feedbackViewContainer, true)
    private var selectedItem: SurveyAnswerItem? = null

    fun build() {
        binding.feedbackQuestion.text = getQuestionText(mSurveyQuestion)
        binding.npsSeekBar.apply {
            setShowStepBubble(true)
            // The slider index is used as the answer index, so the step count must match the
            // answer count: with 11 answers, index 10 picks the last one.
            setSteps(mSurveyQuestion.answers.size)
            setOnRangeSeekBarChangeListener(object : DiscreteSeekBar.SimpleOnDiscreteSeekBarChangeListener() {
                override fun onLatestIndexSelected(index: Int) {
                    selectedItem = selectAnswer(mSurveyQuestion.answers[index])
                }
            })
        }
    }

    override fun getResponses(): List<SurveyResponseItem> = responsesFor(listOfNotNull(selectedItem))

    override fun onFeedbackStatus(responseStatus: SurveyResponseStatus?) {
    }

    companion object {
        @JvmStatic
        fun build(context: Context?, surveyQuestion: SurveyQuestion?, surveyId: String?, eventId: String?,
            assetId: String?, callBack: OnFeedbackInteractionCallBack?): NPSFeedbackView {
            // The fields are set before build(), which reads mSurveyQuestion and, through
            // getQuestionText, mAssetId.
            val feedbackView = NPSFeedbackView(context)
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
