/*
 * Wraps one deferred callback delivery in a Runnable. The constructor stores a receiver, three
 * untyped arguments and an event type, and run casts them to the types that event type expects and
 * forwards them. Event 0 hands a request to a WebViewApi. Event 1 delivers to a GuardedResult that
 * stops being used once a use fails. Events 2 to 5 relay WebViewClient callbacks over the
 * registrar's messenger, and event 6 and every other value relay camera capture completion or
 * failure. Every field is final, so the object can be built on one thread and run on another.
 */
package app.bridge;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import camera.CaptureCallback;
import camera2.CaptureCallbackAdapter;
import channel.GuardedResult;
import channel.ResultAction;
import collections.Lists;
import common.ReplyCollector;
import functions.Action;
import messaging.Codec;
import messaging.Messenger;
import pigeon.ApiRegistrar;
import webview.ErrorFactory;
import webview.InstanceHost;
import webview.ReplyHandler;
import webview.WebViewClientProxy;

import java.util.concurrent.Executor;

public final class CallbackDispatcher implements Runnable {
    /**
     * Selects the branch in run: values 0 to 6 have their own cases, and any other value, negative
     * ones included, falls to default and is handled as a capture failure.
     */
    public final int eventType;
    /**
     * Object that run acts on; its required type depends on eventType, for example a
     * WebViewClientProxy for events 2 to 5.
     */
    public final Object receiver;
    public final Object arg1;
    public final Object arg2;
    /**
     * In event 1 this value goes to ResultAction without a cast, so any object or null is accepted
     * there.
     */
    public final Object arg3;

