package app.bridge;

import camera.MutableOptions;

/** Collects the options of a capture request before they are built. */
public final class RequestBuilder {
    public final int kind;
    public final MutableOptions options = new MutableOptions();

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
