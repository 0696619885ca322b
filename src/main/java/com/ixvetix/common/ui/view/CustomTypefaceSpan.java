/*
 * Span that puts one fixed Typeface on the paint both when text is measured and when it is drawn,
 * so measured widths match the drawn glyphs. The family string is only handed to TypefaceSpan.
 */
package com.ixvetix.common.ui.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

/**
 * Draws the text it covers in the given typeface, such as an icon font.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        apply(paint);
    }

    /**
     * Replaces whatever typeface the paint already had with the stored one.
     */
    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}
