package com.ixvetix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.databinding.LayoutSelectableRowBinding;
import com.ixvetix.common.ui.extensions.ViewExtensionsKt;

/**
 * A list row: an optional start image, a heading, a body and a long body text, and one end item
 * (an image such as an arrow or check, a radio mark or a switch). The switch takes no tap of its
 * own: a tap on it is a tap on the row, whose click listener sets the switch.
 */
public class SelectableRowComponent extends FrameLayout {

    public static final int END_ITEM_IMAGE = 0;
    public static final int END_ITEM_RADIO = 1;
    public static final int END_ITEM_SWITCH = 2;

    private final LayoutSelectableRowBinding binding;
    @StyleRes
    private int headingTextStyle = R.style.TextStyle_Body_Heavy;
    @Nullable
    private String componentTag;
    @Nullable
    private String accessibilityHint;

    public SelectableRowComponent(@NonNull Context context) {
        this(context, null);
    }

    public SelectableRowComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRowComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            // A row made in code (a list's row) spans its list, as the rows in layouts do.
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        binding = LayoutSelectableRowBinding.inflate(LayoutInflater.from(context), this, true);
        arrange();
        setHeadingTextStyle(headingTextStyle);
        setBodyTextStyle(R.style.TextStyle_Compact_Light);
        setBodyText(null);
        setLongBodyText(null);
        binding.startImage.setVisibility(GONE);
        binding.badgeIcon.setVisibility(GONE);
        binding.betaTagView.setVisibility(GONE);
        // A row in a layout names its end item there (app:endItemStyle); other rows start with the end image.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SelectableRowComponent);
        setEndItemStyle(attributes.getInt(R.styleable.SelectableRowComponent_endItemStyle, END_ITEM_IMAGE));
        attributes.recycle();
        binding.endImage.setVisibility(GONE);
    }

    private void arrange() {
        ConstraintLayout root = binding.getRoot();
        root.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        int margin = getResources().getDimensionPixelSize(R.dimen.normal_margin);
        root.setPadding(margin, margin / 2, margin, margin / 2);
        int parent = ConstraintSet.PARENT_ID;
        ConstraintSet set = new ConstraintSet();
        set.clone(root);
        for (View unused : new View[]{binding.textContainer, binding.mainTextContainer, binding.endArea, binding.endContainer}) {
            set.setVisibility(unused.getId(), ConstraintSet.GONE);
        }
        int start = binding.startImage.getId();
        set.connect(start, ConstraintSet.START, parent, ConstraintSet.START);
        set.centerVertically(start, parent);
        // The end items stand in a row from the end; a hidden one takes no room.
        int[] ends = {binding.endImage.getId(), binding.endRadio.getId(), binding.endSwitch.getId()};
        int after = parent;
        for (int id : ends) {
            set.connect(id, ConstraintSet.END, after, after == parent ? ConstraintSet.END : ConstraintSet.START);
            set.centerVertically(id, parent);
            after = id;
        }
        int[] texts = {binding.titleText.getId(), binding.descText.getId(), binding.longDescText.getId()};
        int above = parent;
        for (int id : texts) {
            set.constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT);
            set.connect(id, ConstraintSet.START, start, ConstraintSet.END, margin / 2);
            set.connect(id, ConstraintSet.END, binding.badgeIcon.getId(), ConstraintSet.START, margin / 2);
            set.connect(id, ConstraintSet.TOP, above, above == parent ? ConstraintSet.TOP : ConstraintSet.BOTTOM);
            above = id;
        }
        set.connect(binding.badgeIcon.getId(), ConstraintSet.END, binding.betaTagView.getId(), ConstraintSet.START);
        set.centerVertically(binding.badgeIcon.getId(), parent);
        // The texts end where the shown end item (image, radio or switch) starts.
        set.connect(binding.betaTagView.getId(), ConstraintSet.END, binding.endSwitch.getId(), ConstraintSet.START);
        set.centerVertically(binding.betaTagView.getId(), parent);
        set.connect(binding.longDescText.getId(), ConstraintSet.BOTTOM, parent, ConstraintSet.BOTTOM);
        set.applyTo(root);
    }

    /** A heading given text shows; one without text hides. */
    public void setHeadingText(@Nullable CharSequence text) {
        setTextOrGone(binding.titleText, text);
    }

    public void setHeadingText(@StringRes int text) {
        setHeadingText(getResources().getText(text));
    }

    /**
     * @param accessibilityDescription what a screen reader says for the heading in place of its text
     */
    public void setHeadingText(@Nullable CharSequence text, @Nullable String accessibilityDescription) {
        setHeadingText(text);
        binding.titleText.setContentDescription(accessibilityDescription);
    }

    @Nullable
    public CharSequence getHeadingText() {
        return binding.titleText.getText();
    }

    public void setBodyText(@Nullable CharSequence text) {
        setTextOrGone(binding.descText, text);
    }

    public void setBodyText(@StringRes int text) {
        setBodyText(getResources().getText(text));
    }

    /**
     * @param accessibilityDescription what a screen reader says for the body in place of its text
     */
    public void setBodyText(@Nullable CharSequence text, @Nullable String accessibilityDescription) {
        setBodyText(text);
        binding.descText.setContentDescription(accessibilityDescription);
    }

    @Nullable
    public String getAccessibilityHint() {
        return accessibilityHint;
    }

    /**
     * The hint is read out as the hint of the row's click action.
     */
    public void setAccessibilityHint(@Nullable String hint) {
        accessibilityHint = hint;
        ViewExtensionsKt.setAccessibilityHint(this, hint);
    }

    @Nullable
    public CharSequence getBodyText() {
        return binding.descText.getText();
    }

    public void setLongBodyText(@Nullable CharSequence text) {
        setTextOrGone(binding.longDescText, text);
    }

    public void setLongBodyText(@StringRes int text) {
        setLongBodyText(getResources().getText(text));
    }

    private static void setTextOrGone(TextView view, @Nullable CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setHeadingVisibility(int visibility) {
        binding.titleText.setVisibility(visibility);
    }

    public void setBodyVisibility(int visibility) {
        binding.descText.setVisibility(visibility);
    }

    public void setLongBodyVisibility(int visibility) {
        binding.longDescText.setVisibility(visibility);
    }

    @StyleRes
    public int getHeadingTextStyle() {
        return headingTextStyle;
    }

    public void setHeadingTextStyle(@StyleRes int style) {
        headingTextStyle = style;
        TextViewCompat.setTextAppearance(binding.titleText, style);
    }

    public void setBodyTextStyle(@StyleRes int style) {
        TextViewCompat.setTextAppearance(binding.descText, style);
        TextViewCompat.setTextAppearance(binding.longDescText, style);
    }

    public void setHeadingTextColor(@ColorRes int color) {
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * @param color a colour such as "#1A1A1A"; one that can't be parsed leaves the colour as is.
     */
    public void setHeadingTextHexColor(@Nullable String color) {
        if (color == null) return;
        try {
            binding.titleText.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
        }
    }

    public void setBodyTextColor(@ColorRes int color) {
        binding.descText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setLongBodyTextColor(@ColorRes int color) {
        binding.longDescText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setStartImage(@Nullable Drawable image) {
        binding.startImage.setImageDrawable(image);
        binding.startImage.setVisibility(image == null ? GONE : VISIBLE);
    }

    public void setStartImageVisibility(int visibility) {
        binding.startImage.setVisibility(visibility);
    }

    public void setStartImageSize(int width, int height) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.startImage.getLayoutParams();
        params.width = width;
        params.height = height;
        binding.startImage.setLayoutParams(params);
    }

    public void setStartImageContentDescription(@Nullable String description) {
        binding.startImage.setContentDescription(description);
    }

    public void setEndImage(@Nullable Drawable image) {
        binding.endImage.setImageDrawable(image);
        binding.endImage.setVisibility(image == null ? GONE : VISIBLE);
    }

    public void setEndImageVisibility(int visibility) {
        binding.endImage.setVisibility(visibility);
    }

    /**
     * Shows one end item: {@link #END_ITEM_IMAGE}, {@link #END_ITEM_RADIO} or
     * {@link #END_ITEM_SWITCH}.
     */
    public void setEndItemStyle(int style) {
        if (style == END_ITEM_RADIO && binding.endRadio.getCheckMarkDrawable() == null) {
            binding.endRadio.setCheckMarkDrawable(ContextCompat.getDrawable(getContext(), android.R.drawable.btn_radio));
        }
        binding.endImage.setVisibility(style == END_ITEM_IMAGE && binding.endImage.getDrawable() != null ? VISIBLE : GONE);
        binding.endRadio.setVisibility(style == END_ITEM_RADIO ? VISIBLE : GONE);
        binding.endSwitch.setVisibility(style == END_ITEM_SWITCH ? VISIBLE : GONE);
    }

    public void setSwitchVisible(boolean visible) {
        binding.endSwitch.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSwitchChecked(boolean checked) {
        binding.endSwitch.setChecked(checked);
    }

    public boolean isSwitchToggleChecked() {
        return binding.endSwitch.isChecked();
    }

    public void setSwitchEnabled(boolean enabled) {
        binding.endSwitch.setEnabled(enabled);
    }

    public void setRadioChecked(boolean checked) {
        binding.endRadio.setChecked(checked);
    }

    /**
     * Sets the radio mark drawable (with checked states) and shows the radio as the end item.
     */
    public void setCheckMark(@Nullable Drawable checkMark) {
        binding.endRadio.setCheckMarkDrawable(checkMark);
        if (checkMark != null) setEndItemStyle(END_ITEM_RADIO);
    }

    public void setComponentTag(@Nullable String tag) {
        componentTag = tag;
        setTag(tag);
    }

    @Nullable
    public String getComponentTag() {
        return componentTag;
    }
}
