/*
 * A FrameLayout inflates a ConstraintLayout header and then rewrites its constraints in code. The
 * start slot is pinned to the start, the end slot to the end, and the middle slot just before the
 * end slot. The title is centred above a full-width line at the bottom. The middle and end slots
 * each hold an icon and a controller container. Setting an icon clears the controller, and setting
 * a controller hides the icon, so the slot shows whichever was set last. All three icons start
 * hidden, and each icon setter shows its icon only when a drawable is given.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.ixvetix.common.ui.databinding.LayoutCommonHeaderBarBinding;

/**
 * A header bar: a start icon (back), a centred title, and a middle and an end slot that hold
 * either an icon or a custom controller view. A thin indicator line runs under the bar.
 */
public class CommonHeaderBar extends FrameLayout {

    private final LayoutCommonHeaderBarBinding binding;

    public CommonHeaderBar(@NonNull Context context) {
        this(context, null);
    }

    public CommonHeaderBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHeaderBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutCommonHeaderBarBinding.inflate(LayoutInflater.from(context), this, true);
        // The constraints are built first; the icons then start hidden until a caller sets one.
        arrange();
        setStartIconVisibility(false);
        setMiddleIconVisibility(false);
        setEndIconVisibility(false);
    }

    private void arrange() {
        ConstraintLayout root = binding.getRoot();
        // The header height wraps its content, with a minimum set at the end of arrange.
        root.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        int parent = ConstraintSet.PARENT_ID;
        ConstraintSet set = new ConstraintSet();
        // Cloning starts from the constraints in the inflated layout, so only the connections made
        // below change.
        set.clone(root);
        // The icon and the controller of each slot get the same constraints, so they occupy the
        // same place.
        int[] start = {binding.startIcon.getId(), binding.startController.getId()};
        int[] end = {binding.endIcon.getId(), binding.endController.getId()};
        int[] middle = {binding.middleIcon.getId(), binding.middleController.getId()};
        for (int id : start) {
            set.connect(id, ConstraintSet.START, parent, ConstraintSet.START);
            set.centerVertically(id, parent);
        }
        for (int id : end) {
            set.connect(id, ConstraintSet.END, parent, ConstraintSet.END);
            set.centerVertically(id, parent);
        }
        int endBarrier = View.generateViewId();
        // The barrier sits at the start edge of the end icon and end controller, whichever reaches
        // farther toward the start, and the middle slot ends against it.
        set.createBarrier(endBarrier, ConstraintSet.START, 0, end);
        for (int id : middle) {
            set.connect(id, ConstraintSet.END, endBarrier, ConstraintSet.START);
            set.centerVertically(id, parent);
        }
        int title = binding.titleText.getId();
        set.connect(title, ConstraintSet.TOP, parent, ConstraintSet.TOP);
        // Top to the parent and bottom to the line's top centres the title vertically in the space
        // above the line.
        set.connect(title, ConstraintSet.BOTTOM, binding.divider.getId(), ConstraintSet.TOP);
        // Centred across the whole width, not between the start and end slots.
        set.centerHorizontally(title, parent);
        int divider = binding.divider.getId();
        set.constrainWidth(divider, ConstraintSet.MATCH_CONSTRAINT);
        // The line is about one dp thick: densityDpi / 160 with integer division, but never less
        // than one pixel. For example, 480 dpi gives 3 px, and 120 dpi gives 0, which is raised to
        // 1 px.
        set.constrainHeight(divider, Math.max(1, getResources().getDisplayMetrics().densityDpi / 160));
        set.connect(divider, ConstraintSet.START, parent, ConstraintSet.START);
        set.connect(divider, ConstraintSet.END, parent, ConstraintSet.END);
        set.connect(divider, ConstraintSet.BOTTOM, parent, ConstraintSet.BOTTOM);
        set.setGoneMargin(end[0], ConstraintSet.END, 0);
        set.applyTo(root);
        binding.divider.setBackgroundColor(0x1F000000);
        // A minimum height of 56 dp in pixels, truncated; for example, a density of 2.75 gives 154
        // px.
        root.setMinHeight((int) (56 * getResources().getDisplayMetrics().density));
    }

    public void setTitle(@Nullable CharSequence title) {
        binding.titleText.setText(title);
    }

    public void setTitle(@StringRes int title) {
        binding.titleText.setText(title);
    }

    public void setTitleStyle(@StyleRes int style) {
        TextViewCompat.setTextAppearance(binding.titleText, style);
    }

    public CustomTextView getTitleView() {
        return binding.titleText;
    }

    /**
     * Shows or hides the line under the bar.
     */
    public void showIndicator(boolean show) {
        // GONE rather than INVISIBLE, so the line takes no room.
        binding.divider.setVisibility(show ? VISIBLE : GONE);
    }

    public void setStartIcon(@Nullable Drawable icon) {
        binding.startIcon.setImageDrawable(icon);
        // A null icon hides the start icon.
        setStartIconVisibility(icon != null);
    }

    public void setStartIcon(@Nullable Drawable icon, @Nullable OnClickListener listener) {
        // Both the icon and the listener are replaced; a null listener removes the old one.
        setStartIcon(icon);
        setOnStartIconClickListener(listener);
    }

    public void setOnStartIconClickListener(@Nullable OnClickListener listener) {
        binding.startIcon.setOnClickListener(listener);
    }

    public void setStartIconVisibility(boolean visible) {
        binding.startIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStartIconDescription(@Nullable String description) {
        binding.startIcon.setContentDescription(description);
    }

    public void setStartIconDescription(@StringRes int description) {
        setStartIconDescription(getContext().getString(description));
    }

    public void setMiddleIcon(@Nullable Drawable icon, @Nullable OnClickListener listener) {
        // Clears any controller first, so the slot shows only the icon; a null icon leaves the
        // slot empty.
        binding.middleController.removeAllViews();
        binding.middleIcon.setImageDrawable(icon);
        binding.middleIcon.setOnClickListener(listener);
        setMiddleIconVisibility(icon != null);
    }

    public boolean getMiddleIconVisibility() {
        // True only for VISIBLE; GONE and INVISIBLE both give false.
        return binding.middleIcon.getVisibility() == VISIBLE;
    }

    public void setMiddleIconVisibility(boolean visible) {
        binding.middleIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMiddleIconDescription(@Nullable String description) {
        binding.middleIcon.setContentDescription(description);
    }

    public void setMiddleIconDescription(@StringRes int description) {
        setMiddleIconDescription(getContext().getString(description));
    }

    /**
     * Puts a custom view in the middle slot in place of the middle icon.
     */
    public void setMiddleController(@NonNull View controller) {
        // The icon keeps its drawable and listener while hidden, so setMiddleIconVisibility(true)
        // would show it again in the same place as the controller.
        setMiddleIconVisibility(false);
        binding.middleController.removeAllViews();
        binding.middleController.addView(controller);
    }

    public void setEndIcon(@Nullable Drawable icon, @Nullable OnClickListener listener) {
        // The end slot follows the same rule as setMiddleIcon: the end controller is cleared, and
        // a null icon leaves the slot empty.
        binding.endController.removeAllViews();
        binding.endIcon.setImageDrawable(icon);
        binding.endIcon.setOnClickListener(listener);
        setEndIconVisibility(icon != null);
    }

    public void setEndIconVisibility(boolean visible) {
        binding.endIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEndIconDescription(@Nullable String description) {
        binding.endIcon.setContentDescription(description);
    }

    public void setEndIconDescription(@StringRes int description) {
        setEndIconDescription(getContext().getString(description));
    }

    public void setEndIconBackground(@DrawableRes int background) {
        binding.endIcon.setBackgroundResource(background);
    }

    /**
     * Puts a custom view in the end slot in place of the end icon.
     */
    public void setEndController(@NonNull View controller) {
        // As in the middle slot, the end icon keeps its drawable and listener while hidden.
        setEndIconVisibility(false);
        binding.endController.removeAllViews();
        binding.endController.addView(controller);
    }
}
