/*
 * Keeps a camera2 capture callback in a public field for other code to call; the adapter overrides
 * none of its methods.
 */
package camera2;

import android.hardware.camera2.CameraCaptureSession;

import camera.CaptureCallback;

/** Wraps a camera2 capture callback. */
public class CaptureCallbackAdapter extends CaptureCallback {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackAdapter(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
