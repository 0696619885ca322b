package com.ixvetix.core.platform.resources;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ixvetix.core.platform.application.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Resources looked up by name. Files that the app downloads at run time (videos, images, other
 * files) go in the "resources" folder of its files directory and are used in place of the built-in
 * resource of the same name; texts, colours, integers and drawables come from the app's resources.
 */
class DynamicResources {

    public static final String DYNAMIC_RESOURCES_DIRECTORY = "resources";
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".webm", ".3gp"};
    private static final String[] IMAGE_EXTENSIONS = {".png", ".jpg", ".webp"};

    /**
     * @return the folder for downloaded resources, or null before the application has started
     */
    @Nullable
    public static File getDynamicResourcesDirectory(@Nullable Context context) {
        return context == null ? null : new File(context.getFilesDir(), DYNAMIC_RESOURCES_DIRECTORY);
    }

    @Nullable
    private static File findDynamicFile(@Nullable Context context, String name, String... extensions) {
        File directory = getDynamicResourcesDirectory(context);
        if (directory == null || name == null) {
            return null;
        }
        for (String extension : extensions) {
            File file = new File(directory, name + extension);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    private static int identifier(Context context, @Nullable String name, String type) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * @return the string resource with this name, or null when there is none
     */
    @Nullable
    public static String getString(Context context, @Nullable String key) {
        int id = identifier(context, key, "string");
        return id == 0 ? null : context.getString(id);
    }

    public static String getString(Context context, @StringRes int id) {
        return context.getString(id);
    }

    /**
     * @param assetId the asset the text is for; texts are the same for every asset
     */
    @Nullable
    public static String getString(Context context, @Nullable String key, @Nullable String assetId) {
        return getString(context, key);
    }

    /**
     * @return the string resource with this name, or the default when there is none
     */
    @Nullable
    public static String getString(Context context, @Nullable String key, @Nullable String assetId, @Nullable String defaultValue) {
        String value = getString(context, key, assetId);
        return value != null ? value : defaultValue;
    }

    /**
     * @return the string resource with this name formatted with the arguments, or null
     */
    @Nullable
    public static String getFormattedString(Context context, @Nullable String key, Object... args) {
        int id = identifier(context, key, "string");
        return id == 0 ? null : context.getString(id, args);
    }

    @Nullable
    public static String getFormattedPluralString(Context context, @Nullable String key, int count, Object... args) {
        int id = identifier(context, key, "plurals");
        return id == 0 ? null : context.getResources().getQuantityString(id, count, args);
    }

    public static int getDrawableId(Context context, @Nullable String name) {
        return identifier(context, name, "drawable");
    }

    /**
     * @return the id of the drawable with this name, or 0
     */
    public static int getImageResource(Context context, @Nullable String name) {
        return getDrawableId(context, name);
    }

    public static int getColorId(Context context, @Nullable String name) {
        return identifier(context, name, "color");
    }

    public static int getInteger(Context context, @Nullable String name) {
        int id = identifier(context, name, "integer");
        return id == 0 ? 0 : context.getResources().getInteger(id);
    }

    /**
     * A downloaded image of this name, else the drawable of this name, as a bitmap; or null.
     */
    @Nullable
    public static Bitmap getImage(Context context, @Nullable String name) {
        File file = findDynamicFile(context, name, IMAGE_EXTENSIONS);
        if (file != null) {
            return BitmapFactory.decodeFile(file.getPath());
        }
        int id = getDrawableId(context, name);
        return id == 0 ? null : getImage(context, id);
    }

    @Nullable
    public static Bitmap getImage(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The drawable resource decoded at a sample size of at least inSampleSize, large enough for
     * reqWidth x reqHeight and within maxSizeBytes.
     *
     * @throws Resources.NotFoundException when there is no such resource
     */
    @Nullable
    public static Bitmap getImage(Context context, @DrawableRes int drawableId, int inSampleSize, int reqWidth, int reqHeight, long maxSizeBytes) {
        Resources resources = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream stream = resources.openRawResource(drawableId)) {
            BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(Math.max(1, inSampleSize),
                calculateInSampleSize(context, options, reqWidth, reqHeight, maxSizeBytes));
        return BitmapFactory.decodeResource(resources, drawableId, options);
    }

    /**
     * The drawable resource decoded large enough for reqWidth x reqHeight.
     */
    @Nullable
    public static Bitmap getImage(Context context, @DrawableRes int drawableId, int reqWidth, int reqHeight) {
        return getImage(context, drawableId, 1, reqWidth, reqHeight, 0);
    }

    /**
     * @return the path of a downloaded video of this name, or null when there is none
     */
    @Nullable
    public static String getVideoFilePath(@Nullable String name) {
        Application app = AppUtils.getApp();
        File file = findDynamicFile(app, name, VIDEO_EXTENSIONS);
        return file == null ? null : file.getPath();
    }

    /**
     * A downloaded file of this name (with or without ".json"), else the raw resource of this
     * name, else the asset at this path.
     *
     * @throws FileNotFoundException when there is none
     */
    public static InputStream getFile(Context context, String name) throws IOException {
        File file = findDynamicFile(context, name, "", ".json");
        if (file != null) {
            return new FileInputStream(file);
        }
        int raw = identifier(context, name, "raw");
        if (raw != 0) {
            return context.getResources().openRawResource(raw);
        }
        return context.getAssets().open(name);
    }

    /**
     * @return the URL text with the given id, else the given URL
     */
    @Nullable
    public static String getUrl(@Nullable String urlId, @Nullable String url) {
        Application app = AppUtils.getApp();
        String resolved = app == null ? null : getString(app, urlId);
        return resolved != null ? resolved : url;
    }

    /**
     * The power-of-two sample size that brings the image down to the requested size, and further
     * until it fits in maxSizeBytes (4 bytes a pixel).
     */
    public static int calculateInSampleSize(Context context, BitmapFactory.Options options, int reqWidth, int reqHeight, long maxSizeBytes) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        while (reqHeight > 0 && reqWidth > 0 && (height / (inSampleSize * 2)) >= reqHeight && (width / (inSampleSize * 2)) >= reqWidth) {
            inSampleSize *= 2;
        }
        while (maxSizeBytes > 0 && (long) (width / inSampleSize) * (height / inSampleSize) * 4 > maxSizeBytes) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
