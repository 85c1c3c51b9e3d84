package webview;

import android.webkit.WebViewClient;

/** A WebViewClient whose callbacks go to Dart. */
public class WebViewClientProxy extends WebViewClient {
    public final InstanceHost api;

    public WebViewClientProxy(InstanceHost api) {
        this.api = api;
    }
}
