// Stand-in for CameraX (androidx.camera, not served): a camera frame, its image and rotation.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
