package com.ixvetix.home.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.ixvetix.common.logging.Log;

/**
 * A drawable which shows progress using multiple segments
 */
public class SegmentedProgressDrawable extends Drawable {

    private final static String LOG_TAG = SegmentedProgressDrawable.class.getSimpleName();

    /** How many segments to break the progress bar into **/
    private final int mNumberOfSegments;

    /** The color to display up to the currently selected position **/
    private final int mForegroundColor;

    /** The color to display past the currently selected position **/
    private final int mBackgroundColor;

    /** The Paint object used to draw the shape **/
    private final Paint mPaint = new Paint();

    /** The Rect object used to draw each generated rect **/
    private final RectF mSegment = new RectF();

    public SegmentedProgressDrawable(int foregroundColor, int backgroundColor, int numberOfSegments) {
        mForegroundColor = foregroundColor;
        mBackgroundColor = backgroundColor;

        // A zero count would divide by zero when sizing segments, so it is forced to one.
        if (numberOfSegments == 0) {
            Log.e(LOG_TAG, "Number of segments in SegmentedProgressDrawable is 0, SegmentedProgressDrawable needs at least one segment. Setting to default value of 1 ");
            numberOfSegments = 1;
        }

        mNumberOfSegments = numberOfSegments;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawable levels run from 0 to 10000, so this is a fraction of the whole bar: level 2500
        // gives 0.25.
        final float level = getLevel() / 10000f;
        final Rect bounds = getBounds();

        // The gap between segments is half the bar height. For width 100, height 10 and 3
        // segments: gap 5, space 100 - 2 * 5 = 90, segment width 30.
        final float segmentMargin = bounds.height() / 2.0f;
        final float segmentSpace = bounds.width() - (segmentMargin * (mNumberOfSegments - 1));
        final float segmentWidth = segmentSpace / mNumberOfSegments;
        // The segment rect is reset to the left edge on every draw, because the loop below shifts
        // it along.
        mSegment.set(0.0f, 0.0f, segmentWidth, bounds.height());

        mPaint.setColor(mForegroundColor);

        for (int i = 0; i < mNumberOfSegments; i++) {
            final float segmentStart = (float)i / mNumberOfSegments;
            final float segmentEnd = (float)(i + 1) / mNumberOfSegments;

            if (level >= segmentStart && level <= segmentEnd) {
                // Draw a segmented rectangle
                final float progressInSegment = level - segmentStart;
                // progressInSegment runs from 0 to 1/N, so multiplying by N gives the filled share
                // of one segment. With N = 4 and level 0.3: (0.3 - 0.25) * 4 = 0.2 of its width.
                final float splitPoint = mSegment.left + (mNumberOfSegments * segmentWidth * progressInSegment);
                canvas.drawRect(mSegment.left, mSegment.top, splitPoint, mSegment.bottom, mPaint);
                // Every later segment now draws in the background color. A level exactly on a
                // boundary matches two segments: the first fills completely and the next splits at
                // its left edge.
                mPaint.setColor(mBackgroundColor);
                canvas.drawRect(splitPoint, mSegment.top, mSegment.right, mSegment.bottom, mPaint);
            } else {
                // Draw a solid rectangle
                canvas.drawRect(mSegment, mPaint);
            }

            mSegment.offset(mSegment.width() + segmentMargin, 0);

        }
    }

    @Override
    public void setAlpha(int alpha) {
        // not required
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // not required
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
