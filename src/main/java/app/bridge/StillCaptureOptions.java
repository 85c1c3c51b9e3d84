/*
 * Builds one shared still-capture configuration when the class is loaded. A RequestBuilder's
 * mutable options are filled with the priority, capture type, output format, resolution selector,
 * capture mode and default capture config. Those options are then wrapped in CaptureRequestOptions
 * and StillCaptureConfig.
 */
package app.bridge;

import camera.CaptureOptions;
import camera.CaptureRequestOptions;
import camera.CaptureType;
import camera.ImageOptions;
import camera.MutableOptions;
import camera.Option;
import camera.StillCaptureConfig;
import camera.UseCaseOptions;
import resolution.AspectRatioChoice;
import resolution.ResolutionChoice;
import resolution.ResolutionSelection;

public final class StillCaptureOptions {
    /**
     * Options on how the request shall be configured when the image capture is
     * executed for taking a still image.
     */
    public static final StillCaptureConfig options;

    static {
        final CaptureType captureType = CaptureType.STILL_CAPTURE;
        // The same zero value is used below both as the output format and as the capture mode.
        final Integer formatAndMode = 0;
        final ResolutionChoice resolutionChoice = ResolutionChoice.DEFAULT;
        // Combines the default aspect-ratio and resolution choices; the third argument is left
        // null.
        final ResolutionSelection selection = new ResolutionSelection(AspectRatioChoice.DEFAULT, resolutionChoice, null);
        final RequestBuilder builder = new RequestBuilder(1);
        final Option priorityOption = UseCaseOptions.OPTION_PRIORITY;
        final Integer priority = 4;
        final MutableOptions config = builder.options;
        config.insert(priorityOption, priority);
        config.insert(UseCaseOptions.OPTION_CAPTURE_TYPE, captureType);
        config.insert(ImageOptions.OPTION_OUTPUT_FORMAT, formatAndMode);
        config.insert(ImageOptions.OPTION_RESOLUTION_SELECTOR, selection);
        config.insert(StillCaptureConfig.OPTION_CAPTURE_MODE, formatAndMode);
        config.insert(CaptureOptions.OPTION_CAPTURE_CONFIG, DefaultCaptureConfig.INSTANCE);
        // The config is wrapped only after every insert above has run, so options holds all six
        // entries.
        options = new StillCaptureConfig(CaptureRequestOptions.from(config));
    }
}
