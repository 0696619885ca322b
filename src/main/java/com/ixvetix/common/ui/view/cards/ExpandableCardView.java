package com.ixvetix.common.ui.view.cards;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvetix.common.ui.R;

/**
 * A card with a header and a body that is either its collapsed or its expanded view. Expanding
 * and collapsing tell the transition listener when they start, as they go and when they end.
 */
public class ExpandableCardView extends BaseCardView {

    public enum TransitionStyle {
        None,
        Animated
    }

    public interface OnTransitionListener {
        void onTransitionStarted(@NonNull ExpandableCardView card, boolean isExpanding);

        void onTransitionChanged(@NonNull ExpandableCardView card, int percentage, boolean isExpanding);

        void onTransitionFinished(@NonNull ExpandableCardView card, boolean isExpanded);
    }

    private final LinearLayout layout;
    @Nullable
    private ViewGroup headerView;
    @Nullable
    private ViewGroup collapsedView;
    @Nullable
    private ViewGroup expandedView;
    private boolean expanded;
    private boolean showOverlay = true;
    private TransitionStyle transitionStyle = TransitionStyle.Animated;
    @Nullable
    private OnTransitionListener transitionListener;

    public ExpandableCardView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        getContentView().addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Nullable
    public ViewGroup getHeaderView() {
        return headerView;
    }

    public void setHeaderView(@Nullable ViewGroup view) {
        headerView = view;
    }

    @Nullable
    public ViewGroup getCollapsedView() {
        return collapsedView;
    }

    public void setCollapsedView(@Nullable ViewGroup view) {
        collapsedView = view;
    }

    @Nullable
    public ViewGroup getExpandedView() {
        return expandedView;
    }

    public void setExpandedView(@Nullable ViewGroup view) {
        expandedView = view;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        redrawLayout();
    }

    /**
     * Whether a collapsed card is dimmed, to show that it opens on a tap.
     */
    public boolean getShowOverlay() {
        return showOverlay;
    }

    public void setShowOverlay(boolean show) {
        showOverlay = show;
        updateOverlay();
    }

    public TransitionStyle getTransitionStyle() {
        return transitionStyle;
    }

    public void setTransitionStyle(TransitionStyle style) {
        transitionStyle = style;
    }

    public void setOnTransitionListener(@Nullable OnTransitionListener listener) {
        transitionListener = listener;
    }

    /**
     * Fills the card with a dashed outline of the card's corner radius.
     */
    public void setBackgroundColorWithDash(@ColorInt int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(getResources().getDimension(R.dimen.base_card_view_radius));
        int width = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        background.setStroke(width, Color.GRAY, 4f * width, 3f * width);
        setBackground(background);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new card lays out the views that it was given before it first shows.
        if (layout.getChildCount() == 0) {
            redrawLayout();
        }
    }

    /**
     * Shows the header and the body for the current state again, such as after new views are
     * set.
     */
    public void redrawLayout() {
        layout.removeAllViews();
        for (ViewGroup part : new ViewGroup[]{headerView, expanded ? expandedView : collapsedView}) {
            if (part != null) {
                if (part.getParent() instanceof ViewGroup) {
                    ((ViewGroup) part.getParent()).removeView(part);
                }
                layout.addView(part, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        updateOverlay();
    }

    private void updateOverlay() {
        View body = expanded ? expandedView : collapsedView;
        if (body != null) {
            body.setAlpha(showOverlay && !expanded ? 0.6f : 1f);
        }
    }

    public void expand() {
        transition(true);
    }

    public void collapse() {
        transition(false);
    }

    private void transition(boolean expanding) {
        if (expanded == expanding) {
            return;
        }
        if (transitionListener != null) {
            transitionListener.onTransitionStarted(this, expanding);
        }
        expanded = expanding;
        redrawLayout();
        if (transitionStyle == TransitionStyle.None) {
            finishTransition(expanding);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(getResources().getInteger(R.integer.animation_timing_short));
        animator.addUpdateListener(animation -> {
            int percentage = (int) animation.getAnimatedValue();
            layout.setAlpha(percentage / 100f);
            if (transitionListener != null) {
                transitionListener.onTransitionChanged(this, percentage, expanding);
            }
            if (percentage == 100) {
                finishTransition(expanding);
            }
        });
        animator.start();
    }

    private void finishTransition(boolean expanded) {
        if (transitionListener != null) {
            transitionListener.onTransitionFinished(this, expanded);
        }
    }
}
