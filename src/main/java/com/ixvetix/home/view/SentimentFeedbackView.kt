/*
 * Presents a survey question as five image buttons, from LOW to HIGH sentiment, and reports the
 * chosen one as a survey answer. The constructor builds the buttons before any question is known.
 * The companion build then stores the question, ids and callback and calls build(), which maps the
 * question's first five answers to the sentiments by position and fills in the texts. A click
 * records the selected sentiment, sends the matching answer to the interaction callback and
 * redraws sizes, opacity and the satisfaction label. getResponses turns the same selection into a
 * response item.
 */
package com.ixvetix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SurveyAnswer
import com.ixvetix.core.SurveyAnswerItem
import com.ixvetix.core.SurveyQuestion
import com.ixvetix.core.SurveyResponseItem
import com.ixvetix.core.SurveyResponseStatus
import com.ixvetix.home.R

class SentimentFeedbackView : FeedbackView, View.OnClickListener {

    val LOG_TAG = SentimentFeedbackView::class.java.simpleName

    /**
     * Declaration order sets both the order in which buttons are added and the answer index each
     * sentiment takes in fillSurveyAnswers.
     */
    enum class Sentiment {
        LOW,
        POOR,
        NEUTRAL,
        GOOD,
        HIGH
    }

//region Constructors
    /**
     * A simple constructor to use when creating a feedback view from code.
     */
    constructor(context: Context?) : this(context, null, 0)

    override fun getResponses(): List<SurveyResponseItem>? {
        // Yields a one-item list when the selected sentiment has an answer; otherwise the inner
        // let is skipped and the function returns null. The answer item takes its answerId from
        // the question's first answer, but its value and valueId from the selected answer.
        return mutableListOf<SurveyResponseItem>().let { response ->

            val answerIdAsked = mSurveyQuestion.answers[0]
            val answer = mFeedbackAnswerMap[mSelectedSentiment]

            answer?.let {
                val answerItem: SurveyAnswerItem =
                    RegistryService.getInstance().createSurveyAnswerItem(answerIdAsked.answerId, answer.value,
                        answer.valueId)

                val responseItem: SurveyResponseItem =
                    RegistryService.getInstance().createSurveyResponseItem(mSurveyQuestion.questionId,
                        ArrayList(listOf(answerItem)))

                response.add(responseItem)
                return response
            }
        }
    }

