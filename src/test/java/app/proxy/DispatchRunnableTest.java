/*
 * Drives DispatchRunnable, built from an action number, a target and one argument, through actions
 * numbered 0 to 26 and checks each effect on plain fakes. Whatever the fakes receive goes into
 * got, and runnables handed to fake executors go into posted, so a test can run them later and see
 * the deferred effect. Logged messages are read back by tag through Robolectric's ShadowLog.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import api.ApiContext;
import app.bridge.Payload;
import audio.AudioSource;
import audio.RecorderException;
import audio.ReleaseState;
import camera.EventListener;
import camera.Registry;
import camera.RegistryEntry;
import camera.Token;
import capture.CaptureHost;
import compat.FontLoader;
import compat.ThreadGuard;
import completion.Completer;
import consumers.ResultConsumer;
import encoder.CodecCallback;
import encoder.CodecController;
import encoder.CodecHost;
import encoder.Frame;
import encoder.MediaOutput;
import encoder.Tracker;
import events.Notification;
import futures.ResultFuture;
import lang.Pair;
import messaging.BinaryMessenger;
import recorder.AudioRecorder;
import recording.Event;
import recording.Pipeline;
import recording.Recorder;
import recording.Subscription;
import resources.Resource;
import results.Result;
import scheduling.Job;
import scheduling.Scheduler;
import webview.Invocation;
import webview.JavaScriptChannelApi;
import webview.JavaScriptChannelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Collects what the fakes receive, in arrival order.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * Stands in for an executor queue: runnables added here run only when a test runs them.
     */
    private final List<Runnable> posted = new ArrayList<>();

    /**
     * Builds and runs the dispatcher at once on the calling thread, so any effect not posted to an
     * executor is visible on return.
     */
    private static void run(int action, Object target, Object argument) {
        new DispatchRunnable(action, target, argument).run();
    }

    /**
     * Returns only the message texts logged under the tag, in log order.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void futureOutcomeGoesToTheCallback() {
        final Callback callback = new Callback() {
            @Override
            public void onSuccess(Result result) {
                got.add(result);
            }

            @Override
            public void onFailure(Throwable error) {
                // Records getCause, so the test expects onFailure to get an error wrapping the
                // future's exception, as the ExecutionException from a failed future's get does.
                got.add(error.getCause());
            }
        };
        final Result result = new Result();
        final ResultFuture done = new ResultFuture();
        done.complete(result);
        final RuntimeException cause = new RuntimeException();
        final ResultFuture failed = new ResultFuture();
        failed.completeExceptionally(cause);
        // Action 0 is expected to pass the result of a completed future to onSuccess and a failed
        // future's error to onFailure.
        run(0, done, callback);
        run(0, failed, callback);
        assertEquals(Arrays.asList(result, cause), got);
    }

    @Test
    public void executorHandOffs() {
        final Runnable runnable = () -> { };
        final CodecCallback codecCallback = new CodecCallback(new CodecHost("Encoder"));
        // Action 1 hands the very runnable to the executor; action 11 posts a task for the codec
        // callback instead.
        run(1, (Executor) posted::add, runnable);
        run(11, (Executor) posted::add, codecCallback);
        assertSame(runnable, posted.get(0));
        // Running the posted task is what marks the codec callback reset.
        posted.get(1).run();
        assertTrue(codecCallback.isReset);
    }

    @Test
    public void pipelineRecorderAndSubscriptionJobs() {
        final Event event = new Event();
        // Action 2 passes the event to the pipeline's consumer.
        run(2, new Pipeline(got::add), event);
        assertEquals(Arrays.asList(event), got);

        final Recorder recorder = new Recorder();
        final Token stale = recorder.currentToken;
        // Action 3 with the current token refreshes the recorder, giving it a new token.
        run(3, recorder, stale);
        final Token current = recorder.currentToken;
        // Run again with the now stale token, action 3 leaves the newer token in place.
        run(3, recorder, stale);
        assertNotSame(stale, current);
        assertSame(current, recorder.currentToken);

        final Subscription subscription = new Subscription();
        final RegistryEntry entry = new RegistryEntry(new Registry(null));
        entry.parent.members.add(subscription);
        entry.subscriptions.add(subscription);
        // Action 4 removes the subscription from both the entry's own set and its parent's member
        // list.
        run(4, subscription, entry);
        assertTrue(entry.parent.members.isEmpty() && entry.subscriptions.isEmpty());
    }

    @Test
    public void javaScriptMessageGoesToDart() {
        final InstanceManager instanceManager = new InstanceManager();
        final BinaryMessenger messenger = (channel, message, reply) -> got.addAll(Arrays.asList(channel, message));
        final JavaScriptChannelHost host = new JavaScriptChannelHost(new JavaScriptChannelApi(new ApiContext(messenger, instanceManager)));
        // The host is not registered yet, so action 5 sends nothing.
        run(5, host, "unregistered");
        // A throwaway object takes identifier 0, so the host gets 1, which leads the expected
        // message.
        instanceManager.addInstance(new Object());
        instanceManager.addInstance(host);
        // A null message fails with a NullPointerException named messageArg, and nothing is sent.
        assertEquals("messageArg", assertThrows(NullPointerException.class, () -> run(5, host, null)).getMessage());
        assertTrue(got.isEmpty());
        // Action 5 sends the host's identifier and the message on the postMessage channel.
        run(5, host, "hello");
        assertEquals(Arrays.asList("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", Arrays.asList(1L, "hello")), got);
    }

    @Test
    public void onlyRecorderExceptionsReachTheErrorConsumer() {
        final AudioRecorder recorder = new AudioRecorder(got::add);
        final RecorderException error = new RecorderException("recorder");
        // Action 6 hands only a RecorderException to the error consumer; other exceptions do not
        // reach it.
        run(6, recorder, error);
        run(6, recorder, new RuntimeException());
        assertEquals(Arrays.asList(error), got);
        // Both runs log the same message under the Recorder tag, whatever the exception type.
        assertEquals(2, logs("Recorder").stream().filter("Error occurred after audio source started."::equals).count());
    }

    @Test
    public void audioSourceTracksReleasesOnceAndCopiesAmplitude() throws Exception {
        // The release executor only collects runnables, so the resource stays unreleased until
        // posted.get(0) runs.
        final AudioSource source = new AudioSource(new ReleaseState(posted::add, () -> got.add("released")));
        final AudioRecorder recorder = new AudioRecorder(null);
        source.amplitude = 0.5;
        // Action 9 copies the source's amplitude, here 0.5, into the recorder's settings.
        run(9, source, recorder);
        assertEquals(0.5, recorder.settings.amplitude, 0);
        source.setState(2);
        // With the source in state 2, action 7 installs the tracker.
        run(7, source, new Tracker());
        assertTrue(source.tracker != null);

        final Completer first = new Completer();
        final Completer second = new Completer();
        // Run twice, action 8 completes both completers with null but posts just one release task.
        // It leaves the source in state 3 with no tracker, its stream stopped and amplitude 0.
        run(8, source, first);
        run(8, source, second);
        assertEquals(Arrays.asList(null, null, 1, 3, null, true, 0.0), Arrays.asList(first.get(), second.get(), posted.size(),
                source.state, source.tracker, source.stream.stopped.get(), source.amplitude));
        // Only now does the resource's release run.
        posted.get(0).run();
        assertEquals(Arrays.asList("released"), got);
        // Once the source is released, action 7 fails an assertion with this message.
        assertEquals("AudioSource is released", assertThrows(AssertionError.class, () -> run(7, source, new Tracker())).getMessage());
    }

    @Test
    public void encoderBookkeeping() {
        final CodecHost host = new CodecHost("Encoder");
        final CodecController controller = new CodecController();
        final Completer completer = new Completer();
        host.pendingControllers.add(controller);
        host.completers.add(completer);
        // Actions 10 and 12 remove the controller and the completer from the host's sets.
        run(10, host, controller);
        run(12, host, completer);
        assertTrue(host.pendingControllers.isEmpty() && host.completers.isEmpty());
    }

    @Test
    public void listenersAreNotifiedAndRemoved() {
        final Notification notification = new Notification();
        final EventListener listener = got::add;
        final Tracker tracker = new Tracker();
        tracker.listeners.add(listener);
        // Action 13 notifies the key of a map entry, here the listener.
        run(13, new AbstractMap.SimpleEntry<>(listener, null), notification);
        run(15, listener, notification);
        // Action 15 notifies the listener directly, and action 14 removes it from the tracker.
        run(14, tracker, listener);
        assertEquals(Arrays.asList(notification, notification), got);
        assertTrue(tracker.listeners.isEmpty());
        // Action 14 with a null listener throws a NullPointerException.
        assertThrows(NullPointerException.class, () -> run(14, tracker, null));
    }

    @Test
    public void codecErrorIsReportedOnceThenDropped() throws Exception {
        // The constructor, which takes two ints and a message, is reached through reflection with
        // setAccessible, since the test cannot call it directly.
        final Constructor<MediaCodec.CodecException> constructor =
                MediaCodec.CodecException.class.getDeclaredConstructor(int.class, int.class, String.class);
        constructor.setAccessible(true);
        final MediaCodec.CodecException codecError = constructor.newInstance(0, 0, "codec failed");
        final CodecHost host = new CodecHost("Encoder");
        // The run in state 1 logs nothing; the run in state 2 logs code 1 once and moves the host
        // to 8.
        run(16, new CodecCallback(host), codecError);
        host.state = 2;
        run(16, new CodecCallback(host), codecError);
        // In state 8 the error is dropped, so only one log entry appears.
        run(16, new CodecCallback(host), codecError);
        assertEquals(Arrays.asList("Error 1: codec failed"), logs("Encoder"));
        assertEquals(8, host.state);
        // An unknown state, here 10, throws an IllegalStateException naming it.
        host.state = 10;
        assertEquals("Unknown state: 10", assertThrows(IllegalStateException.class, () -> run(16, new CodecCallback(host), codecError)).getMessage());
    }

    @Test
    public void formatChangesAndFramesGoToTheOutput() {
        final MediaOutput output = new MediaOutput() {
            @Override
            public void dispatch(Invocation invocation) {
                got.add(invocation.argument);
            }

            @Override
            public void onFrame(Frame frame) {
                got.add(frame);
            }
        };
        final CodecHost host = new CodecHost("Encoder");
        host.state = 2;
        host.mediaOutput = output;
        host.callbackExecutor = posted::add;
        final CodecCallback callback = new CodecCallback(host);
        final MediaFormat format = new MediaFormat();
        final Frame frame = new Frame();
        // Action 17 posts the format change to the host's callback executor; the posted task hands
        // the format to the output.
        run(17, callback, format);
        posted.get(0).run();
        // Action 19 gives the frame straight to the output.
        run(19, output, frame);
        assertEquals(Arrays.asList(format, frame), got);

        // When the executor rejects, action 17 logs instead of letting the exception escape.
        host.callbackExecutor = runnable -> {
            throw new RejectedExecutionException();
        };
        run(17, callback, format);
        // After a reset, action 17 logs that the change arrived too late, giving the second
        // expected message.
        callback.isReset = true;
        run(17, callback, format);
        assertEquals(Arrays.asList("Unable to post to the supplied executor.", "Receives onOutputFormatChanged after codec is reset."),
                logs("Encoder"));
    }

    @Test
    public void payloadFontAbortedSequenceAndJobReachTheirTargets() {
        final Payload payload = new Payload();
        final Scheduler scheduler = new Scheduler();
        final Job job = new Job();
        scheduler.jobs.add(job);
        // Actions 20 and 21 hand the payload and the typeface straight to their consumers.
        run(20, (ResultConsumer) got::add, payload);
        run(21, (FontLoader) got::add, Typeface.DEFAULT);
        // Action 22 calls onCaptureSequenceAborted on the wrapped callback, and the test expects
        // -1 as the sequence id.
        run(22, new CaptureHost(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
                got.add(sequenceId);
            }
        }), null);
        // Action 23 completes the job, removing it from the scheduler.
        run(23, scheduler, job);
        assertEquals(Arrays.asList(payload, Typeface.DEFAULT, -1), got);
        assertTrue(scheduler.jobs.isEmpty());
    }

    @Test
    public void surfaceAndPairsAreReleased() {
        final SurfaceTexture texture = new SurfaceTexture(false) {
            @Override
            public void release() {
                got.add("texture");
            }
        };
        // Action 24 releases the surface first and the texture after it.
        run(24, new Surface(texture) {
            @Override
            public void release() {
                got.add("surface");
            }
        }, texture);
        final Resource first = () -> got.add("first");
        final Resource second = () -> got.add("second");
        // Action 26 releases only the first resource of each pair, so "first" is expected twice
        // and "second" not at all.
        run(26, new Pair(first, second), new Pair(first, second));
        assertEquals(Arrays.asList("surface", "texture", "first", "first"), got);
    }

    @Test
    public void guardFlagIsSetOnlyWhileTheRunnableRuns() {
        final ThreadGuard guard = new ThreadGuard();
        // Action 25 sets the guard's flag to true only while the runnable runs.
        run(25, guard, (Runnable) () -> got.add(guard.flag.get()));
        // A runnable that throws propagates its exception, and the flag is still cleared
        // afterwards.
        assertThrows(IllegalStateException.class, () -> run(25, guard, (Runnable) () -> {
            throw new IllegalStateException();
        }));
        assertEquals(Arrays.asList(true), got);
        assertNull(guard.flag.get());
    }
}
