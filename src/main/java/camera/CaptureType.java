package camera;

/** The kind of capture a use case makes. */
public enum CaptureType {
    STILL_CAPTURE
}
