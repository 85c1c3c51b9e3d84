package camera;

/** Options of a use case that outputs images. */
public interface ImageOptions {
    Option OPTION_OUTPUT_FORMAT = new Option();
    Option OPTION_RESOLUTION_SELECTOR = new Option();
}
