package com.ixvetix.home.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.WebViewActivity;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Parent of all fragments that are an "info screen," most commonly with a video (or image/views if needed) at the top,
 * followed by a bold header, followed by a bulleted list of why the user should do a certain action, and a text
 * element that alerts the user where to do that action at.
 */
public class InfoscreenFragment extends IRobotBaseLegacyFragment implements CustomVideoView.VideoStatusListener
{
    private final String TAG = LogUtils.generateLogTagName(getClass().getSimpleName());

    boolean loopBack = false;

    int resId; // Can be either video or image depending on isImageRes

    boolean isImageRes; // Whether or not the resource given in resId is an image or a video

    ArrayList<String> infoText = null; // Each text element in array will be converted into a bulleted string

    String additionalInfo = null; // Text that will appear below the list of reasons at the top

    String infoSectionTitle = null; // Optional section title shown when not empty

    int replayButtonResId = R.color.primary;

    String subheaderTitle = null;

    boolean useBulletedList = true; // Whether individual infoText elements are formatted in bulleted list

    boolean isValidNetwork; //Determines whether to check the connection and help url based on certain flows

    int subheaderTitleStyleRes;

    int genericTextStyleRes;

    CustomTextView additionalInfoText;
    TextView mSubheaderTitle;
    CustomTextView sectionTitle;
    CustomTextView troubleShootingTipsText;
    FrameLayout setupResourceContainer;
    ImageButton replayButton;
    CustomTextView genericText;
    LinearLayout actionButtonContainers; //Holds action buttons added through attachActionButton

    String mHelpUrl = null;
    boolean addSubheaderTitleTopMargin; //Margin above the subheader
    boolean addSubheaderTitleBottomMargin; //Margin below the subheader
    boolean isOnlyText; //Hides the image/video container

    private CustomVideoView mVideoView;
    private AlphaAnimation mFadeInAnimation;
    private AlphaAnimation mFadeOutAnimation;
    private AlertDialog mAlertDialog;

    /**
     * @param subheaderTitle:   Single line to be centered below the video
     * @param resId:            Can be either video or image depending on isImageRes
     * @param isImageRes:       Whether or not the resource given in resId is an image or a video
     * @param infoText:         Each text element in array will be converted into a bulleted string
     * @param additionalInfo:   Text that will appear below the list of reasons at the top
     */
    public static InfoscreenFragment newInstance(String subheaderTitle, int resId, boolean isImageRes,
            ArrayList<String> infoText, String additionalInfo)
    {
        // Besides the given values, this applies the heavy body style and both subheader margins.
        return new InfoscreenFragment_.FragmentBuilder_()
                .subheaderTitle(subheaderTitle)
                .subheaderTitleStyleRes(R.style.TextStyle_Body_Heavy)
                .addSubheaderTitleBottomMargin(true)
                .addSubheaderTitleTopMargin(true)
                .resId(resId)
                .isImageRes(isImageRes)
                .infoText(infoText)
                .additionalInfo(additionalInfo)
                .build();
    }

    void init() {
        // Returns before touching any view when isAssetDataMissing reports true, so no part of the
        // layout is configured.
        if(isAssetDataMissing()){
            return;
        }

        toggleTroubleShootingTipsText();
        // The section title stays hidden unless infoSectionTitle is non-null and non-empty.
        sectionTitle.setVisibility(View.GONE);

        if (infoSectionTitle != null && !infoSectionTitle.isEmpty()) {
            sectionTitle.setVisibility(View.VISIBLE);
            sectionTitle.setText(infoSectionTitle);
        }

        updateInfoText();

        // A style resource of 0 means no override; the layout's own appearance stays.
        if (genericTextStyleRes != 0) {
            genericText.setTextAppearance(getContext(), genericTextStyleRes);
        }

        if (PlatformUtils.isValidString(subheaderTitle)) {
            if (subheaderTitleStyleRes != 0) {
                mSubheaderTitle.setTextAppearance(getContext(), subheaderTitleStyleRes);
            }

            mSubheaderTitle.setVisibility(View.VISIBLE);
            mSubheaderTitle.setText(subheaderTitle);

            int pixelMargin = getResources().getDimensionPixelSize(R.dimen.xsmall_margin);
            // The cast requires the subheader's parent to be a LinearLayout; any other parent
            // throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSubheaderTitle.getLayoutParams();

            if (addSubheaderTitleBottomMargin) {
                layoutParams.bottomMargin = pixelMargin;
            }

            if (addSubheaderTitleTopMargin) {
                layoutParams.topMargin = pixelMargin;
            }

            mSubheaderTitle.setLayoutParams(layoutParams);
        }
        else {
            // INVISIBLE rather than GONE, so the empty subheader still keeps its space in the
            // layout.
            mSubheaderTitle.setVisibility(View.INVISIBLE);
        }

        // isOnlyText takes precedence over isImageRes; neither image nor video is created then.
        if (isOnlyText) {
            setupResourceContainer.setVisibility(View.GONE);
        }
        else if ( isImageRes ){
            ImageView image = new ImageView(getActivity().getApplicationContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageResource(resId);
            setupResourceContainer.addView(image);
        } else {
            mVideoView = new CustomVideoView(getActivity());
            mVideoView.setSource(resId);
            mVideoView.setLooping(loopBack);
            mVideoView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    mVideoView.getScaledVideoHeight()));
            setupResourceContainer.addView(mVideoView);
            // The video is added after the replay button, so the button is raised again to stay
            // above it.
            replayButton.bringToFront();
            // The listener is set before start so that the Finished status reaches
            // onVideoStatusChanged.
            mVideoView.setVideoStatusListener(this);
            mVideoView.start();
        }

