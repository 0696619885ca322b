/*
 * Drives two looping animations inside the robotAnimationContainer layout. robotIconGreen blinks
 * by fading out and back in. robotIcon slides across the container, turns, slides back and turns
 * again, while a trail view stretches behind it. run() builds each AnimatorSet on first use and
 * starts both; each set's end listener restarts it unless mStopRepeatingAnimation is true, which
 * endAnimation() sets before ending the sets. The views are looked up once in the constructor, so
 * the activity layout must already be inflated, and sizes are read when run() first builds the
 * motion, so the views should be measured by then.
 */
package com.ixvetix.home.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.ixvetix.home.R;

public class RobotAnimationRunnable implements Runnable {

    private static final int CLEAN_BUTTON_ALPHA_DURATION_MS = 300;
    private static final float KEYFRAME_FRACTION_START = 0.0f;
    /**
     * Keyframe fractions for each slide: the icon holds at its start until 40% of the interpolated
     * progress, moves until 84%, then holds at its end.
     */
    private static final float KEYFRAME_FRACTION_START_MOVING = 0.4f;
    private static final float KEYFRAME_FRACTION_STOP_MOVING = 0.84f;
    private static final float KEYFRAME_FRACTION_STOP = 1.0f;
    /**
     * Turn ranges: 90 to 270 degrees at the far end and -90 to 90 back home, each a half turn of
     * 180 degrees.
     */
    private static final float RIGHT_ROTATE_START_DEG = 90f;
    private static final float RIGHT_ROTATE_STOP_DEG = 270f;
    private static final float LEFT_ROTATE_START_DEG = -90f;
    private static final float LEFT_ROTATE_STOP_DEG = 90f;
    private static final float ALPHA_OPAQUE = 1.0f;
    private static final float ALPHA_TRANSPARENT = 0f;
    private static final int ROTATE_DURATION_MS = 500;
    private static final int TRANSLATE_DURATION_MS = 5000;

    private View mRobotIcon;
    private RelativeLayout mRobotIconPath;
    private View mRobotIconGreen;
    private AnimatorSet mCleanButtonFade;
    private AnimatorSet mRobotTranslateRotate;
    /**
     * Read by both sets' end listeners; true breaks the restart loop.
     */
    private boolean mStopRepeatingAnimation;
    private View mRobotIconTrail;

    public RobotAnimationRunnable(Activity activity) {
        mRobotIconPath = (RelativeLayout) activity.findViewById(R.id.robotAnimationContainer);
        mRobotIcon = mRobotIconPath.findViewById(R.id.robotIcon);
        mRobotIconGreen = mRobotIconPath.findViewById(R.id.robotIconGreen);
        mRobotIconTrail = mRobotIconPath.findViewById(R.id.robotIconTrail);
    }

    private RobotAnimationRunnable() {

    }

    /* Blink the clean button from opaque to transparent and back again, and move the robot icon
     * back and forth along its path, rotating it at each end. Both repeat until endAnimation().
     */
    @Override
    public void run() {
        // Cleared first so the end listeners loop again after an earlier endAnimation().
        mStopRepeatingAnimation = false;
        // Built once and reused, so the path width measured on the first run() applies to every
        // later run even if the layout is resized.
        if(mRobotTranslateRotate == null) {
            mRobotTranslateRotate = createTranslateRotateAnimation();
        }
        mRobotTranslateRotate.start();

        if(mCleanButtonFade == null) {
            mCleanButtonFade = createCleanButtonBlinkAnimation();
        }
        mCleanButtonFade.start();
    }

    public void endAnimation() {
        // Set before end() because end() delivers onAnimationEnd, and the listeners must already
        // see true to skip the restart.
        mStopRepeatingAnimation = true;
        if(mRobotTranslateRotate != null) {
            mRobotTranslateRotate.end();
        }
        if(mCleanButtonFade != null) {
            mCleanButtonFade.end();
        }
    }

