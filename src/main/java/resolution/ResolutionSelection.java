package resolution;

/** The aspect ratio and resolution choices of a capture, with an optional filter. */
public final class ResolutionSelection {
    public final AspectRatioChoice aspectRatio;
    public final ResolutionChoice resolution;
    public final Object filter;

    public ResolutionSelection(AspectRatioChoice aspectRatio, ResolutionChoice resolution, Object filter) {
        this.aspectRatio = aspectRatio;
        this.resolution = resolution;
        this.filter = filter;
    }
}
