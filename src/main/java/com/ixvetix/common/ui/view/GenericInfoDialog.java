/*
 * Shows a dialog with a headline, body text, up to two buttons, a cancel button and an optional
 * image or video. newInstance packs the texts, flags and content resource id into the arguments
 * bundle and keeps the three click listeners in fields. onViewCreated reads both back, hides empty
 * texts, wires the listeners and builds an ImageView or a CustomVideoView inside the resource
 * container. Because the dialog registers itself as the video status listener, a Finished status
 * fades in a replay button, and that button restarts the video. onStart then sizes the window to
 * full width with wrapped height.
 */
package com.ixvetix.common.ui.view;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvetix.common.ui.R;

/**
 * allows input values for:
 *  headline text
 *  body text
 *  primary button text/listener
 *  secondary button text/listener
 *  content imageResourceID/listener (auto loops)
 */
public class GenericInfoDialog extends DialogFragment implements CustomVideoView.VideoStatusListener {

    /**
     * Marks that no content was given; when the stored id equals this value, the resource
     * container is hidden instead of filled.
     */
    public static final int NO_RESOURCE_ID = -1;

    /**
     * Each key is written by newInstance and read back in onViewCreated, so both sides must agree
     * on the same constant.
     */
    public static final String HEADLINE_TEXT_KEY = "headline";
    public static final String BODY_TEXT_KEY = "body";
    public static final String PRIMARY_BUTTON_TEXT_KEY = "primary_text";
    public static final String SECONDARY_BUTTON_TEXT_KEY = "secondary_text";
    public static final String CANCELABLE_ARG_KEY = "cancelable";
    public static final String IS_IMAGE_RESOURCE_KEY = "isImageRes";
    public static final String LOOP_VIDEO_KEY = "loop_video";
    public static final String CONTENT_RESOURCE_ID_KEY = "contentResourceId";

    // views
    private TextView mHeadlineText;
    private TextView mBodyText;
    private ButtonComponent mPrimaryButton;
    private ButtonComponent mSecondaryButton;
    private ImageButton mCancelButton;
    private ImageButton mReplayButton;
    private FrameLayout mResouceContainer;

    // variables
    private CustomVideoView mVideoView;
    /**
     * Loaded from the arguments in onViewCreated and used there as an image resource or as the
     * video source.
     */
    private int mContentResourceId = NO_RESOURCE_ID;
    private boolean mIsCancelable;
    /**
     * Chooses between building an ImageView and building a CustomVideoView for the content.
     */
    private boolean mIsImageRes;
    /**
     * Handed to setLooping on the video view; it has no effect when the content is an image.
     */
    boolean mLoopBack;

    /**
     * Loaded at the end of onViewCreated; the replay button fades out on click and fades back in
     * when a video reports Finished.
     */
    private Animation mFadeInAnimation, mFadeOutAnimation;

    /**
     * minimum set of required inputs, video content loops
     *
     * @return dialog with all of the staged input content
     */
    public static GenericInfoDialog newInstance(String headlineText, String bodyText, String primaryButtonText,
                                         String secondaryButtonText, int videoResourceId, boolean isCancelable,
                                         boolean isImage,
                                         GenericInfoDialog.OnClickListener primaryButtonListener,
                                         GenericInfoDialog.OnClickListener secondaryButtonListener,
                                         GenericInfoDialog.OnClickListener cancelButtonListener) {

        // Fills in loopBack as true, so videos from this overload repeat.
        return newInstance(headlineText, bodyText, primaryButtonText, secondaryButtonText, videoResourceId,
                isCancelable, isImage, true, primaryButtonListener, secondaryButtonListener, cancelButtonListener);
    }

