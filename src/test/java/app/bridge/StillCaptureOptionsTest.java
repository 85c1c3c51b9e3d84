/*
 * Checks the six defaults that StillCaptureOptions holds for a still capture, their keys and
 * order, and that building options from a MutableOptions takes a copy rather than a live view.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;

import camera.CaptureOptions;
import camera.CaptureRequestOptions;
import camera.CaptureType;
import camera.ImageOptions;
import camera.MutableOptions;
import camera.StillCaptureConfig;
import camera.UseCaseOptions;
import resolution.AspectRatioChoice;
import resolution.ResolutionChoice;
import resolution.ResolutionSelection;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StillCaptureOptionsTest {
    @Test
    public void holdsTheSixStillCaptureDefaultsAndNoLaterInsert() {
        // Values come out in insertion order because the built map is a copy of a LinkedHashMap.
        final List<Object> values = new ArrayList<>(StillCaptureOptions.options.config.values.values());
        final ResolutionSelection selection = (ResolutionSelection) values.get(3);
        // Expected in order: priority 4, the still-capture type, output format 0, a resolution
        // selection, capture mode 0 and the default capture config.
        assertEquals(Arrays.asList(4, CaptureType.STILL_CAPTURE, 0, selection, 0, DefaultCaptureConfig.INSTANCE), values);
        assertEquals(Arrays.asList(UseCaseOptions.OPTION_PRIORITY, UseCaseOptions.OPTION_CAPTURE_TYPE, ImageOptions.OPTION_OUTPUT_FORMAT,
                ImageOptions.OPTION_RESOLUTION_SELECTOR, StillCaptureConfig.OPTION_CAPTURE_MODE, CaptureOptions.OPTION_CAPTURE_CONFIG),
                new ArrayList<>(StillCaptureOptions.options.config.values.keySet()));
        // The selection uses the default aspect ratio and the default resolution.
        assertEquals(Arrays.asList(AspectRatioChoice.DEFAULT, ResolutionChoice.DEFAULT), Arrays.asList(selection.aspectRatio, selection.resolution));

        final MutableOptions config = new MutableOptions();
        final CaptureRequestOptions built = CaptureRequestOptions.from(config);
        // This insert lands after from has copied the map, so the built options stay empty.
        config.insert(UseCaseOptions.OPTION_PRIORITY, 4);
        assertEquals(0, built.values.size());
    }
}
