package webview;

/** A JavaScript channel whose messages go to Dart. */
public final class JavaScriptChannelHost {
    public final JavaScriptChannelApi api;

    public JavaScriptChannelHost(JavaScriptChannelApi api) {
        this.api = api;
    }
}
