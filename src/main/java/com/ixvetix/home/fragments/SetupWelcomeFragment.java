/*
 * Shows one setup welcome page: a subtitle, a description, and either a still image or a video
 * inside setupResourceContainer. A new video view is built each time the page is reported visible
 * and removed when it is hidden. When playback finishes, the replay button fades in and becomes
 * clickable, and a tap fades it out and restarts the video. A visibility hint that arrives before
 * the views exist is remembered and replayed at the end of init. An accessibility announcement
 * asked for while the fragment is not resumed is held until onResume.
 */
package com.ixvetix.home.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.home.util.IRUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

public class SetupWelcomeFragment
        extends DetectWhenShownFragment
        implements CustomVideoView.VideoStatusListener {

    private CustomVideoView mVideoView;
    /**
     * Set by setUserVisibleHint while the container is still null, so init can repeat the visible
     * call once the views are bound.
     */
    private boolean mIsVideoUninitialized;
    private AlphaAnimation mFadeInAnimation;
    private AlphaAnimation mFadeOutAnimation;
    /**
     * Set when an announcement was requested while not resumed; onResume checks it and retries.
     */
    private boolean mShouldAnnounceForAccessibility = false;

    @FragmentArg
    int resId;

    @FragmentArg
    int subtitleResId;

    @FragmentArg
    int descriptionResId;

    @FragmentArg
    int welcomeScreenId;

    @FragmentArg
    int replayButtonResId;

    @FragmentArg
    boolean isImageRes;

    @ViewById
    FrameLayout setupResourceContainer;

    @ViewById
    TextView setupSubtitle;

    @ViewById
    TextView setupDescription;

    @ViewById
    LinearLayout textContainer;

    @ViewById
    ImageButton replayButton;

    @AfterViews
    void init() {
        // Returns before any view is touched, so the text, button tint, animations and any pending
        // visibility replay are all skipped.
        if (isAssetDataMissing()) {
            return;
        }
        setupSubtitle.setText(subtitleResId);
        // Append a full stop to the end for accessibility
        setupSubtitle.setContentDescription(getResources().getString(subtitleResId) + ".");
        setupDescription.setText(descriptionResId);
        setupDescription.setContentDescription(getResources().getString(descriptionResId));

        // replayButtonResId is read as a color resource, and MULTIPLY tints the button image with
        // it.
        replayButton.setColorFilter(
                getResources().getColor(replayButtonResId),
                PorterDuff.Mode.MULTIPLY);

        replayButton.setVisibility(View.INVISIBLE);

        // Both animations are built once here and reused by every replay tap and every finished
        // video.
        mFadeInAnimation = IRUtils.createAlphaAnimation(0, 1, 0, 200, true);
        mFadeOutAnimation = IRUtils.createAlphaAnimation(1, 0, 100, 200, true);

        // Replays a visible hint that came in before the views existed, now that
        // setupResourceContainer is non-null.
        if (mIsVideoUninitialized) {
            mIsVideoUninitialized = false;
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only video mode uses the replay button's fades, so a pending fade is cancelled only
        // then.
        if (!isImageRes) {
            replayButton.clearAnimation();
        }
        if (mShouldAnnounceForAccessibility) {
            announceDescForAccessibility();
        }
    }

    @Click
    public void replayButton() {
        // Clickable is turned off at once so more taps cannot restart playback during the
        // fade-out; videoFinished turns it back on.
        replayButton.setClickable(false);
        replayButton.startAnimation(mFadeOutAnimation);
        mVideoView.restart();
    }


    /**
     * Add video to frame if the page is visible, detach when page is off screen
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (setupResourceContainer != null){
            if (isImageRes) {
                // Image mode ignores the visibility flag; clearing the container first keeps
                // exactly one image however often the hint arrives.
                ImageView imageView = new ImageView(getActivity().getApplicationContext());
                imageView.setImageResource(resId);
                setupResourceContainer.removeAllViews();
                setupResourceContainer.addView(imageView);
            } else {
                if (isVisibleToUser) {
                    //add to the container if visible otherwise remove.
                    mVideoView = new CustomVideoView(getActivity());
                    mVideoView.setSource(resId);
                    mVideoView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    setupResourceContainer.addView(mVideoView);
                    // The listener is set before start so the Finished status reaches
                    // onVideoStatusChanged.
                    mVideoView.setVideoStatusListener(this);
                    mVideoView.start();
                } else {
                    // Cancels a running fade so the button's animation does not carry on while the
                    // page is off screen.
                    replayButton.clearAnimation();

                    setupResourceContainer.removeAllViews();
                    mVideoView = null;
                }
            }
        } else {
            //View has not been initialized yet, keep track
            mIsVideoUninitialized = isVisibleToUser;
        }
    }

    @Override public void onFragmentShown() {}

    @Override
    public void onVideoStatusChanged(CustomVideoView.VideoStatus status) {
        if (status == CustomVideoView.VideoStatus.Finished) {
            videoFinished();
        }
    }

    @Override
    public void onVideoError(int what, int extra) {

    }

    /**
     * Undoes what replayButton did: the button fades in and becomes tappable again.
     */
    private void videoFinished() {
        replayButton.startAnimation(mFadeInAnimation);
        replayButton.setClickable(true);
    }

    public synchronized void announceDescForAccessibility() {
        // Before onResume, or with no activity, the request is only recorded; onResume calls this
        // method again.
        if (!this.isResumed() || getActivity() == null) {
            mShouldAnnounceForAccessibility = true;
            return;
        }

        AccessibilityManager accessibilityManager = (AccessibilityManager)getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            // The announcement carries the subtitle text followed by the description text as one
            // event.
            event.getText().add(setupSubtitle.getText());
            event.getText().add(setupDescription.getText());
            accessibilityManager.sendAccessibilityEvent(event);
        }

        // The flag is cleared even when accessibility is off, so a later onResume does not retry.
        mShouldAnnounceForAccessibility = false;

    }
}