        // Only null hides the text; an empty string still shows an empty, visible view.
        if ( additionalInfo != null ) {
            additionalInfoText.setVisibility(View.VISIBLE);
            additionalInfoText.setText(additionalInfo);
        }
        else {
            additionalInfoText.setVisibility(View.GONE);
        }

        // MULTIPLY tints the button with replayButtonResId, which must name a color resource.
        replayButton.setColorFilter(getResources().getColor(replayButtonResId), PorterDuff.Mode.MULTIPLY);
        // Hidden until the video reports Finished.
        replayButton.setVisibility(View.INVISIBLE);
        mFadeInAnimation = IRUtils.createAlphaAnimation( 0, 1, 0, 200, true);
        mFadeOutAnimation = IRUtils.createAlphaAnimation( 1, 0, 100, 200, true);
    }

    protected void updateInfoText() {
        if (infoText == null) {
            // Only a null list hides the text; an empty list is still passed on to be formatted.
            genericText.setVisibility(View.INVISIBLE);
        } else {
            // The map stays empty, so no part of the text is highlighted.
            HashMap<Integer, Map<Integer, Integer>> highlightedStrings = new HashMap<Integer, Map<Integer, Integer>>();
            genericText.setText(IRUtils.getSpannableText(genericText, infoText, highlightedStrings, useBulletedList));
        }
    }

    public void replayButton() {
        // Clicks stay off until onVideoStatusChanged sees Finished, so repeated taps do not
        // restart the video again.
        replayButton.setClickable(false);
        replayButton.startAnimation(mFadeOutAnimation);
        mVideoView.restart();
    }

    public void troubleShootingTipsText() {
        // The connectivity check applies only when isValidNetwork is set; otherwise the URL opens
        // regardless.
        if(isValidNetwork && !IRUtils.isDeviceConnectedToAnyNetwork()){
            showConnectionErrorDialog();
            return;
        }

        // A null help URL makes the tap do nothing.
        if (mHelpUrl != null) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", mHelpUrl);
            startActivity(intent);
        }
    }

    protected void toggleTroubleShootingTipsText(){
        // Guards against calls made while the fragment is not attached, is being removed, or has
        // no bound view.
        if (isAdded() && !isRemoving() && troubleShootingTipsText != null) {
            troubleShootingTipsText.setVisibility(
                    (mHelpUrl != null && isValidNetwork) ? View.VISIBLE : View.GONE);
        }
    }

    private void showConnectionErrorDialog(){
        // The dialog is built once and shown again on later taps.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.no_internet_detected_try_again)
                    .setPositiveButton( R.string.ok, null)
                    .show();
        }
        else {
            mAlertDialog.show();
        }
    }

    public void attachActionButton(ButtonComponent button){
        if(actionButtonContainers != null) {
            actionButtonContainers.setVisibility(View.VISIBLE);
            actionButtonContainers.addView(button);
        }
    }

    @Override
    public void onResume(){
        // An offline dialog that is still showing is dismissed on return when a network is now
        // reachable.
        if (mAlertDialog != null && mAlertDialog.isShowing()){
            if (IRUtils.isDeviceConnectedToAnyNetwork()) {
                mAlertDialog.dismiss();
            }
        }
        super.onResume();
    }

    @Override
    public void onVideoError(int what, int extra) {}

    @Override
    public void onVideoStatusChanged(CustomVideoView.VideoStatus videoStatus) {
        // Other statuses are ignored; a video error leaves the replay button hidden.
        if (videoStatus == CustomVideoView.VideoStatus.Finished) {
            replayButton.bringToFront();
            replayButton.setVisibility(View.VISIBLE);
            replayButton.startAnimation(mFadeInAnimation);
            replayButton.setClickable(true);
        }
    }

    /**
     * Unlike setHelpUrl, this refreshes the tips link visibility immediately.
     */
    public void updateHelpUrl(String newHelpUrl){
        mHelpUrl = newHelpUrl;
        toggleTroubleShootingTipsText();
    }

    /**
     * Only stores the URL; visibility changes at the next init or updateHelpUrl.
     */
    public void setHelpUrl(String helpUrl) {
        mHelpUrl = helpUrl;
    }
}
