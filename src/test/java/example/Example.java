/*
 * Drives a webview client proxy and a JavaScript channel host against a fake BinaryMessenger that
 * prints each channel and message and answers every send with an empty list. Both objects are
 * built on the same messenger and InstanceManager and are added to that manager before the two
 * dispatch runs.
 */
package example;

import api.ApiContext;
import app.bridge.CallbackDispatcher;
import app.proxy.DispatchRunnable;
import app.proxy.InstanceManager;
import messaging.BinaryMessenger;
import pigeon.ApiRegistrar;
import webview.InstanceHost;
import webview.JavaScriptChannelApi;
import webview.JavaScriptChannelHost;
import webview.ReplyHandler;
import webview.WebViewClientProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Does the engine's part: a messenger that prints each message and answers as Dart does. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        final BinaryMessenger messenger = (channel, message, reply) -> {
            System.out.println(channel + " " + message);
            // The reply is answered at once with an empty ArrayList, and the next line casts the
            // reply to ReplyHandler, so every reply passed in must be one.
            reply.accept(new ArrayList<>());
            System.out.println("reply collector got " + ((ReplyHandler) reply).collector.results);
        };
        final InstanceManager instanceManager = new InstanceManager();
        final WebViewClientProxy client = new WebViewClientProxy(new InstanceHost(new ApiRegistrar(messenger, instanceManager)));
        final JavaScriptChannelHost channel = new JavaScriptChannelHost(new JavaScriptChannelApi(new ApiContext(messenger, instanceManager)));
        // The manager handed to both APIs is the one these instances are added to.
        instanceManager.addInstance(client);
        instanceManager.addInstance(channel);

        new CallbackDispatcher(client, null, null, null, 3).run();
        new DispatchRunnable(5, channel, "Hello from JavaScript").run();
    }
}
