package app.bridge;

import reply.ReplyCallback;

/** The webview ReplyHandler under the name that the JavaScript channel uses. */
public final class ReplyHandler extends webview.ReplyHandler {
    public ReplyHandler(int id, ReplyCallback callback) {
        super(id, callback);
    }
}
