package capture;

import android.hardware.camera2.CameraCaptureSession;

import camera2.CaptureCallbackAdapter;

/** The CaptureCallbackAdapter under the name that the capture sequence uses. */
public class CaptureHost extends CaptureCallbackAdapter {
    public CaptureHost(CameraCaptureSession.CaptureCallback callback) {
        super(callback);
    }
}
