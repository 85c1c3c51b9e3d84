package webview;

import pigeon.ApiRegistrar;

/** The API of the WebViewClient callbacks to Dart. */
public final class InstanceHost {
    public final ApiRegistrar registrar;

    public InstanceHost(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
