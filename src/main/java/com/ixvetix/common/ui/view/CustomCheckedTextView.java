/*
 * Checked text view that adds nothing to its AppCompat base. Each shorter constructor forwards to
 * the next, so every construction path ends in the three-argument one.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * The app's AppCompatCheckedTextView: the common text styles are applied through TextStyle themes and styles.
 */
public class CustomCheckedTextView extends AppCompatCheckedTextView {

    public CustomCheckedTextView(@NonNull Context context) {
        this(context, null);
    }

    public CustomCheckedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Defaults to the platform checkedTextViewStyle attribute, so the view takes the theme's
        // checked text style when no style is given.
        this(context, attrs, android.R.attr.checkedTextViewStyle);
    }

    public CustomCheckedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
