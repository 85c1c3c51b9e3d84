package camera;

/** Options of a capture request. */
public interface CaptureOptions {
    Option OPTION_CAPTURE_CONFIG = new Option();
}
