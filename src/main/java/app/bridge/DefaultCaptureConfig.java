package app.bridge;

/** The capture configuration used when none is given. */
public final class DefaultCaptureConfig {
    public static final DefaultCaptureConfig INSTANCE = new DefaultCaptureConfig();
}
