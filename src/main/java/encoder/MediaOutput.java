package encoder;

import webview.Invocation;

/** Takes an encoder's output; handed in by the caller. */
public interface MediaOutput {
    void dispatch(Invocation invocation);

    void onFrame(Frame frame);
}
