package com.ixvetix.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A Span Which vertically centers the image with the <b>first</b> line of text
 *
 */
public final class VerticalCenteredImageSpan extends ImageSpan {

    private float mLineSpacing;

    public VerticalCenteredImageSpan(final Context context, final int drawableId, final float lineSpacing) {
        super(context, drawableId);
        mLineSpacing = lineSpacing;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text,
                     final int start, final int end, final float x,
                     final int top, final int y, final int bottom, final Paint paint) {

        Drawable drawable = getDrawable();
        // Save and restore keep the translation from shifting whatever the canvas draws after this
        // span.
        canvas.save();

        // The target is the middle of the line of text
        final int lineHeight = bottom - top;
        final int middlePixelOfText = lineHeight / 2;

        final int drawableHeight = drawable.getBounds().bottom - drawable.getBounds().top;
        final int middlePixelInImage = drawableHeight / 2;

        // On the first line (top == 0) no vertical offset is needed
        // Otherwise we correct for the line spacing to get the correct leading
        final float verticalOffset = top != 0 ? top - mLineSpacing : top;

        final float targetMiddle = middlePixelOfText + verticalOffset;
        // This shifts the image so its middle meets the line's middle. On the first line, a line
        // from 0 to 40 with a 20 px image gives 20 - 10 = 10.
        final float transY = targetMiddle - middlePixelInImage;

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

    }
 
}
