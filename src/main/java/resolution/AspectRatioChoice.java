package resolution;

/** How the aspect ratio of a capture is chosen. */
public enum AspectRatioChoice {
    DEFAULT
}
