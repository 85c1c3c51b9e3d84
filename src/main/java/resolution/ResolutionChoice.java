package resolution;

/** How the resolution of a capture is chosen. */
public enum ResolutionChoice {
    DEFAULT
}