    /**
     * eventType comes last in the parameter list. Nothing is checked here, so a receiver or
     * argument of the wrong type only shows up as a ClassCastException when run executes.
     */
    public CallbackDispatcher(final Object receiver,
                              final Object arg1,
                              final Object arg2,
                              final Object arg3,
                              final int eventType) {
        this.eventType = eventType;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (eventType) {
            case 0: {
                final WebViewApi api = (WebViewApi) receiver;
                final PigeonRequest request = (PigeonRequest) arg1;
                final Executor executor = (Executor) arg2;
                final MessageSender sender = (MessageSender) arg3;
                // The three arguments go to dispatch unchanged; run itself never uses the
                // executor.
                api.dispatch(request, executor, sender);
                break;
            }

            case 1: {
                final GuardedResult channelResult = (GuardedResult) receiver;
                final String code = (String) arg1;
                final String message = (String) arg2;
                // The trailing 0 is passed to ResultAction as given. The action is built even when
                // the result is already ignored, but it is not invoked then.
                final Action action = new ResultAction(
                        channelResult,
                        code,
                        message,
                        arg3,
                        0
                );
                // Once the result has failed, every later use of it is ignored.
                try {
                    // Only an IllegalStateException sets the flag. Any other exception leaves it
                    // unchanged and propagates out of run.
                    if (!channelResult.ignored) {
                        action.invoke();
                    }
                } catch (IllegalStateException e) {
                    channelResult.ignored = true;
                    Log.w("F2.o", "Exception occurred when using MethodChannel.Result: " + e);
                    Log.w("F2.o", "Will ignore all following usage of object: " + channelResult.target);
                }
                break;
            }

            case 2: {
                final WebViewClientProxy client = (WebViewClientProxy) receiver;
                final WebView viewArg = (WebView) arg1;
                final Message dontResendArg = (Message) arg2;
                final Message resendArg = (Message) arg3;
                // The host supplies the registrar, which holds both the instance manager checked
                // below and the messenger used for sending.
                final InstanceHost host = client.api;
                final ReplyCollector collector = new ReplyCollector(9);
                final ApiRegistrar registrar = host.registrar;
                // When the client is not registered, an error value is created but neither thrown
                // nor sent, so run returns normally without contacting the other side.
                if (!registrar.instanceManager.containsInstance(client)) {
                    ErrorFactory.create("missing-instance-error",
                            "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    final Messenger messenger = registrar.messenger;
                    final Codec codec = registrar.codec();
                    // The payload lists the client first, then the three callback arguments in
                    // parameter order. A new collector and ReplyHandler are made for every event,
                    // so replies are never shared between deliveries.
                    new MessageSender(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", codec,
                            null).send(Lists.of(new Object[]{client, viewArg, dontResendArg, resendArg}), new ReplyHandler(20, collector));
                }
                break;
            }

            // Same flow as event 2, but the WebView, SslErrorHandler and SslError are sent on the
            // onReceivedSslError channel.
            case 3: {
                final WebViewClientProxy client = (WebViewClientProxy) receiver;
                final WebView viewArg = (WebView) arg1;
                final SslErrorHandler handlerArg = (SslErrorHandler) arg2;
                final SslError errorArg = (SslError) arg3;
                final InstanceHost host = client.api;
                final ReplyCollector collector = new ReplyCollector(9);
                final ApiRegistrar registrar = host.registrar;
                if (!registrar.instanceManager.containsInstance(client)) {
                    ErrorFactory.create("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    final Messenger messenger = registrar.messenger;
                    final Codec codec = registrar.codec();
                    new MessageSender(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec,
                            null).send(Lists.of(new Object[]{client, viewArg, handlerArg, errorArg}), new ReplyHandler(21, collector));
                }
                break;
            }

            // Same flow as event 2, carrying the WebResourceRequest and WebResourceError on the
            // onReceivedRequestError channel.
            case 4: {
                final WebViewClientProxy client = (WebViewClientProxy) receiver;
                final WebView viewArg = (WebView) arg1;
                final WebResourceRequest requestArg = (WebResourceRequest) arg2;
                final WebResourceError errorArg = (WebResourceError) arg3;
                final InstanceHost host = client.api;
                final ReplyCollector collector = new ReplyCollector(9);
                final ApiRegistrar registrar = host.registrar;
                if (!registrar.instanceManager.containsInstance(client)) {
                    ErrorFactory.create("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    final Messenger messenger = registrar.messenger;
                    final Codec codec = registrar.codec();
                    new MessageSender(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                            codec, null).send(Lists.of(new Object[]{client, viewArg, requestArg, errorArg}), new ReplyHandler(17, collector));
                }
                break;
            }

            // Same flow as event 2, carrying the request and the WebResourceResponse on the
            // onReceivedHttpError channel.
            case 5: {
                final WebViewClientProxy client = (WebViewClientProxy) receiver;
                final WebView webViewArg = (WebView) arg1;
                final WebResourceRequest requestArg = (WebResourceRequest) arg2;
                final WebResourceResponse responseArg = (WebResourceResponse) arg3;
                final InstanceHost host = client.api;
                final ReplyCollector collector = new ReplyCollector(9);
                final ApiRegistrar registrar = host.registrar;
                if (!registrar.instanceManager.containsInstance(client)) {
                    ErrorFactory.create("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    final Messenger messenger = registrar.messenger;
                    final Codec codec = registrar.codec();
                    new MessageSender(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec,
                            null).send(Lists.of(new Object[]{client, webViewArg, requestArg, responseArg}), new ReplyHandler(10, collector));
                }
                break;
            }

            case 6: {
                // The receiver must actually be a CaptureCallbackAdapter, since run casts to it to
                // reach the wrapped callback; any other CaptureCallback causes a
                // ClassCastException.
                final CaptureCallback captureCallback = (CaptureCallback) receiver;
                final CameraCaptureSession session = (CameraCaptureSession) arg1;
                final CaptureRequest request = (CaptureRequest) arg2;
                final TotalCaptureResult result = (TotalCaptureResult) arg3;
                ((CaptureCallbackAdapter) captureCallback).callback.onCaptureCompleted(session, request, result);
                break;
            }

            // Reached for eventType 7 and every value not listed above, including negative ones;
            // the arguments are then cast as a capture failure.
            default: {
                final CaptureCallback captureCallback = (CaptureCallback) receiver;
                final CameraCaptureSession session = (CameraCaptureSession) arg1;
                final CaptureRequest request = (CaptureRequest) arg2;
                final CaptureFailure failure = (CaptureFailure) arg3;
                ((CaptureCallbackAdapter) captureCallback).callback.onCaptureFailed(session, request, failure);
                break;
            }
        }
    }
}
