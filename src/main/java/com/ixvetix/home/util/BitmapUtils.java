/*
 * Turns a view, or base64-encoded image text, into a bitmap. One routine lays a view out at
 * another view's measured size and paints it into a new ARGB_8888 bitmap, which it wraps as a
 * drawable. The other decodes base64 text to bytes and decodes those bytes twice: first to read
 * only the image bounds, then in full with a sample size chosen from those bounds and the
 * requested limits.
 */
package com.ixvetix.home.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.platform.resources.DynamicResourcesUtils;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * measureWithView must already be measured, because its measured width and height set both the
     * layout bounds of v and the bitmap size; a zero size makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public static Drawable getDrawableFromDrawingCache(Resources resources, View v, View measureWithView) {
        // UNSPECIFIED specs let v measure at its own preferred size before layout forces it to the
        // other view's size.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0,0, measureWithView.getMeasuredWidth(), measureWithView.getMeasuredHeight());

        Bitmap bmp = Bitmap.createBitmap(measureWithView.getMeasuredWidth(), measureWithView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        v.draw(canvas);
        return new BitmapDrawable(resources, bmp);
    }

    /**
     * Returns null when base64Data is null or decoding runs out of memory; only OutOfMemoryError
     * is caught, so other exceptions from decoding reach the caller.
     */
    public static Bitmap getImageFromRawData(Context context, String base64Data, int defaultSampleSize, int reqWidth, int reqHeight, long maxSizeBytes) {
        if (base64Data != null) {
            try {
                byte[] imageByteArray = Base64.decode(base64Data, Base64.NO_WRAP);
                if (imageByteArray != null) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // The bounds-only pass fills outWidth and outHeight without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length, options);
                    // The helper receives options with defaultSampleSize already set, and its
                    // result then replaces that value.
                    options.inSampleSize = defaultSampleSize;
                    options.inSampleSize = DynamicResourcesUtils.calculateInSampleSize(context, options, reqWidth, reqHeight, maxSizeBytes);
                    // This must be cleared before the second decode, or that decode would again
                    // read only the bounds and return no bitmap.
                    options.inJustDecodeBounds = false;
                    return BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length, options);
                }
            } catch (OutOfMemoryError error){
                Log.e(TAG, "Failed to get image from raw data\n" + error.getMessage());
            }
        }
        return null;
    }
}
