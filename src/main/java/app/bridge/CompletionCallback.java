/*
 * Declares a single callback method, onComplete, that takes no arguments and returns nothing.
 */
package app.bridge;

public interface CompletionCallback {
    void onComplete();
}
