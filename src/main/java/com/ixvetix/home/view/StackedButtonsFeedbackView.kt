/*
 * Builds a question view of stacked buttons. The factory fills the base class fields and the
 * question type, then calls build(), which sets the question text and adds one full-width button
 * per answer. With the type "image", each button is an image button showing the bitmap looked up
 * by the answer's value id, with the answer's text as its content description. Any other type,
 * null included, gives a text button. A click makes that answer the selection through selectAnswer
 * and marks it in the container; getResponses turns the latest selection into at most one response
 * item.
 */
package com.ixvetix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.SurveyAnswerItem
import com.ixvetix.core.SurveyQuestion
import com.ixvetix.core.SurveyResponseItem
import com.ixvetix.core.SurveyResponseStatus
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.databinding.LayoutStackedButtonsFeedbackBinding

/**
 * An "image" or "button" question: one button per answer, stacked; an "image" button shows the
 * image named by the answer's value id.
 */
class StackedButtonsFeedbackView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FeedbackView(context, attrs, defStyleAttr) {

    private val binding = LayoutStackedButtonsFeedbackBinding.inflate(LayoutInflater.from(context), feedbackViewContainer, true)
    private var questionType: String? = null
    private var selectedItem: SurveyAnswerItem? = null

    fun build() {
        binding.questionText.text = getQuestionText(mSurveyQuestion)
        // Clearing first keeps each child's position equal to its answer's index, which the click
        // handler relies on.
        binding.stackedButtonsContainer.removeAllViews()
        mSurveyQuestion.answers.forEachIndexed { index, answer ->
            val button: View = if (questionType == TYPE_IMAGE) {
                ImageButton(context).apply {
                    setImageBitmap(DynamicResourcesUtils.getImage(context, answer.valueId))
                    contentDescription = answer.value
                }
            } else {
                ButtonComponent(context).apply { text = answer.value }
            }
            // Each button spans the container's width and takes its own height.
            button.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            button.setOnClickListener {
                selectedItem = selectAnswer(answer)
                // The chosen answer stays as it is, the others fade (as the sentiment faces do).
                for (i in 0 until binding.stackedButtonsContainer.childCount) {
                    // index is the button's position in answer order, which is also its child
                    // index. Example: with three answers and the second tapped, children 0 and 2
                    // get alpha 0.5, and child 1 keeps 1.0 and is selected.
                    binding.stackedButtonsContainer.getChildAt(i).isSelected = i == index
                    binding.stackedButtonsContainer.getChildAt(i).alpha = if (i == index) 1.0f else UNSELECTED_OPACITY
                }
            }
            binding.stackedButtonsContainer.addView(button)
        }
    }

    override fun getResponses(): List<SurveyResponseItem> = responsesFor(listOfNotNull(selectedItem))

    override fun onFeedbackStatus(responseStatus: SurveyResponseStatus?) {
    }

    companion object {
        private const val TYPE_IMAGE = "image"
        private const val UNSELECTED_OPACITY = 0.5f

        @JvmStatic
        fun build(context: Context?, surveyQuestion: SurveyQuestion?, surveyId: String?, eventId: String?,
            assetId: String?, questionType: String?, callBack: OnFeedbackInteractionCallBack?): StackedButtonsFeedbackView {
            val feedbackView = StackedButtonsFeedbackView(context)
            feedbackView.mSurveyQuestion = surveyQuestion
            feedbackView.mSurveyId = surveyId
            feedbackView.mEventId = eventId
            feedbackView.mAssetId = assetId
            // questionType is set before build(), which reads it to choose the button kind.
            feedbackView.questionType = questionType
            feedbackView.mInteractionCallback = callBack
            feedbackView.build()
            return feedbackView
        }
    }
}
