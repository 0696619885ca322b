// Stand-in for CameraX (androidx.camera, not served): something a camera is bound to.
package androidx.camera.core;

public abstract class UseCase {
}
