/*
 * Releases a resource by calling its own release method.
 */
package resources;

/** Releases resources. */
public final class Releaser {
    public static void release(Resource resource) {
        resource.release();
    }
}
