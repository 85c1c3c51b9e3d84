package camera;

/** Options of any use case. */
public interface UseCaseOptions {
    Option OPTION_PRIORITY = new Option();
    Option OPTION_CAPTURE_TYPE = new Option();
}
