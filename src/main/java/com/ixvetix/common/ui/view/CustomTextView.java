package com.ixvetix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's AppCompatTextView: the common text styles are applied through TextStyle themes and styles.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shrinks or grows the text to fit the view, between the given sizes in the given unit.
     */
    public void setAutoSizeText(int minTextSize, int maxTextSize, int stepGranularity, int unit) {
        androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, minTextSize, maxTextSize, stepGranularity, unit);
    }
}
