package camera;

/** Marks one generation of a recorder; equal only to itself. */
public final class Token {
}