    /**
     * A simple constructor that is called when inflating a view from XML.
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Perform inflation from XML and apply a class-specific base style from a theme attribute.
     * @param context  The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *        reference to a style resource that supplies base values for this
     *        view. May be 0 to skip the step of applying a style.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
        defStyleAttr) {

        // Only the buttons are created here; the question text and answers are filled later by
        // build().
        constructLayout(context)
    }

//endregion Constructors

    fun build() {
        fillSurveyAnswers()

        updateViewContent()
    }

    private fun constructLayout(context: Context?) {

        context?.let {

            // Inflated with a null parent, so the root's XML layout params are not applied before
            // it is added to feedbackViewContainer.
            val v = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout
                .layout_5_sentiment_feedback, null) as ViewGroup

            val sentimentContainer = v.findViewById<LinearLayout>(R.id.sentimentContainer)
            val defaultViewSize = context.dimensionPixelSize(R.dimen.notification_feedback_sentiment_default_size)

            for ((i, sentiment) in Sentiment.values().withIndex()) {
                val imageButton = ImageButton(context)
                imageButton.layoutParams = ViewGroup.LayoutParams(defaultViewSize, defaultViewSize)
                imageButton.setBackgroundResource(R.color.fully_transparent)
                imageButton.setImageResource(getSentimentImage(sentiment))
                imageButton.setOnClickListener(this)
                imageButton.scaleType = ImageView.ScaleType.FIT_XY
                imageButton.setPadding(0, 0, 0, 0)

                // Links each button back to its sentiment for onClick and updateViewContent.
                mFeedbackViewMap[sentiment] = imageButton

                sentimentContainer.addView(imageButton)
                // A zero-width spacer with weight 1 follows every button except the last, so five
                // buttons get four spacers that share the spare space equally.
                if (i != Sentiment.values().size - 1) {
                    val filler = View(context)
                    filler.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    sentimentContainer.addView(filler)
                }
            }
            feedbackViewContainer.addView(v)
        }
    }

    private fun updateViewContent() {
        val feedbackQuestion = feedbackViewContainer.findViewById<CustomTextView>(R.id.feedbackQuestion)
        feedbackQuestion.text = getQuestionText(mSurveyQuestion)

        // With no selection, every button is fully opaque at the default size. Once one is chosen,
        // it grows to the selected size while the other four fade to 0.5 and take the unselected
        // size.
        mFeedbackViewMap.forEach { (sentiment, view) ->

            val alpha =
                if (sentiment != mSelectedSentiment && mSelectedSentiment != null) UNSELECTED_OPACITY else
                    DEFAULT_OPACITY

            view.alpha = alpha

            val size = when {
                mSelectedSentiment != null -> {
                    if (mSelectedSentiment == sentiment) {
                        context.dimensionPixelSize(R.dimen.notification_feedback_sentiment_selected_size)
                    } else {
                        context.dimensionPixelSize(R.dimen.notification_feedback_sentiment_unselected_size)
                    }
                }
                else -> context.dimensionPixelSize(R.dimen.notification_feedback_sentiment_default_size)
            }

            view.layoutParams.width = size
            view.layoutParams.height = size

            // Reassigning the same params makes the view request a new layout so the changed width
            // and height take effect.
            view.layoutParams = view.layoutParams
        }

        val feedbackSatisfaction: CustomTextView =
            feedbackViewContainer.findViewById<CustomTextView>(R.id.feedbackSatisfaction)
        // The label is made invisible rather than gone when nothing is selected, so it still takes
        // up its space.
        mSelectedSentiment?.let {
            feedbackSatisfaction.visibility = View.VISIBLE

            mFeedbackAnswerMap[mSelectedSentiment]?.let { answer ->
                feedbackSatisfaction.text = answer.value
            }
        } ?: run {
            feedbackSatisfaction.visibility = View.INVISIBLE
        }

    }

    override fun onFeedbackStatus(responseStatus: SurveyResponseStatus?) {
    }

    //region View.OnClickListener
    override fun onClick(v: View?) {
        // A view that matches no button leaves the previous selection unchanged, so the callback
        // below fires again for that earlier choice if there was one.
        for ((type, view) in mFeedbackViewMap) {
            if (view == v) {
                mSelectedSentiment = type
                break
            }
        }

        // Before build() has filled the answer map, nothing is sent, but the view is still
        // redrawn.
        mFeedbackAnswerMap[mSelectedSentiment]?.let {
            val answerItem = RegistryService.getInstance().createSurveyAnswerItem(it.answerId, it.value,
                it.valueId)
            mInteractionCallback.onFeedbackSelected(mSurveyQuestion, answerItem)
        }

        updateViewContent()
    }
    //endregion

    //region Private Methods
    private fun fillSurveyAnswers() {
        val answers = mSurveyQuestion.answers
        // Reads answers[0] to answers[4]. A question with fewer than five answers throws here, and
        // answers after the fifth are ignored.
        for ((index, value) in Sentiment.values().withIndex()) {
            mFeedbackAnswerMap[value] = answers[index]
        }
    }

    private fun getSentimentImage(type: Sentiment): Int {
        return when (type) {
            Sentiment.LOW -> R.drawable.ic_feedback_emo_1
            Sentiment.POOR -> R.drawable.ic_feedback_emo_2
            Sentiment.NEUTRAL -> R.drawable.ic_feedback_emo_3
            Sentiment.GOOD -> R.drawable.ic_feedback_emo_4
            Sentiment.HIGH -> R.drawable.ic_feedback_emo_5
        }
    }

    //endregion

    //region Internal Fields
    private var mSelectedSentiment: Sentiment? = null

    /**
     * Both maps are keyed by Sentiment. The view map is filled once in the constructor, and the
     * answer map by each build() call.
     */
    private val mFeedbackViewMap = mutableMapOf<Sentiment, View>()
    private val mFeedbackAnswerMap = mutableMapOf<Sentiment, SurveyAnswer>()
    //endregion

    companion object {

        private const val DEFAULT_OPACITY = 1.0f
        private const val UNSELECTED_OPACITY = 0.5f

        // The fields must be set before build(), because fillSurveyAnswers and updateViewContent
        // read mSurveyQuestion.
        @JvmStatic
        fun build(context: Context?, surveyQuestion: SurveyQuestion?, surveyId: String?, eventId: String?,
            assetId: String?, callBack: FeedbackView.OnFeedbackInteractionCallBack?): SentimentFeedbackView {
            val feedbackView = SentimentFeedbackView(context)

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
