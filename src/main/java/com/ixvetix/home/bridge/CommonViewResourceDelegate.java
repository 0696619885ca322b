package com.ixvetix.home.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import java.io.InputStream;

import com.amazonaws.util.IOUtils;
import com.ixvetix.common.ui.bridge.ResourceDelegate;
import com.ixvetix.core.AssetImageLocation;
import com.ixvetix.core.platform.resources.DynamicResourcesUtils;
import com.ixvetix.home.util.RobotImageFactory;

/**
 * Resources delegate for resolving resources requested by the common view library.
 */

public class CommonViewResourceDelegate implements ResourceDelegate {

    /**
     * For getting integer type resource by name
     */
    @Override
    public int getDrawableResourceId(Context context, String sizeIdentifier) {
        return DynamicResourcesUtils.getDrawableId(context, sizeIdentifier);
    }

    /**
     * Method which will be called to get the value for a key from strings.xml file
     */
    @Override
    public String getStringResource(Context context, String key, String def) {
        return DynamicResourcesUtils.getString(context, key, def);
    }

    /**
     * Method which will be called to get Bitmap for a key from Resources directory
     */
    @Override
    public Bitmap getImageResource(Context context, String key) {
        return DynamicResourcesUtils.getImage(context, key);
    }

    @Override
    public String getVideoResourcePath(Context context, String identifier) {
        // The path is resolved from the identifier alone; context is not passed on.
        return DynamicResourcesUtils.getVideoFilePath(identifier);
    }

    /**
     * Method which will be called to get a file from Resources location
     */
    @Override
    public String getFileResource(Context context, String key) {
        // Any failure while opening or reading the file yields null instead of an exception, so
        // callers must handle null.
        try (InputStream in = DynamicResourcesUtils.getFile(context, key)) {
            return IOUtils.toString(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Method which will be called to get the integer color value for a key from colors.xml
     */
    @Override
    public Integer getColorResource(Context context, String key, String defaultColor) {
        // A non-null key always takes priority, and defaultColor is ignored even if the key names
        // no color.
        if (key != null) {
            int colorResource = context.getResources().getIdentifier(key, "color", context.getPackageName());
            return ContextCompat.getColor(context, colorResource);
        }

        // defaultColor is hex without the leading '#', e.g. "FF0000" becomes "#FF0000"; parseColor
        // throws on malformed text.
        if (defaultColor != null)
            return Color.parseColor("#" + defaultColor);

        // Null when neither a key nor a default is given.
        return null;
    }

    /**
     * Method for getting image as bitmap for an SKU.
     */
    @Override
    public Bitmap getAssetImage(Context context, String sku) {

        // A null or empty SKU returns null without decoding anything.
        if (sku != null && !sku.isEmpty()) {
            int resourceId = RobotImageFactory.getAssetImageForSku(AssetImageLocation.SideMenu, sku);
            // The image always comes from the SideMenu asset location and is decoded with the
            // application context's resources.
            return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), resourceId);
        }

        return null;
    }

}
