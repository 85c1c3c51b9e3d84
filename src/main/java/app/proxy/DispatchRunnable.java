/*
 * Packs an action id and two untyped objects into one Runnable, so many small deferred operations
 * can be posted to executors without a class for each. run() switches on the id, casts target and
 * argument to the types that branch expects, and performs one operation. The operations include
 * handing a future's outcome to a callback, forwarding work to an executor, detaching listeners
 * and subscriptions, moving audio-source and codec state, releasing surfaces, and running a task
 * with a thread-local flag set. Branch 17 builds another instance with id 18, so a codec format
 * change crosses a second executor before reaching the output.
 */
package app.proxy;

import camera.CaptureCallback;
import camera.EventListener;
import camera.RegistryEntry;
import camera.Token;
import recording.Event;
import recording.Pipeline;
import recording.Recorder;
import recording.Subscription;
import events.Notification;
import webview.ErrorUtils;
import webview.Invocation;
import webview.JavaScriptChannelApi;
import webview.JavaScriptChannelHost;
import app.bridge.ExecutorTask;
import app.bridge.MessageSender;
import app.bridge.Payload;
import app.bridge.ReplyHandler;
import app.bridge.StateMapper;
import audio.AudioSource;
import audio.RecorderException;
import audio.ReleaseState;
import audio.ReleaseTask;
import collections.MessageEncoder;
import encoder.CodecCallback;
import encoder.CodecController;
import encoder.CodecHost;
import encoder.Frame;
import encoder.MediaOutput;
import encoder.Tracker;
import completion.Completer;
import capture.CaptureHost;
import logging.Logger;
import recorder.AudioRecorder;
import futures.ResultFuture;
import api.ApiContext;
import reply.ReplyCallback;
import compat.FontLoader;
import compat.ThreadGuard;
import lang.Pair;
import lang.Preconditions;
import scheduling.Job;
import scheduling.Scheduler;
import consumers.ResultConsumer;
import resources.Releaser;
import resources.Resource;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Runs one of several deferred actions, selected by the action id, on the two stored objects. */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(); any value other than 0 to 25 falls through to the default
     * branch, which releases resources from two pairs.
     */
    public final int action;
    /**
     * The runtime types of target and argument must match what the chosen branch casts them to, or
     * run() throws ClassCastException before doing any work.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ResultFuture resultFuture = (ResultFuture) this.target;
                Callback callback = (Callback) this.argument;
                Exception exception;
                // get() blocks until the future is done; the result goes to deliverResult and the
                // method returns at once, so deliverError is reached only from the two catch
                // blocks.
                try {
                    CallbackUtils.deliverResult(resultFuture.get(), callback);
                    return;
                } catch (InterruptedException e) {
                    exception = e;
                } catch (ExecutionException e) {
                    exception = e;
                }
                // Interruption and execution failure are both routed here, so the callback gets
                // the exception instead of a result.
                CallbackUtils.deliverError(exception, callback);
                return;
            case 1:
                ((Executor) this.target).execute((Runnable) this.argument);
                return;
            case 2:
                Pipeline pipeline = (Pipeline) this.target;
                pipeline.eventConsumer.accept((Event) this.argument);
                return;
            case 3:
                Recorder recorder = (Recorder) this.target;
                // Reference comparison: refresh runs only while the given token is still the
                // recorder's current one; a task holding an older token returns without effect.
                if (((Token) this.argument) == recorder.currentToken) {
                    recorder.refresh();
                    return;
                }
                return;
            case 4:
                Subscription subscription = (Subscription) this.target;
                RegistryEntry registryEntry = (RegistryEntry) this.argument;
                // Removes the subscription from both the parent's members and the entry's own
                // subscriptions, so neither collection keeps it.
                registryEntry.parent.members.remove(subscription);
                registryEntry.subscriptions.remove(subscription);
                return;
            case 5:
                JavaScriptChannelHost javaScriptChannelHost = (JavaScriptChannelHost) this.target;
                String message = (String) this.argument;
                JavaScriptChannelApi javaScriptChannelApi = javaScriptChannelHost.api;
                ReplyCallback replyCallback = new ReplyCallback(7);
                // A null message is rejected here, before the instance check and before anything
                // is encoded.
                Preconditions.checkNotNull(message, "messageArg");
                ApiContext apiContext = javaScriptChannelApi.context;
                // If the host is not registered with the instance manager, the branch returns
                // without sending anything.
                if (!apiContext.instanceManager.containsInstance(javaScriptChannelHost)) {
                    ErrorUtils.createError("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                    return;
                }
                // Encodes the host and the message as a two-element array and sends it on the
                // postMessage channel, with a ReplyHandler wrapping replyCallback as the reply
                // handler.
                new MessageSender(apiContext.binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", apiContext.getCodec(), null).send(MessageEncoder.encode(new Object[]{javaScriptChannelHost, message}), new ReplyHandler(24, replyCallback));
                return;
            case 6:
                AudioRecorder audioRecorder = (AudioRecorder) this.target;
                Throwable error = (Throwable) this.argument;
                Objects.requireNonNull(audioRecorder);
                // Every error is logged; only a RecorderException is also passed on to the
                // recorder's error consumer.
                Logger.error("Recorder", "Error occurred after audio source started.", error);
                if (error instanceof RecorderException) {
                    audioRecorder.errorConsumer.accept(error);
                    return;
                }
                return;
            case 7:
                AudioSource audioSource = (AudioSource) this.target;
                Tracker tracker = (Tracker) this.argument;
                // Ordinals 0 and 1 allow a tracker swap, ordinal 2 throws AssertionError, and any
                // other ordinal returns unchanged; for example, ordinal 3 leaves the tracker as it
                // is.
                int ordinal = StateMapper.ordinal(audioSource.state);
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        throw new AssertionError("AudioSource is released");
                    }
                    return;
                } else {
                    // Skips setTracker when the same tracker instance is already attached.
                    if (audioSource.tracker != tracker) {
                        audioSource.setTracker(tracker);
                        return;
                    }
                    return;
                }
            case 8:
                AudioSource audioSource2 = (AudioSource) this.target;
                Completer completer = (Completer) this.argument;
                Objects.requireNonNull(audioSource2);
                try {
                    // Only ordinals 0 and 1 run the shutdown: detach the tracker, mark the stream
                    // stopped, schedule release, stop, then set state 3; in any other state the
                    // completer is completed without changes.
                    int ordinal2 = StateMapper.ordinal(audioSource2.state);
                    if (ordinal2 == 0 || ordinal2 == 1) {
                        audioSource2.setTracker(null);
                        audioSource2.stream.stopped.getAndSet(true);
                        ReleaseState releaseState = audioSource2.releaseState;
                        // getAndSet flips closed and returns its old value, so the release task is
                        // posted at most once even if this branch runs again.
                        if (!releaseState.closed.getAndSet(true)) {
                            releaseState.executor.execute(new ReleaseTask(releaseState, 3));
                        }
                        audioSource2.stop();
                        audioSource2.setState(3);
                    }
                    // The completer ends with null on success or with the caught throwable on any
                    // failure, so a caller waiting on it is not left pending.
                    completer.set(null);
                    return;
                } catch (Throwable th2) {
                    completer.setException(th2);
                    return;
                }
            case 9:
                ((AudioRecorder) this.argument).settings.amplitude = ((AudioSource) this.target).amplitude;
                return;
            case 10:
                ((CodecHost) this.target).pendingControllers.remove((CodecController) this.argument);
                return;
            case 11:
                ((Executor) this.target).execute(new ExecutorTask(23, Objects.requireNonNull((CodecCallback) this.argument)));
                return;
            case 12:
                CodecHost codecHost = (CodecHost) this.target;
                codecHost.completers.remove((Completer) this.argument);
                return;
            case 13:
                ((EventListener) ((Map.Entry) this.target).getKey()).onEvent((Notification) this.argument);
                return;
            case 14:
                Tracker tracker2 = (Tracker) this.target;
                EventListener eventListener = (EventListener) this.argument;
                Objects.requireNonNull(eventListener);
                tracker2.listeners.remove(eventListener);
                return;
            case 15:
                ((EventListener) this.target).onEvent((Notification) this.argument);
                return;
            case 16:
                CodecCallback codecCallback = (CodecCallback) this.target;
                MediaCodec.CodecException codecException = (MediaCodec.CodecException) this.argument;
                CodecHost codecHost2 = codecCallback.host;
                int ordinal3 = StateMapper.ordinal(codecHost2.state);
                // Ordinals 0, 7 and 8 drop the error, 1 to 6 report it with code 1 and the codec's
                // message, and any other ordinal throws; for example, ordinal 4 calls
                // reportError(1, message, exception).
                switch (ordinal3) {
                    case 0:
                    case 7:
                    case 8:
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        codecHost2.reportError(1, codecException.getMessage(), codecException);
                        break;
                    default:
                        throw new IllegalStateException("Unknown state: ".concat(ErrorUtils.stateName(codecHost2.state)));
                }
                return;
            case 17:
                CodecCallback codecCallback2 = (CodecCallback) this.target;
                MediaFormat mediaFormat = (MediaFormat) this.argument;
                // Once the callback is reset, a format change is only logged and not forwarded.
                if (codecCallback2.isReset) {
                    Logger.warn(codecCallback2.host.tag, "Receives onOutputFormatChanged after codec is reset.");
                } else {
                    int ordinal4 = StateMapper.ordinal(codecCallback2.host.state);
                    switch (ordinal4) {
                        case 0:
                        case 7:
                        case 8:
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            MediaOutput mediaOutput;
                            Executor executor;
                            // Reading the output and its executor together under the host lock
                            // keeps the pair consistent; posting happens after the lock is
                            // released.
                            synchronized (codecCallback2.host.lock) {
                                mediaOutput = codecCallback2.host.mediaOutput;
                                executor = codecCallback2.host.callbackExecutor;
                            }
                            try {
                                // Re-posts as action 18 on the host's callback executor; if the
                                // executor rejects it, the error is logged and the format change
                                // is not delivered.
                                executor.execute(new DispatchRunnable(18, mediaOutput, mediaFormat));
                            } catch (RejectedExecutionException e) {
                                Logger.error(codecCallback2.host.tag, "Unable to post to the supplied executor.", e);
                            }
                            break;
                        default:
                            throw new IllegalStateException("Unknown state: ".concat(ErrorUtils.stateName(codecCallback2.host.state)));
                    }
                }
                return;
            case 18:
                ((MediaOutput) this.target).dispatch(new Invocation(22, (MediaFormat) this.argument));
                return;
            case 19:
                ((MediaOutput) this.target).onFrame((Frame) this.argument);
                return;
            case 20:
                ((ResultConsumer) this.target).accept((Payload) this.argument);
                return;
            case 21:
                ((FontLoader) this.target).onFontLoaded((Typeface) this.argument);
                return;
            case 22:
                CaptureCallback captureCallback = (CaptureCallback) this.target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.argument;
                ((CaptureHost) captureCallback).callback.onCaptureSequenceAborted(cameraCaptureSession, -1);
                return;
            case 23:
                ((Scheduler) this.target).completeJob((Job) this.argument);
                return;
            case 24:
                ((Surface) this.target).release();
                ((SurfaceTexture) this.argument).release();
                return;
            case 25:
                ThreadGuard threadGuard = (ThreadGuard) this.target;
                Runnable runnable = (Runnable) this.argument;
                ThreadLocal<Boolean> threadLocal = threadGuard.flag;
                // The flag is true only while the runnable runs on this thread; the finally block
                // removes it even when the runnable throws, so the thread does not keep it
                // afterwards.
                threadLocal.set(Boolean.TRUE);
                try {
                    runnable.run();
                    return;
                } finally {
                    threadLocal.remove();
                }
            default:
                // Fallback for any unlisted id: both targets are pairs, and only the first element
                // of each is released.
                Pair pair = (Pair) this.target;
                Pair pair2 = (Pair) this.argument;
                Releaser.release((Resource) pair.first);
                Releaser.release((Resource) pair2.first);
                return;
        }
    }
}
