/*
 * Checks, under Robolectric, what a CallbackDispatcher does for each action number it is built
 * with. A fake messenger records each channel name and encoded message in got and keeps each reply
 * handler, so a test can feed replies afterwards. The client proxy shares that messenger and an
 * instance manager, so its callbacks reach Dart only once the client is registered there.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Message;
import android.webkit.WebView;

import app.proxy.ApiError;
import app.proxy.InstanceManager;
import camera2.CaptureCallbackAdapter;
import channel.GuardedResult;
import messaging.Messenger;
import pigeon.ApiRegistrar;
import webview.InstanceHost;
import webview.ReplyHandler;
import webview.WebViewClientProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
    private final List<Object> got = new ArrayList<>();
    private final List<ReplyHandler> replies = new ArrayList<>();
    /**
     * Records the channel and then the message, and casts the reply, so these tests expect the
     * dispatcher to pass a webview ReplyHandler.
     */
    private final Messenger messenger = (channel, message, reply) -> {
        got.addAll(Arrays.asList(channel, message));
        replies.add((ReplyHandler) reply);
    };
    private final InstanceManager instanceManager = new InstanceManager();
    private final WebViewClientProxy client = new WebViewClientProxy(new InstanceHost(new ApiRegistrar(messenger, instanceManager)));

    @Test
    public void requestGoesToTheWebViewApi() {
        final PigeonRequest request = new PigeonRequest();
        final Executor executor = Runnable::run;
        final MessageSender sender = new MessageSender(messenger, "channel", null, null);
        // Action 0 is expected to hand the request, executor and sender to the WebViewApi
        // unchanged and in that order.
        new CallbackDispatcher((WebViewApi) (r, e, s) -> got.addAll(Arrays.asList(r, e, s)), request, executor, sender, 0).run();
        assertEquals(Arrays.asList(request, executor, sender), got);
    }

    @Test
    public void aResultThatThrowsIsIgnoredFromThenOn() {
        final GuardedResult result = new GuardedResult((code, message, details) -> {
            got.addAll(Arrays.asList(code, message, details));
            // Got holds 3 items after the first call, so the first call succeeds and the second,
            // which brings it to 6, throws.
            if (got.size() > 3) {
                throw new IllegalStateException("Reply already submitted");
            }
        });
        for (int i = 0; i < 3; i++) {
            new CallbackDispatcher(result, "code", "message", "details", 1).run();
        }
        // Three runs but only two calls: the second call throws, the result is marked ignored, and
        // the third run skips the target.
        assertEquals(Arrays.asList("code", "message", "details", "code", "message", "details"), got);
        assertTrue(result.ignored);
        // Two entries are expected under this tag across the three runs.
        assertEquals(2, ShadowLog.getLogsForTag("F2.o").size());
    }

    @Test
    public void clientCallbacksGoToDartAndItsReplyToTheCollector() {
        // With the client not yet in the instance manager, action 2 sends nothing.
        new CallbackDispatcher(client, null, null, null, 2).run();
        assertTrue(got.isEmpty());
        // The client becomes identifier 0, which the codec puts in place of the client at the head
        // of each message.
        instanceManager.addInstance(client);
        final Message dontResend = Message.obtain();
        final Message resend = Message.obtain();
        final WebView view = new WebView(RuntimeEnvironment.getApplication());
        // The view and messages are not registered, so they reach the messenger as they are.
        new CallbackDispatcher(client, view, dontResend, resend, 2).run();
        // Actions 3 to 5 with null arguments still send, each message led by identifier 0.
        for (int event = 3; event <= 5; event++) {
            new CallbackDispatcher(client, null, null, null, event).run();
        }
        // Actions 2, 3, 4 and 5 map to onFormResubmission, onReceivedSslError,
        // onReceivedRequestError and onReceivedHttpError on this channel prefix, in the order
        // sent.
        final String prefix = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
        assertEquals(Arrays.asList(prefix + "onFormResubmission", Arrays.asList(0L, view, dontResend, resend),
                prefix + "onReceivedSslError", Arrays.asList(0L, null, null, null),
                prefix + "onReceivedRequestError", Arrays.asList(0L, null, null, null),
                prefix + "onReceivedHttpError", Arrays.asList(0L, null, null, null)), got);

        // An empty list reads as success, a three-item list as an error from Dart, and null as a
        // failed connection.
        replies.get(0).accept(new ArrayList<>());
        replies.get(1).accept(Arrays.asList("bad", "went wrong", 7));
        replies.get(2).accept(null);
        // A success leaves a single null in the collector.
        assertEquals(Arrays.asList((Object) null), replies.get(0).collector.results);
        final ApiError dartError = (ApiError) replies.get(1).collector.results.get(0);
        assertEquals(Arrays.asList("bad", "went wrong", 7), Arrays.asList(dartError.code, dartError.message, dartError.details));
        final ApiError noAnswer = (ApiError) replies.get(2).collector.results.get(0);
        assertEquals("channel-error: Unable to establish connection on channel.", noAnswer.code + ": " + noAnswer.message);
    }

    @Test
    public void captureOutcomesGoToTheWrappedCallback() {
        final CaptureCallbackAdapter adapter = new CaptureCallbackAdapter(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                got.add("completed");
            }

            @Override
            public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
                got.add("failed");
            }
        });
        // Action 6 calls onCaptureCompleted and action 7 onCaptureFailed on the wrapped callback,
        // here with null arguments.
        new CallbackDispatcher(adapter, null, null, null, 6).run();
        new CallbackDispatcher(adapter, null, null, null, 7).run();
        assertEquals(Arrays.asList("completed", "failed"), got);
    }
}
