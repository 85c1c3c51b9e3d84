package webview;

import api.ApiContext;

/** The API of the JavaScript channel messages to Dart. */
public final class JavaScriptChannelApi {
    public final ApiContext context;

    public JavaScriptChannelApi(ApiContext context) {
        this.context = context;
    }
}
