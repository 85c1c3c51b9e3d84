package camera;

import android.hardware.camera2.CameraCaptureSession;

/** The base of this app's capture callbacks. */
public abstract class CaptureCallback extends CameraCaptureSession.CaptureCallback {
}