    private AnimatorSet createTranslateRotateAnimation() {
        // Far X for the icon is the container width minus the icon width minus the end padding,
        // e.g. 1000 - 100 - 20 = 880 px.
        float endX = mRobotIconPath.getMeasuredWidth() - mRobotIcon.getMeasuredWidth() - mRobotIconPath.getPaddingEnd();
        final ObjectAnimator translateToSpotAnim = createTranslateAnimator(0, endX, RelativeLayout.ALIGN_PARENT_LEFT, mRobotIcon.getMeasuredWidth(), false);
        final ObjectAnimator rotate90Anim = createRotateAnimator(RIGHT_ROTATE_START_DEG, RIGHT_ROTATE_STOP_DEG);
        // The return trail is anchored right and its width is containerWidth - X; as X goes 880 to
        // 0 with a 1000 px container, the trail grows from 120 to 1000 px. The outbound trail uses
        // X + iconWidth, growing from 100 to 980 px.
        final ObjectAnimator translateToHomeAnim = createTranslateAnimator(endX, 0, RelativeLayout.ALIGN_PARENT_RIGHT, mRobotIconPath.getMeasuredWidth(), true);
        final ObjectAnimator rotate180Anim = createRotateAnimator(LEFT_ROTATE_START_DEG, LEFT_ROTATE_STOP_DEG);
        // During each turn the trail fades out over the same 500 ms as the rotation.
        final ObjectAnimator translateToSpotClear = createAlphaAnimator(mRobotIconTrail, ROTATE_DURATION_MS, ALPHA_OPAQUE, ALPHA_TRANSPARENT);
        final ObjectAnimator translateToHomeClear = createAlphaAnimator(mRobotIconTrail, ROTATE_DURATION_MS, ALPHA_OPAQUE, ALPHA_TRANSPARENT);

        final AnimatorSet robotTranslateRotate = new AnimatorSet();
        // Sequence: slide out, turn with trail fade, slide home, turn with trail fade; one pass
        // lasts 5000 + 500 + 5000 + 500 = 11000 ms.
        robotTranslateRotate.play(translateToSpotAnim).before(rotate90Anim);
        robotTranslateRotate.play(rotate90Anim).with(translateToSpotClear);
        robotTranslateRotate.play(rotate90Anim).before(translateToHomeAnim);
        robotTranslateRotate.play(translateToHomeAnim).before(rotate180Anim);
        robotTranslateRotate.play(rotate180Anim).with(translateToHomeClear);
        robotTranslateRotate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!mStopRepeatingAnimation) {
                    robotTranslateRotate.start();
                }
            }
        });
        return robotTranslateRotate;
    }

    private AnimatorSet createCleanButtonBlinkAnimation() {
        // One blink is 300 ms fading out plus 300 ms fading in, repeated by the end listener until
        // stopped.
        final ObjectAnimator fadeOut = createAlphaAnimator(mRobotIconGreen, CLEAN_BUTTON_ALPHA_DURATION_MS, ALPHA_OPAQUE, ALPHA_TRANSPARENT);
        final ObjectAnimator fadeIn = createAlphaAnimator(mRobotIconGreen, CLEAN_BUTTON_ALPHA_DURATION_MS, ALPHA_TRANSPARENT, ALPHA_OPAQUE);

        final AnimatorSet cleanButtonFade = new AnimatorSet();
        cleanButtonFade.playSequentially(fadeOut, fadeIn);
        cleanButtonFade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!mStopRepeatingAnimation) {
                    cleanButtonFade.start();
                }
            }
        });

        return cleanButtonFade;
    }

    /**
     * Builds a 5000 ms X animation of the robot icon that also resizes the trail: alignVerb pins
     * the trail to one side of the container, and each frame sets its width to the animated X,
     * negated when asked, plus initialWidth.
     */
    private ObjectAnimator createTranslateAnimator(float startValue, float endValue, final int alignVerb, final int initialWidth,
                                                   final boolean negateAnimatedValue) {
        final Keyframe kf0 = Keyframe.ofFloat(KEYFRAME_FRACTION_START, startValue);
        final Keyframe kf1 = Keyframe.ofFloat(KEYFRAME_FRACTION_START_MOVING, startValue);
        final Keyframe kf2 = Keyframe.ofFloat(KEYFRAME_FRACTION_STOP_MOVING, endValue);
        final Keyframe kf3 = Keyframe.ofFloat(KEYFRAME_FRACTION_STOP, endValue);
        PropertyValuesHolder pvh = PropertyValuesHolder.ofKeyframe(View.X.getName(), kf0, kf1, kf2, kf3);

        final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mRobotIcon, pvh);
        objectAnimator.setDuration(TRANSLATE_DURATION_MS);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Each slide starts with the trail fully opaque again, undoing the fade from the
                // previous turn.
                mRobotIconTrail.setAlpha(ALPHA_OPAQUE);
            }
        });
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fresh params each frame reapply the alignment rule; the width and height set
                // below then edit these same params, replacing WRAP_CONTENT.
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                rlp.addRule(alignVerb);
                mRobotIconPath.updateViewLayout(mRobotIconTrail, rlp);
                // The animated value comes back as an Object and is turned into a float through
                // its string form.
                float animatedFXValue = Float.parseFloat(animation.getAnimatedValue(View.X.getName()).toString());
                if(negateAnimatedValue) {
                    animatedFXValue = -animatedFXValue;
                }
                // The cast truncates, e.g. X 437.6 with initialWidth 100 gives a width of 537 px.
                mRobotIconTrail.getLayoutParams().width = (int) animatedFXValue + initialWidth;
                mRobotIconTrail.getLayoutParams().height = mRobotIconPath.getMeasuredHeight();
            }
        });
        return objectAnimator;
    }

    private ObjectAnimator createRotateAnimator(float startValue, float endValue) {
        // No hold keyframes here, so the turn spans the whole 500 ms.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mRobotIcon, View.ROTATION.getName(), startValue, endValue);
        objectAnimator.setDuration(ROTATE_DURATION_MS);
        return objectAnimator;
    }

    private ObjectAnimator createAlphaAnimator(View view, int duration, float startValue, float endValue) {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, startValue, endValue);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }
}
