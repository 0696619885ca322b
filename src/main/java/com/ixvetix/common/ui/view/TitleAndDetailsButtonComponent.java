package com.ixvetix.common.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A button with a bold title and, under it, a smaller line of details.
 */
public class TitleAndDetailsButtonComponent extends ButtonComponent {

    @Nullable
    private CharSequence title;
    @Nullable
    private CharSequence details;

    public TitleAndDetailsButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public TitleAndDetailsButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }

    @Nullable
    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
        update();
    }

    @Nullable
    public CharSequence getDetails() {
        return details;
    }

    public void setDetails(@Nullable CharSequence details) {
        this.details = details;
        update();
    }

    private void update() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(details)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(details, new RelativeSizeSpan(0.85f), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
