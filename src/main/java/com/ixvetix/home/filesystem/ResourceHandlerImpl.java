/*
 * Supplies raw image bytes for the platform resource handler by passing each requested image id,
 * with the handler's context, to the shared maps image resource loader.
 */
package com.ixvetix.home.filesystem;

import android.content.Context;

import com.ixvetix.core.ImageId;
import com.ixvetix.core.platform.filesystem.BaseResourceHandlerImpl;
import com.ixvetix.maps.filesystem.MapsImageResources;

public class ResourceHandlerImpl extends BaseResourceHandlerImpl {

    public ResourceHandlerImpl(Context context) {
        super(context);
    }

    @Override
    public byte[] loadImageResource(ImageId imageId) {
        return MapsImageResources.INSTANCE.loadImageResource(mContext, imageId);
    }
}
