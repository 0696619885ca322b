// Stand-in for CameraX (androidx.camera, not served): what is known about a frame.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
