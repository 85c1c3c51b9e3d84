package app.bridge;

import reply.ifError;

/** The webview ReplyHandler under the name that the JavaScript channel uses. */
public final class ReplyHandler extends webview.ReplyHandler {
    public ReplyHandler(int id, ifError callback) {
        super(id, callback);
    }
}
