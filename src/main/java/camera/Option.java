package camera;

/** A key of a capture option; equal only to itself. */
public final class Option {
}
