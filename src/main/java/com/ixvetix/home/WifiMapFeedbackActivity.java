/*
 * Collects three star ratings about a Wi-Fi map, asking whether it was accurate, helpful and of
 * interest. Each question sits in a reused layout item whose question text and low and high end
 * labels are filled by initFeedbackItem. One shared listener re-checks all three bars on any
 * change and enables the submit button only when each bar is above zero. Submitting shows a
 * thank-you toast and closes the screen.
 */
package com.ixvetix.home;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetix.common.ui.view.ButtonComponent;

public class WifiMapFeedbackActivity extends BaseFragmentActivity {

    private RatingBar accurateRatingBar;
    private RatingBar helpfulRatingBar;
    private RatingBar interestRatingBar;

    LinearLayout accurateFeedbackItem;
    LinearLayout helpfulFeedbackItem;
    LinearLayout interestFeedbackItem;
    ButtonComponent btnSubmit;

    protected void init() {
        // Returns before any view is touched when the asset data is missing.
        if (isAssetDataMissing()) {
            return;
        }

        setHeaderTitle(R.string.feedback_title);

        initFeedbackItem(accurateFeedbackItem, R.string.wifi_map_feedback_question_accurate,
                R.string.not_accurate, R.string.very_accurate);
        initFeedbackItem(helpfulFeedbackItem, R.string.wifi_map_feedback_question_helpful,
                R.string.not_helpful, R.string.very_helpful);
        initFeedbackItem(interestFeedbackItem, R.string.wifi_map_feedback_question_interest,
                R.string.not_interested, R.string.very_interested);

        // Each lookup is scoped to its own item, so the shared ratingBar id still gives three
        // separate bars.
        accurateRatingBar = (RatingBar) accurateFeedbackItem.findViewById(R.id.ratingBar);
        accurateRatingBar.setOnRatingBarChangeListener(listener);

        helpfulRatingBar = (RatingBar) helpfulFeedbackItem.findViewById(R.id.ratingBar);
        helpfulRatingBar.setOnRatingBarChangeListener(listener);

        interestRatingBar = (RatingBar) interestFeedbackItem.findViewById(R.id.ratingBar);
        interestRatingBar.setOnRatingBarChangeListener(listener);
    }

    final RatingBar.OnRatingBarChangeListener listener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Ignores which bar changed and reads all three. For example, ratings of 3, 0 and 5
            // leave submit disabled until the middle bar gets a value.
            boolean isEnabled = accurateRatingBar.getRating() > 0f &&
                    helpfulRatingBar.getRating() > 0f &&
                    interestRatingBar.getRating() > 0f;
            btnSubmit.setEnabled(isEnabled);
        }
    };


    private void initFeedbackItem(LinearLayout feedbackItem, int questionTextResId,
                                  int lowRatingTextRes,
                                  int highRatingTextRes) {
        ((TextView) feedbackItem.findViewById(R.id.questionText)).setText(questionTextResId);
        ((TextView) feedbackItem.findViewById(R.id.lowRatingText)).setText(lowRatingTextRes);
        ((TextView) feedbackItem.findViewById(R.id.highRatingText)).setText(highRatingTextRes);
    }

    protected void submitFeedback() {
        Toast.makeText(this, R.string.thanks_for_feedback, Toast.LENGTH_SHORT).show();
        finish();
    }
}
