// Stand-in for CameraX (androidx.camera, not served): the camera preview use case; it keeps the
// surface provider that frames would be drawn to.
package androidx.camera.core;

public final class Preview extends UseCase {

    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