    /**
     * required inputs
     * @param loopBack will repeat video content on loop
     * @return custom dialog
     */
    public static GenericInfoDialog newInstance(String headlineText, String bodyText, String primaryButtonText,
                                                String secondaryButtonText, int videoResourceId, boolean isCancelable,
                                                boolean isImage, boolean loopBack,
                                                GenericInfoDialog.OnClickListener primaryButtonListener,
                                                GenericInfoDialog.OnClickListener secondaryButtonListener,
                                                GenericInfoDialog.OnClickListener cancelButtonListener) {

        // Texts, flags and the resource id go into the arguments bundle, where onViewCreated reads
        // them.
        GenericInfoDialog dialog = new GenericInfoDialog();
        Bundle args = new Bundle();

        args.putString(HEADLINE_TEXT_KEY, headlineText);
        args.putString(BODY_TEXT_KEY, bodyText);
        args.putString(PRIMARY_BUTTON_TEXT_KEY, primaryButtonText);
        args.putString(SECONDARY_BUTTON_TEXT_KEY, secondaryButtonText);
        args.putBoolean(CANCELABLE_ARG_KEY, isCancelable);
        args.putBoolean(IS_IMAGE_RESOURCE_KEY, isImage);
        args.putBoolean(LOOP_VIDEO_KEY, loopBack);
        args.putInt(CONTENT_RESOURCE_ID_KEY, videoResourceId);

        dialog.setArguments(args);
        // The listeners are set as plain fields on the new instance rather than placed in the
        // bundle.
        dialog.setPrimaryButtonListener(primaryButtonListener);
        dialog.setSecondaryButtonClickListener(secondaryButtonListener);
        dialog.setCancelButtonClickListener(cancelButtonListener);

        return dialog;
    }

    /**
     * Read only in onViewCreated, so they must be set before the view is created; a null listener
     * leaves its button with no click handler from this class.
     */
    GenericInfoDialog.OnClickListener mPrimaryButtonClickListener, mSecondaryButtonClickListener, mCancelButtonClickListener;

    void setPrimaryButtonListener(GenericInfoDialog.OnClickListener listener) {
        mPrimaryButtonClickListener = listener;
    }

    void setSecondaryButtonClickListener(GenericInfoDialog.OnClickListener listener) {
        mSecondaryButtonClickListener = listener;
    }

