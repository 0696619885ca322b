package com.ixvetix.core.platform.filesystem;

import android.content.Context;

import com.ixvetix.core.ImageId;
import com.ixvetix.core.ResourceHandler;

/**
 * Loads the images that the core draws with; the app says where each image comes from.
 */
public abstract class BaseResourceHandlerImpl extends ResourceHandler {

    protected final Context mContext;

    public BaseResourceHandlerImpl(Context context) {
        mContext = context;
    }

    /**
     * @return the image's encoded bytes
     */
    public abstract byte[] loadImageResource(ImageId imageId);
}
