/*
 * Connects BugReportActivity to its layout and launch extras through the AndroidAnnotations API.
 * onCreate registers this activity on its own notifier and reads the asset id, image path, default
 * feedback group and default feedback category from the intent; only then is the layout set. The
 * layout change fires onViewChanged, which binds the form views, wires the submit button and calls
 * init(). IntentBuilder_ writes those four extras under the same keys, and it can only be built
 * from a Context.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetix.core.FeedbackCategory;
import com.ixvetix.core.FeedbackGroup;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BugReportActivity_
        extends BugReportActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * These keys are shared by injectExtras_ and the builder setters, so each pair must stay
     * equal.
     */
    public static final String ASSET_ID_EXTRA = "assetId";
    public static final String IMAGE_PATH_EXTRA = "imagePath";
    public static final String DEFAULT_FEEDBACK_GROUP_EXTRA = "defaultFeedbackGroup";
    public static final String DEFAULT_FEEDBACK_CATEGORY_EXTRA = "defaultFeedbackCategory";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current while init_ registers this activity, and restores
        // the earlier notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Extras are already injected at this point, so init() sees them when onViewChanged calls
        // it.
        setContentView(R.layout.activity_bug_report);
    }

    /**
     * Runs before super.onCreate; the saved state is not read.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload notifies after setting the content, so a new layout rebinds every field and
     * runs init() again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Unchecked cast: the element type is erased, and the real check happens where the caller
     * assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Only a Context overload exists, so a fragment caller passes its activity, and results go to
     * that activity.
     */
    public static BugReportActivity_.IntentBuilder_ intent(Context context) {
        return new BugReportActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup's type is inferred from its field, so a view of the wrong class throws
        // ClassCastException at the assignment, and a missing id leaves the field null.
        textViewGuideUser = hasViews.internalFindViewById(R.id.feedback_guide_user_title);
        bugReportRobotsInvolved = hasViews.internalFindViewById(R.id.bug_report_robots_involved);
        reportDetails = hasViews.internalFindViewById(R.id.bug_report_details);
        bugReportScreenshot = hasViews.internalFindViewById(R.id.bug_report_screenshot_switch);
        robotInvolved = hasViews.internalFindViewById(R.id.robotInvolved);
        bugReportGroup = hasViews.internalFindViewById(R.id.bug_report_group);
        bugReportCategory = hasViews.internalFindViewById(R.id.bug_report_category);
        robotConnectionStatusContainer = hasViews.internalFindViewById(R.id.bug_report_connection_status_container);
        robotConnectionStatusText = hasViews.internalFindViewById(R.id.bug_report_connection_status_text);
        needHelp = hasViews.internalFindViewById(R.id.need_help);
        contactSupport = hasViews.internalFindViewById(R.id.contact_support);
        btnSubmitReport = hasViews.internalFindViewById(R.id.btnSubmitReport);
        reportNoRobot = hasViews.internalFindViewById(R.id.bug_report_no_robot_error);
        // Only the submit button is null-checked before it gets its listener, which calls
        // submitReport().
        if (btnSubmitReport != null) {
            btnSubmitReport.setOnClickListener(view -> submitReport());
        }
        // Runs after all thirteen fields are assigned.
        init();
    }

    /**
     * Each extra is copied only if its key is present, so absent keys leave the fields at their
     * current values.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras_.getString(ASSET_ID_EXTRA);
            }
            if (extras_.containsKey(IMAGE_PATH_EXTRA)) {
                imagePath = extras_.getString(IMAGE_PATH_EXTRA);
            }
            if (extras_.containsKey(DEFAULT_FEEDBACK_GROUP_EXTRA)) {
                // The stored value must be a FeedbackGroup; getSerializable returns a
                // Serializable, and the cast throws for any other type.
                defaultFeedbackGroup = (FeedbackGroup) extras_.getSerializable(DEFAULT_FEEDBACK_GROUP_EXTRA);
            }
            if (extras_.containsKey(DEFAULT_FEEDBACK_CATEGORY_EXTRA)) {
                // The same rule holds here: the value must be a FeedbackCategory, or the cast
                // throws.
                defaultFeedbackCategory = (FeedbackCategory) extras_.getSerializable(DEFAULT_FEEDBACK_CATEGORY_EXTRA);
            }
        }
    }

    /**
     * Re-reads the four extras whenever the intent is replaced, so the fields follow the newest
     * intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the launch intent from a Context only; it keeps no fragment, so results never go to a
     * fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<BugReportActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, BugReportActivity_.class);
        }

        /**
         * A request code takes effect only when the context is an Activity; from any other context
         * the screen starts without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores assetId under the key that injectExtras_ reads.
         */
        public BugReportActivity_.IntentBuilder_ assetId(String assetId) {
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

        public BugReportActivity_.IntentBuilder_ imagePath(String imagePath) {
            return super.extra(IMAGE_PATH_EXTRA, imagePath);
        }

        /**
         * Both enum-style values are stored as Serializable extras and cast back when injected.
         */
        public BugReportActivity_.IntentBuilder_ defaultFeedbackGroup(FeedbackGroup defaultFeedbackGroup) {
            return super.extra(DEFAULT_FEEDBACK_GROUP_EXTRA, defaultFeedbackGroup);
        }

        public BugReportActivity_.IntentBuilder_ defaultFeedbackCategory(FeedbackCategory defaultFeedbackCategory) {
            return super.extra(DEFAULT_FEEDBACK_CATEGORY_EXTRA, defaultFeedbackCategory);
        }
    }
}
