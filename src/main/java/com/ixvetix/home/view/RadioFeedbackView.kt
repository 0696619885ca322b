/*
 * Builds a radio question view. The factory fills the base class fields and calls build(), which
 * sets the question text, hides the free text input and adds one radio button per answer in the
 * question's order. A click makes that button's answer the selection through selectAnswer, which
 * also tells the callback. getResponses turns the latest selection into at most one response item.
 */
package com.ixvetix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ixvetix.common.ui.view.CustomRadioButton
import com.ixvetix.core.SurveyAnswerItem
import com.ixvetix.core.SurveyQuestion
import com.ixvetix.core.SurveyResponseItem
import com.ixvetix.core.SurveyResponseStatus
import com.ixvetix.home.databinding.LayoutRadioFeedbackBinding
import com.ixvetix.home.databinding.SingleRadioFeedbackViewBinding

/**
 * A "radio" question: one radio button per answer; picking one replaces the earlier pick.
 */
class RadioFeedbackView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FeedbackView(context, attrs, defStyleAttr) {

    private val binding = LayoutRadioFeedbackBinding.inflate(LayoutInflater.from(context), feedbackViewContainer, true)
    /**
     * The single question layout is placed inside the outer layout's questionsView, which itself
     * sits in the base view's container.
     */
    private val questionBinding = SingleRadioFeedbackViewBinding.inflate(LayoutInflater.from(context), binding.questionsView, true)
    private var selectedItem: SurveyAnswerItem? = null

    fun build() {
        questionBinding.feedbackQuestion.text = getQuestionText(mSurveyQuestion)
        questionBinding.inputOption.visibility = View.GONE
        val group = questionBinding.optionGroup
        // Clearing the group first means a second build() call replaces the buttons instead of
        // adding a second set.
        group.removeAllViews()
        mSurveyQuestion.answers.forEach { answer ->
            group.addView(CustomRadioButton(context).apply {
                // Buttons made in code have no id of their own, so each gets a fresh one that
                // differs from its siblings'.
                id = View.generateViewId()
                text = answer.value
                // Each click listener captures its own answer, so no index lookup is needed.
                setOnClickListener { selectedItem = selectAnswer(answer) }
            })
        }
    }

    override fun getResponses(): List<SurveyResponseItem> = responsesFor(listOfNotNull(selectedItem))

    override fun onFeedbackStatus(responseStatus: SurveyResponseStatus?) {
    }

    companion object {
        @JvmStatic
        fun build(context: Context?, surveyQuestion: SurveyQuestion?, surveyId: String?, eventId: String?,
            assetId: String?, callBack: OnFeedbackInteractionCallBack?): RadioFeedbackView {
            val feedbackView = RadioFeedbackView(context)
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
