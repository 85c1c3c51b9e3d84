package app.bridge;

/** A request from the Dart side, handed on to the WebViewApi as it is. */
public class PigeonRequest {
}
