package com.ixvetix.home.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.home.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads given image url on a background thread.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * Tag built through LogUtils, unlike the plain simple-name tags used elsewhere in this
     * package.
     */
    private static final String LOG_TAG = LogUtils.generateLogTagName(DownloadImageTask.class.getSimpleName());

    private String mUrl;
    /**
     * Views and context are weakly held so a pending download does not keep a closed screen alive;
     * each get() may return null by the time results arrive.
     */
    private WeakReference<Context> mContext;
    private WeakReference<ImageView> mImageView;
    private WeakReference<ProgressBar> progressBar;
    private WeakReference<ViewGroup> mImageContainer;

    /**
     * @param context        The context used to resolve resources.
     * @param viewGroup      The view group that wraps the Image View.
     * @param url            The url of the image to download
     * @param imageView      The image view to be updated accordingly.
     * @param progressBar    The progress bar hidden once the download has finished.
     */
    public DownloadImageTask(WeakReference<Context> context, WeakReference<ViewGroup> viewGroup, String url, WeakReference<ImageView> imageView, WeakReference<ProgressBar> progressBar) {
        mContext = context;
        mUrl = url;
        mImageView = imageView;
        this.progressBar = progressBar;
        mImageContainer = viewGroup;
    }

    /**
     * Runs on a worker thread; the varargs passed to execute() are ignored and mUrl from the
     * constructor is used instead.
     */
    @Override
    protected Bitmap doInBackground(String... param) {
        return downloadImageBitmap();
    }

    /**
     * Runs on the UI thread. The progress bar is hidden whether or not the download succeeded, so
     * it never keeps spinning after a failure.
     */
    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
             ImageView imageView  = mImageView.get();
             ViewGroup viewGroup = mImageContainer.get();
             if(imageView != null) {
                 imageView.setImageBitmap(result);
                 imageView.setVisibility(View.VISIBLE);
             }
             if(viewGroup != null) {
                 viewGroup.setBackgroundColor(mContext.get().getResources().getColor(R.color.white_highlighted));
             }
        } else {
            Log.e(LOG_TAG, "Unable to download image with URL: " + mUrl);
        }
        if (progressBar != null) {
            ProgressBar downloadProgressBar  = progressBar.get();
            if (downloadProgressBar != null) {
                downloadProgressBar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * @param imageUrl The url of the image, requested with a GET request.
     * @return The response stream, or null if the request failed or did not return HTTP 200.
     */
    private InputStream getHttpConnection(String imageUrl) throws IOException {
        // new URL() and openConnection() sit outside the try, so a malformed URL throws
        // IOException to the caller rather than returning null.
        URLConnection conn;
        InputStream is = null;
        URL url = new URL(imageUrl);

        conn = url.openConnection();

        try {
            // Any failure from here on, including a cast error for a non-HTTP scheme or a network
            // error, is swallowed and yields null.
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setRequestMethod("GET");
            httpConn.connect();

            // Only HTTP 200 yields a stream; any other status, even other 2xx codes, returns null.
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = httpConn.getInputStream();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return is;
    }

    /**
     * Calculates and returns a suitable sample size used for reducing the
     * memory consumption.
     *
     * @param options   Contains the decode options.
     * @param reqWidth  The target width.
     * @param reqHeight The target height.
     * @return A suitable/appropriate in sample size.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Image height is compared with reqHeight and image width with reqWidth. Example: a
        // 2000x1000 image with max 500x250 gives 1, then 2, then 4; at 4 the loop stops because
        // 500/4 is below 250, and decoding yields 500x250.
        int width = options.outHeight;
        int height = options.outWidth;
        // Initialize to not compress the image.
        int inSampleSize = 1;
        // If the image dimensions are larger than the target dimensions, compress the image
        if (width > reqHeight || height > reqWidth) {

            final int halfWidth = width / 2;
            final int halfHeight = height / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfWidth / inSampleSize) >= reqHeight && (halfHeight / inSampleSize) >= reqWidth) {
                // Only powers of two are produced, and the result is always at least 1.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Downloads the image, re-encodes it as JPEG and decodes it again with a
     * sample size fitting the maximum dimensions of the ImageView.
     * Note: The ImageView is accessed many times in this method.
     *
     * @return The decoded image, or null if it could not be downloaded.
     */
    private Bitmap downloadImageBitmap() {
        // Returns null on a failed request, an undecodable body or an IOException; callers only
        // see null, never the cause.
        Bitmap image = null;
        InputStream stream = null;
        try {
            // Grabs the stream from the socket connection
            stream = getHttpConnection(mUrl);

            // A null stream covers both a failed connection and a non-200 response.
            if (stream == null) {
                // stream cannot be opened.
                Log.e(LOG_TAG, "Cannot open stream to the URL of: " + mUrl);
                return null;
            }

            // The first decode is at full size, so a very large image is fully allocated once
            // before sampling.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            // Decodes InputStream you made into a rough Bitmap
            Bitmap originalImage = BitmapFactory.decodeStream(stream, null, options);

            // Re-encoding to bytes is needed because the network stream can be read only once,
            // while sizing needs two decodes. JPEG drops any alpha channel, so transparent areas
            // do not survive.
            if (originalImage != null) {
                // Convert the bitmap to a byte array.
                ByteArrayOutputStream originalByteArrayStream = new ByteArrayOutputStream();
                originalImage.compress(Bitmap.CompressFormat.JPEG, 100, originalByteArrayStream);
                byte[] originalImageBytes = originalByteArrayStream.toByteArray();

                // Clear unused resources.
                originalImage.recycle();

                // Decode the byte array to:
                //           determine the best possible sample size
                //           compress original image.
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                // bitmap is allocated.
                BitmapFactory.decodeByteArray(originalImageBytes, 0, originalImageBytes.length, options);

                // ImageView's max sizes default to Integer.MAX_VALUE when unset, which leaves the
                // sample size at 1.
                ImageView imageView = mImageView.get();
                if (imageView == null) {
                    return null;
                }
                options.inSampleSize = calculateInSampleSize(options, imageView.getMaxWidth(), imageView.getMaxHeight());
                // Must be reset before the real decode, otherwise decodeByteArray returns null
                // again.
                options.inJustDecodeBounds = false;
                image = BitmapFactory.decodeByteArray(originalImageBytes, 0, originalImageBytes.length, options);
            }

            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return image;
    }
}
