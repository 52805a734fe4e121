/*
 * Robolectric tests of what DispatchHolder does for each kind it is built with, driving the app
 * classes it works through. Each test wraps one target in a holder, triggers a method and checks
 * what reached fakes. The fakes append their arguments to the shared calls list in order, so a
 * whole call sequence is compared at once. JUnit makes a new instance per test, so calls starts
 * empty each time, while static state such as ClientRegistry.CLIENTS is not reset.
 */
package app;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraDevice;
import android.media.MediaCodec;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import analytics.AnalyticsLoggerImpl;
import app.bridge.DispatchHolder;
import app.theme.ElevationOverlayConfig;
import appcontext.ContextProvider;
import biometric.FingerprintDialog;
import client.ParcelPayload;
import codec.StandardCodec;
import com.easy.betmomo.com.soft.R;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.sun.net.httpserver.HttpServer;
import common.TrackGroup;
import compat.CameraDeviceWrapper;
import dispatch.TaggedHandler;
import encoder.EncoderImpl;
import hls.StreamPeriod;
import hls.StreamWrapper;
import http.CallFuture;
import http.QueuedCall;
import loading.DataLoader;
import media.TrackGroupList;
import messaging.EventStream;
import messaging.Messenger;
import metrics.EventLogger;
import metrics.UploadClient;
import parcels.ParcelHelper;
import runtime.RuntimeContext;
import service.ServiceClient;
import service.ServiceProxy;
import signin.ClientRegistry;
import sink.EventQueue;
import tasks.TaskSource;
import text.TextViewHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Ordered record of every argument the fakes receive; assertions index into it, so recording
     * an extra call shifts later positions.
     */
    private final List<Object> calls = new ArrayList<>();
    /**
     * Appends all six logEventAt arguments, timestamp last.
     */
    private final EventLogger eventLogger = (origin, name, params, first, second, time) ->
            calls.addAll(List.of(origin, name, params, first, second, time));

    @Test
    public void overlayConfigReadsWhatTheThemeSets() {
        // Wrapping the application in AppTheme makes its attributes resolvable; the expected
        // numbers are that theme's values.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ElevationOverlayConfig config = new ElevationOverlayConfig(context);
        assertEquals(List.of(true, 0xFF202020, 0xFF6200EE, 0xFFFFFFFF),
                List.of(config.enabled, config.overlayColor, config.accentColor, config.surfaceColor));
    }

    @Test
    public void argsFromIntentGivesTheFlagsOfTheExtras() {
        Intent intent = new Intent().putExtra("trace-startup", true)
                .putExtra("vm-service-port", 0).putExtra("enable-impeller", false).putExtra("dart-flags", "--x");
        // A true boolean extra becomes a bare --name, a false one --name=false, a string
        // --name=value, and the port extra of 0 adds nothing; an intent without extras gives an
        // empty set.
        assertEquals(Set.of("--trace-startup", "--enable-impeller=false", "--dart-flags=--x"), DispatchHolder.argsFromIntent(intent).target);
        assertEquals(Set.of(), DispatchHolder.argsFromIntent(new Intent()).target);
    }

    @Test
    public void videoEventsAreQueuedUntilListenAndAfterCancel() {
        Messenger messenger = new Messenger() {
            public void setMessageHandler(String channel, EventStream handler) {
                calls.addAll(List.of(channel, handler));
            }

            public void send(String channel, ByteBuffer message) {
                calls.addAll(List.of(channel, StandardCodec.INSTANCE.decode(message)));
            }
        };
        // Opening registers the stream at once, so calls starts with its channel and the stream;
        // the returned holder's target is the EventQueue events are pushed into.
        EventQueue queue = (EventQueue) DispatchHolder.openVideoEvents(messenger, "7").target;
        String channel = (String) calls.get(0);
        EventStream stream = (EventStream) calls.get(1);
        // The id "7" is appended to the channel name after a dot.
        assertTrue(channel.endsWith(".VideoEventChannel.videoEvents.7"));
        // Sent before any listener, so it is queued, not sent.
        queue.success("initialized");
        // The listen message makes the stream the queue's delegate, which first flushes
        // "initialized" and then lets the duration map go straight through.
        stream.onMessage(StandardCodec.INSTANCE.encode("listen"));
        queue.success(Map.of("duration", 5L));
        // After cancel, "buffering" is queued again and reaches the messenger only on the second
        // listen.
        stream.onMessage(StandardCodec.INSTANCE.encode("cancel"));
        queue.success("buffering");
        stream.onMessage(StandardCodec.INSTANCE.encode("listen"));
        // Registration first, then the three events each as channel and decoded value, in the
        // order the queue released them.
        assertEquals(List.of(channel, stream, channel, "initialized", channel, Map.of("duration", 5L), channel, "buffering"), calls);
        // An empty id leaves the channel without a suffix; its registration lands at index 8.
        DispatchHolder.openVideoEvents(messenger, "");
        assertTrue(((String) calls.get(8)).endsWith(".VideoEventChannel.videoEvents"));
    }

    @Test
    public void adaptCompletesWithTheBodyOrFails() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/body", exchange -> {
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("hello".getBytes());
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        // Kind 4 reports its target class as the response type.
        assertSame(String.class, new DispatchHolder(String.class, 4).responseType());
        assertEquals("hello", fetch(base + "/body"));
        // No context serves /missing, so the server answers 404, the call fails, and the future's
        // get wraps the IOException in ExecutionException.
        assertThrows(ExecutionException.class, () -> fetch(base + "/missing"));
        server.stop(0);
    }

    /**
     * Kind 4 adapts a QueuedCall into a CallFuture; the ten-second bound makes a call that never
     * completes fail the test instead of hanging it.
     */
    private static Object fetch(String url) throws Exception {
        return ((CallFuture) new DispatchHolder(String.class, 4).adapt(new QueuedCall(url))).get(10, SECONDS);
    }

    @Test
    public void acceptSendsThePayloadOneWayAndCompletesTheTask() {
        // A one-element array, so the anonymous binder reads a flag the test flips later.
        boolean[] fail = {false};
        Binder binder = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (fail[0]) {
                    throw new RemoteException("gone");
                }
                // Throws unless the proxy wrote ServiceProxy.DESCRIPTOR as the interface token.
                data.enforceInterface(ServiceProxy.DESCRIPTOR);
                calls.addAll(List.of(code, flags, data.readInt()));
                // Only a present payload leaves data after the first int.
                if (data.dataAvail() > 0) {
                    calls.addAll(List.of(data.readInt(), data.readBundle().getString("id")));
                }
                return true;
            }
        };
        Bundle bundle = new Bundle();
        bundle.putString("id", "42");
        DispatchHolder holder = new DispatchHolder(new ParcelPayload(bundle), 5);
        TaskSource source = new TaskSource();
        holder.accept(new ServiceClient(binder), source);
        // The task is complete once the transaction has returned.
        assertTrue(source.task.complete);
        // A null payload is sent as int 0 with nothing after it.
        new DispatchHolder(null, 5).accept(new ServiceClient(binder), new TaskSource());
        // Each accept is transaction code 1, one-way; the first int is 1 before a payload (then
        // MARKER and the bundle's "42") and 0 for a null one.
        assertEquals(List.of(1, IBinder.FLAG_ONEWAY, 1, ParcelHelper.MARKER, "42", 1, IBinder.FLAG_ONEWAY, 0), calls);
        fail[0] = true;
        TaskSource failed = new TaskSource();
        // With the binder throwing, RemoteException leaves accept and the task stays incomplete,
        // so completion comes only after a successful transaction.
        assertThrows(RemoteException.class, () -> holder.accept(new ServiceClient(binder), failed));
        assertFalse(failed.task.complete);
    }

    @Test
    public void onSuccessCompletesTheTaskExceptForKind8() {
        TaskSource source = new TaskSource();
        // The inner kind-0 holder wraps the task source; kind 8's onSuccess leaves the task
        // incomplete.
        new DispatchHolder(new DispatchHolder(source, 0), 8).onSuccess(null);
        assertFalse(source.task.complete);
        // Kind 6 completes it.
        new DispatchHolder(new DispatchHolder(source, 0), 6).onSuccess(null);
        assertTrue(source.task.complete);
    }

    @Test
    public void errorAndAnalyticsEventsAreLoggedOnTheEventLogger() {
        Bundle bundle = new Bundle();
        long before = System.currentTimeMillis();
        DispatchHolder holder = new DispatchHolder(eventLogger, 7);
        // With a null first argument, kind 7 logs one error event: origin "auto", name "_err" in
        // place of the name passed, the same bundle, both flags true and the current time.
        holder.logEvent(null, "ignored", bundle);
        // A non-null first argument throws IllegalStateException and logs nothing, which
        // calls.size() == 6 confirms.
        assertThrows(IllegalStateException.class, () -> holder.logEvent("https://a.test", "ignored", bundle));
        assertEquals(List.of("auto", "_err", bundle, true, true), calls.subList(0, 5));
        assertTrue((long) calls.get(5) >= before && calls.size() == 6);
        // Kind 8 goes through AnalyticsLoggerImpl, which logs origin "clx" and name "_ae" with the
        // same bundle, both flags true.
        new DispatchHolder(new AnalyticsLoggerImpl(eventLogger), 8).logAnalyticsEvent(bundle);
        assertEquals(List.of("clx", "_ae", bundle, true, true), calls.subList(6, 11));
    }

    @Test
    public void logFailureHandsEverythingToTheUploadClient() {
        UploadClient client = (url, status, error, body, headers) -> calls.addAll(List.of(url, status, error, body, headers));
        IOException error = new IOException();
        byte[] body = {1};
        // Kind 9 hands all five arguments to the upload client unchanged and in order.
        new DispatchHolder(client, 9).logFailure("https://a.test", 503, error, body, Map.of());
        assertEquals(List.of("https://a.test", 503, error, body, Map.of()), calls);
    }

    @Test
    public void streamPeriodContinuesLoadingAndPublishesWhenTheLastWrapperIsPrepared() {
        StreamPeriod.Callback callback = new StreamPeriod.Callback() {
            public void onPrepared(StreamPeriod period) {
                calls.add("prepared");
            }

            public void onContinueLoading(StreamPeriod period) {
                calls.add("continue");
            }
        };
        TrackGroup[] groups = new TrackGroup[5];
        Arrays.setAll(groups, i -> new TrackGroup());
        StreamWrapper[] wrappers = {new StreamWrapper(), new StreamWrapper()};
        StreamPeriod period = new StreamPeriod(callback, wrappers);
        // Kind 10 counts finished wrappers against period.pendingCount, which starts at 2 here.
        DispatchHolder holder = new DispatchHolder(period, 10);
        holder.attachTo(wrappers[0]);
        // With a wrapper still pending, this only reports continue loading.
        holder.finishBatch();
        // The next call is for the last wrapper while neither has track groups, so
        // IllegalStateException escapes and nothing is recorded.
        assertThrows(IllegalStateException.class, holder::finishBatch);
        // Reset to 1 so the next call is the last one, whatever the failed call left behind.
        period.pendingCount = 1;
        // Wrapper 0 gets groups 0 and 1, wrapper 1 groups 2 to 4.
        wrappers[0].trackGroups = new TrackGroupList(Arrays.copyOfRange(groups, 0, 2));
        wrappers[1].trackGroups = new TrackGroupList(Arrays.copyOfRange(groups, 2, 5));
        // The last wrapper finishing publishes the combined track groups and reports prepared.
        holder.finishBatch();
        assertEquals(List.of("continue", "prepared"), calls);
        TrackGroup[] published = new TrackGroup[period.trackGroups.length];
        Arrays.setAll(published, period.trackGroups::get);
        // Published groups are the wrappers' lists joined in wrapper order, 2 + 3 = 5, matching
        // the original array element for element.
        assertArrayEquals(groups, published);
    }

    @Test
    public void onFailureReportsCode1ForCodecExceptionsElse0() {
        EncoderImpl encoder = new EncoderImpl();
        // The holder's target is a TaggedHandler whose own target is the encoder that records the
        // error.
        DispatchHolder holder = new DispatchHolder(new TaggedHandler(encoder, 11), 11);
        // The CodecException constructor isn't public, so ReflectionHelpers calls it with error
        // code 1, action code 0 and message "codec".
        MediaCodec.CodecException codec = ReflectionHelpers.callConstructor(MediaCodec.CodecException.class,
                ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "codec"));
        holder.onFailure(codec);
        // A codec exception is reported with code 1, its message, and itself as cause.
        assertEquals(List.of(1, "codec", codec), List.of(encoder.errorCode, encoder.errorMessage, encoder.errorCause));
        holder.onFailure(new IOException("io"));
        // Any other throwable gives code 0 and its own message.
        assertEquals(List.of(0, "io"), List.of(encoder.errorCode, encoder.errorMessage));
    }

    @Test
    public void getBuildsARuntimeContextForTheProvidersContext() {
        Context context = RuntimeEnvironment.getApplication();
        // Kind 12 builds a new RuntimeContext around the provider's context.
        RuntimeContext runtime = (RuntimeContext) new DispatchHolder(new ContextProvider(context), 12).get();
        assertSame(context, runtime.context);
        // Both sources are created with kind 9.
        assertEquals(List.of(9, 9), List.of(runtime.clockSource.kind, runtime.timeSource.kind));
    }

    @Test
    public void keyboardIsHiddenAndShownAgainOnRestoreFocus() {
        var controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        View plain = new View(activity);
        activity.setContentView(plain);
        // Robolectric's shadow input method manager records whether the soft keyboard is showing.
        var keyboard = shadowOf(activity.getSystemService(InputMethodManager.class));
        DispatchHolder holder = new DispatchHolder(plain, 13);
        // Called before the window has focus, so even after focus arrives and the looper runs, the
        // keyboard stays hidden.
        holder.restoreFocus();
        controller.windowFocusChanged(true);
        // Runs the work restoreFocus posted to the main looper; its effects show only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(keyboard.isSoftInputVisible());
        // With the window focused, the posted work shows the keyboard.
        holder.restoreFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(keyboard.isSoftInputVisible());
        // Hiding takes effect at once, without idling.
        holder.hideKeyboard();
        assertFalse(keyboard.isSoftInputVisible());
        EditText editor = new EditText(activity);
        activity.setContentView(editor);
        // An EditText target is also given focus before the keyboard is shown.
        new DispatchHolder(editor, 13).restoreFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFocused() && keyboard.isSoftInputVisible());
        // Both methods ignore a null view without throwing.
        new DispatchHolder(null, 13).restoreFocus();
        new DispatchHolder(null, 13).hideKeyboard();
    }

    @Test
    public void fingerprintStatesSetIconAndColourAndResetAfterTwoSeconds() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FingerprintDialog dialog = new FingerprintDialog(context);
        DispatchHolder holder = new DispatchHolder(dialog, 14);
        // Kind 14 takes the value as the new fingerprint state: 1 shows the fingerprint icon in
        // the normal colour.
        holder.onChanged(1);
        assertShows(R.drawable.fingerprint_dialog_fp_icon, 1, dialog.normalColor, dialog);
        // State 2 shows the error icon in the error colour and schedules a return to state 1.
        holder.onChanged(2);
        assertShows(R.drawable.fingerprint_dialog_error, 2, dialog.errorColor, dialog);
        // Two seconds of main-looper time run the scheduled reset: fingerprint icon, state 1,
        // normal colour.
        shadowOf(Looper.getMainLooper()).idleFor(2, SECONDS);
        assertShows(R.drawable.fingerprint_dialog_fp_icon, 1, dialog.normalColor, dialog);
        FingerprintDialog skipped = new FingerprintDialog(context);
        // Going straight from state 0 to 2 only recolours the text: no icon is set and the state
        // stays 0.
        new DispatchHolder(skipped, 14).onChanged(2);
        assertNull(skipped.iconView.getDrawable());
        assertEquals(List.of(0, skipped.errorColor), List.of(skipped.viewModel.fingerprintState, skipped.helpView.getCurrentTextColor()));
    }

    private static void assertShows(int icon, int state, int color, FingerprintDialog dialog) {
        // Drawables from one resource share a ConstantState, so this checks the resource even
        // though each getDrawable returns a new object.
        assertSame(dialog.getContext().getDrawable(icon).getConstantState(), dialog.iconView.getDrawable().getConstantState());
        assertEquals(List.of(state, color), List.of(dialog.viewModel.fingerprintState, dialog.helpView.getCurrentTextColor()));
    }

    @Test
    public void signInLoaderDeliversTheClientsAndTheHubFinishesWithItsResult() {
        SignInHubActivity activity = Robolectric.buildActivity(SignInHubActivity.class).setup().get();
        activity.c0 = Activity.RESULT_OK;
        activity.d0 = new Intent();
        // The set is static, so this entry stays for any later test in the same process.
        ClientRegistry.CLIENTS.add("client");
        DispatchHolder holder = new DispatchHolder(activity, 15);
        // Kind 15 creates the loader for the hub activity.
        DataLoader loader = holder.onCreateLoader(0, null);
        loader.registerListener(0, (done, data) -> {
            calls.add(data);
            holder.onLoadFinished((DataLoader) done, data);
        });
        // Starting delivers synchronously, so calls holds the snapshot before the next line runs.
        loader.startLoading();
        assertEquals(List.of(Set.of("client")), calls);
        // Finishing the load finishes the hub, with the result code and intent set on c0 and d0
        // above.
        assertEquals(List.of(true, Activity.RESULT_OK, activity.d0),
                List.of(activity.isFinishing(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent()));
    }

    @Test
    public void holdersWrapTheirTargets() throws Exception {
        CameraDevice device = Mockito.mock(CameraDevice.class);
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // One-argument constructors pick kind and wrapper from the target's type: a camera device
        // gets kind 28 inside a CameraDeviceWrapper, a text view kind 7 inside a TextViewHelper,
        // and a Field kind 0, held as is.
        DispatchHolder camera = new DispatchHolder(device);
        DispatchHolder text = new DispatchHolder(view);
        DispatchHolder field = new DispatchHolder(QueuedCall.class.getDeclaredField("url"));
        assertEquals(List.of(28, 7, 0), List.of(camera.kind, text.kind, field.kind));
        assertSame(device, ((CameraDeviceWrapper) camera.target).device);
        assertSame(view, ((TextViewHelper) text.target).view);
        // url is private final, so the set below succeeds only if the holder made the Field
        // accessible.
        QueuedCall call = new QueuedCall("https://a.test");
        ((Field) field.target).set(call, "https://b.test");
        assertEquals("https://b.test", ((Field) field.target).get(call));
    }
}