    void setCancelButtonClickListener(GenericInfoDialog.OnClickListener listener) {
        mCancelButtonClickListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs on every start, so the window always spans the full screen width while its
            // height follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_custom_generic, container, false);
        // Clears the window's default background and title bar; requestFeature has to come before
        // the dialog's content is added, which is why it runs while the view is created.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCancelButton = view.findViewById(R.id.cancelButton);
        // Both overlay buttons are raised in their parent's drawing order; the replay button stays
        // invisible until a video finishes.
        mCancelButton.bringToFront();
        mReplayButton = view.findViewById(R.id.replayButton);
        mReplayButton.bringToFront();
        // MULTIPLY tints the replay icon with the primary color.
        mReplayButton.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
        mReplayButton.setVisibility(View.INVISIBLE);
        mReplayButton.setOnClickListener(v -> replayButton());
        mResouceContainer = view.findViewById(R.id.resourceContainer);

        mPrimaryButton = view.findViewById(R.id.primaryButton);
        mSecondaryButton = view.findViewById(R.id.secondaryButton);
        mHeadlineText = view.findViewById(R.id.headlineText);
        mBodyText = view.findViewById(R.id.bodyText);

        // Missing text keys fall back to "", which setTextOrHideView hides; missing flags default
        // to not an image, looping and cancelable.
        String headline = getArguments().getString(HEADLINE_TEXT_KEY, "");
        String body = getArguments().getString(BODY_TEXT_KEY, "");
        String primaryButtonText = getArguments().getString(PRIMARY_BUTTON_TEXT_KEY, "");
        String secondaryButtonText = getArguments().getString(SECONDARY_BUTTON_TEXT_KEY, "");
        mIsImageRes = getArguments().getBoolean(IS_IMAGE_RESOURCE_KEY, false);
        mLoopBack = getArguments().getBoolean(LOOP_VIDEO_KEY, true);
        mIsCancelable = getArguments().getBoolean(CANCELABLE_ARG_KEY, true);
        mContentResourceId = getArguments().getInt(CONTENT_RESOURCE_ID_KEY, NO_RESOURCE_ID);

        setTextOrHideView(mHeadlineText, headline);
        setTextOrHideView(mBodyText, body);
        // ButtonComponent is accepted here as a TextView, so its label follows the same
        // hide-when-empty rule.
        setTextOrHideView(mPrimaryButton, primaryButtonText);
        setTextOrHideView(mSecondaryButton, secondaryButtonText);

        if (mPrimaryButtonClickListener != null) {
            // The listener receives this dialog instance rather than the clicked view.
            mPrimaryButton.setOnClickListener(v -> mPrimaryButtonClickListener.onClick(this));
        }
        if (mSecondaryButtonClickListener != null) {
            mSecondaryButton.setOnClickListener(v -> mSecondaryButtonClickListener.onClick(this));
        }

        // Three cases: cancelable with a listener runs the listener, cancelable without one
        // cancels the dialog, and not cancelable hides the cancel button.
        if (mIsCancelable && mCancelButtonClickListener != null) {
            mCancelButton.setOnClickListener(v -> mCancelButtonClickListener.onClick(this));
        } else if (mIsCancelable) {
            mCancelButton.setOnClickListener(v -> getDialog().cancel());
        } else {
            mCancelButton.setVisibility(View.GONE);
        }

        if (mContentResourceId != NO_RESOURCE_ID) {
            // show the content as an image or as a video
            if (mIsImageRes) {
                // An image never reports playback status, so the replay button is removed from the
                // layout entirely.
                mReplayButton.setVisibility(View.GONE);
                ImageView image = new ImageView(getActivity().getApplicationContext());
                image.setImageResource(mContentResourceId);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mResouceContainer.addView(image);
            } else {
                // The video gets its source and looping flag, a height from getScaledVideoHeight
                // at full width, and this dialog as status listener, then starts playing at once.
                mVideoView = new CustomVideoView(getActivity());
                mVideoView.setSource(mContentResourceId);
                mVideoView.setLooping(mLoopBack);
                mVideoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mVideoView.getScaledVideoHeight()));
                mVideoView.setVideoStatusListener(this);
                mResouceContainer.addView(mVideoView);
                mVideoView.start();
            }
        } else {
            // With no content id the container is GONE, so it takes no space.
            mResouceContainer.setVisibility(View.GONE);
        }

        mFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_200ms);
        mFadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_200ms);
    }

    /**
     * Null or empty text hides the view; otherwise the text is set and visibility is left as it
     * was.
     */
    void setTextOrHideView(TextView view, String text) {
        if (text == null || text.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    /**
     * Clicks are disabled during the fade-out and turned back on by the Finished callback, so one
     * press yields one restart.
     */
    public void replayButton() {
        if (mReplayButton != null) {
            mReplayButton.setClickable(false);
            mReplayButton.startAnimation(mFadeOutAnimation);
            mVideoView.restart();
        }
    }

    @Override
    public void onVideoStatusChanged(CustomVideoView.VideoStatus videoStatus) {
        // Only the Finished status is handled; any other status changes nothing.
        if (videoStatus == CustomVideoView.VideoStatus.Finished) {
            if (mReplayButton != null) {
                mReplayButton.bringToFront();
                mReplayButton.setVisibility(View.VISIBLE);
                mReplayButton.startAnimation(mFadeInAnimation);
                mReplayButton.setClickable(true);
            }
        }
    }

    @Override
    public void onVideoError(int what, int extra) {}

    /**
     * Callback for the dialog's buttons; it receives the dialog so the handler can act on it.
     */
    public interface OnClickListener {
        void onClick(GenericInfoDialog dialog);
    }
}
