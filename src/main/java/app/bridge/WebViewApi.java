package app.bridge;

import java.util.concurrent.Executor;

/** The WebView side that takes requests from Dart; handed in by the caller. */
public interface WebViewApi {
    void dispatch(PigeonRequest request, Executor executor, MessageSender sender);
}
