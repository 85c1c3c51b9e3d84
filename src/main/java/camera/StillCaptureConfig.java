package camera;

/** The configuration of a still capture, built from its options. */
public final class StillCaptureConfig {
    public static final Option OPTION_CAPTURE_MODE = new Option();

    public final CaptureRequestOptions config;

    public StillCaptureConfig(CaptureRequestOptions config) {
        this.config = config;
    }
}
