/*
 * One class implements many callback interfaces, and each instance holds an integer kind and an
 * untyped target. Every interface method casts target to the type it expects, so a holder only
 * works for the callbacks that match the target it was built with; a wrong pairing fails with
 * ClassCastException when the callback runs. Static factories and constructors fill kind and
 * target: for example, a video event queue, a set of launch flags, a wrapped camera device, a text
 * view helper or a reflected field. Only onSuccess branches on kind; the other methods ignore it.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraDevice;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.lifecycle.Observer;

import adapters.CallbackWrapper;
import analytics.AnalyticsLoggerImpl;
import appcontext.ContextProvider;
import auth.SignInLoader;
import biometric.FingerprintDialog;
import biometric.IconAnimations;
import calls.ClientCall;
import camera.DeviceHolder;
import client.ParcelPayload;
import clocks.ClockSource;
import codec.StandardCodec;
import common.TrackGroup;
import compat.CameraDeviceWrapper;
import dispatch.TaggedHandler;
import encoder.EncoderImpl;
import events.EventHook;
import hls.StreamPeriod;
import hls.StreamWrapper;
import http.CallConverter;
import http.CallFuture;
import http.HttpCall;
import http.QueuedCall;
import inject.ValueProvider;
import loaders.LoaderListener;
import loading.DataLoader;
import media.LoadableSource;
import media.LoaderCallback;
import media.TrackGroupList;
import messaging.EventStream;
import messaging.Messenger;
import metrics.EventCallback;
import metrics.EventLogger;
import metrics.FailureListener;
import metrics.UploadClient;
import runtime.RuntimeContext;
import service.ServiceClient;
import service.ServiceProxy;
import signin.ClientRegistry;
import sink.EventQueue;
import support.Hook;
import tasks.SuccessListener;
import tasks.TaskSource;
import text.TextViewHelper;
import timers.TimeSource;

import com.easy.betmomo.com.soft.R;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DispatchHolder implements LoaderListener, LoaderCallback, Hook, FutureCallback, FailureListener, EventCallback, EventHook, Observer, ClientCall, CallConverter, SuccessListener, ValueProvider {
    /**
     * Records which role the holder was built for; the only reader is onSuccess, where 8 turns it
     * into a no-op.
     */
    public final int kind;
    /**
     * Public and mutable so callers that use the kind-only constructor can fill it in afterwards,
     * as argsFromIntent does.
     */
    public Object target;

    public DispatchHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Events on the named channel pass through TaggedHandler and CallbackWrapper into a new
     * EventQueue, which becomes the target of the returned kind-19 holder. The base name ends in a
     * dot, so a suffix "7" yields "...videoEvents.7", and an empty suffix yields the name without
     * the dot.
     */
    public static DispatchHolder openVideoEvents(Messenger messenger, String channelSuffix) {
        EventQueue eventQueue = new EventQueue(29);
        CallbackWrapper listener = new CallbackWrapper(eventQueue);
        String channelName = channelSuffix.length() > 0
                ? "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents.".concat(channelSuffix)
                : "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents";
        TaggedHandler handler = new TaggedHandler(listener, 21);
        new EventStream(messenger, channelName, StandardCodec.INSTANCE).setHandler(handler);
        return new DispatchHolder(eventQueue, 19);
    }

    /**
     * Most boolean extras add their flag only when true, but trace-to-file, profile-microtasks and
     * dart-flags are added whenever the extra is present. Results go into a HashSet, so flag order
     * is lost and duplicates collapse.
     */
    public static DispatchHolder argsFromIntent(Intent intent) {
        List<String> arguments = new ArrayList<>();
        if (intent.getBooleanExtra("trace-startup", false)) {
            arguments.add("--trace-startup");
        }
        if (intent.getBooleanExtra("start-paused", false)) {
            arguments.add("--start-paused");
        }
        // A missing extra defaults to 0, so it adds nothing, as does any negative value; 8181
        // gives "--vm-service-port=8181".
        int port = intent.getIntExtra("vm-service-port", 0);
        if (port > 0) {
            arguments.add("--vm-service-port=" + port);
        }
        if (intent.getBooleanExtra("disable-service-auth-codes", false)) {
            arguments.add("--disable-service-auth-codes");
        }
        if (intent.getBooleanExtra("endless-trace-buffer", false)) {
            arguments.add("--endless-trace-buffer");
        }
        if (intent.getBooleanExtra("use-test-fonts", false)) {
            arguments.add("--use-test-fonts");
        }
        if (intent.getBooleanExtra("enable-dart-profiling", false)) {
            arguments.add("--enable-dart-profiling");
        }
        if (intent.getBooleanExtra("profile-startup", false)) {
            arguments.add("--profile-startup");
        }
        if (intent.getBooleanExtra("enable-software-rendering", false)) {
            arguments.add("--enable-software-rendering");
        }
        if (intent.getBooleanExtra("skia-deterministic-rendering", false)) {
            arguments.add("--skia-deterministic-rendering");
        }
        if (intent.getBooleanExtra("trace-skia", false)) {
            arguments.add("--trace-skia");
        }
        String allowlist = intent.getStringExtra("trace-skia-allowlist");
        if (allowlist != null) {
            arguments.add("--trace-skia-allowlist=" + allowlist);
        }
        if (intent.getBooleanExtra("trace-systrace", false)) {
            arguments.add("--trace-systrace");
        }
        if (intent.hasExtra("trace-to-file")) {
            arguments.add("--trace-to-file=" + intent.getStringExtra("trace-to-file"));
        }
        // Presence alone adds this flag, even when the extra is false.
        if (intent.hasExtra("profile-microtasks")) {
            arguments.add("--profile-microtasks");
        }
        // Checking hasExtra first means an absent extra adds nothing, while an explicit false
        // still passes "--enable-impeller=false".
        if (intent.hasExtra("enable-impeller")) {
            if (intent.getBooleanExtra("enable-impeller", false)) {
                arguments.add("--enable-impeller=true");
            } else {
                arguments.add("--enable-impeller=false");
            }
        }
        if (intent.getBooleanExtra("enable-vulkan-validation", false)) {
            arguments.add("--enable-vulkan-validation");
        }
        if (intent.getBooleanExtra("dump-skp-on-shader-compilation", false)) {
            arguments.add("--dump-skp-on-shader-compilation");
        }
        if (intent.getBooleanExtra("cache-sksl", false)) {
            arguments.add("--cache-sksl");
        }
        if (intent.getBooleanExtra("purge-persistent-cache", false)) {
            arguments.add("--purge-persistent-cache");
        }
        if (intent.getBooleanExtra("verbose-logging", false)) {
            arguments.add("--verbose-logging");
        }
        if (intent.hasExtra("dart-flags")) {
            arguments.add("--dart-flags=" + intent.getStringExtra("dart-flags"));
        }

        // The kind-only constructor leaves target null, so the flag set is attached right after.
        DispatchHolder holder = new DispatchHolder(18);
        holder.target = new HashSet<>(arguments);
        return holder;
    }

    @Override
    public void accept(Object p, Object p2) {
        try {
            ServiceClient client = (ServiceClient) p;
            TaskSource taskSource = (TaskSource) p2;
            ServiceProxy proxy = (ServiceProxy) client.getService();
            ParcelPayload payload = (ParcelPayload) this.target;
            // Sends the payload as a one-way binder transaction.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.h);
            if (payload == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                payload.writeToParcel(parcel, 0);
            }
            try {
                proxy.g.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycled in finally so the pooled parcel is returned even if transact throws.
                parcel.recycle();
            }
            taskSource.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object adapt(HttpCall call) {
        QueuedCall queuedCall = (QueuedCall) call;
        CallFuture future = new CallFuture(queuedCall);
        queuedCall.enqueue(new CallbackWrapper(future));
        return future;
    }

    @Override
    public void logEvent(String url, String name, Bundle params) {
        EventLogger logger = (EventLogger) this.target;
        if (!TextUtils.isEmpty(url)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        logger.logEventAt("auto", "_err", params, true, true, System.currentTimeMillis());
    }

    @Override
    public void logFailure(String url, int status, Throwable error, byte[] body, Map headers) {
        ((UploadClient) target).onResponse(url, status, error, body, headers);
    }

    @Override
    public void attachTo(LoadableSource source) {
        StreamPeriod period = (StreamPeriod) this.target;
        period.callback.onContinueLoading(period);
    }

    /**
     * Does nothing for a null target; otherwise hides the soft keyboard for the view's window with
     * no flags.
     */
    public void hideKeyboard() {
        View view = (View) target;
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextProvider) target).value;
        ClockSource clockSource = new ClockSource(9);
        TimeSource timeSource = new TimeSource(9);
        return new RuntimeContext(context, clockSource, timeSource);
    }

    /**
     * Each call decrements pendingCount, and only a call that takes it to zero or below publishes
     * the track groups. With pendingCount 3, the first two calls return early and the third
     * assembles the list.
     */
    public void finishBatch() {
        StreamPeriod period = (StreamPeriod) target;
        if (--period.pendingCount > 0) {
            return;
        }
        // Once every wrapper is prepared, publish their combined track groups.
        int length = 0;
        // The first pass only sums lengths to size the array. Wrappers with 2 and 1 groups give 3
        // slots.
        for (StreamWrapper wrapper : period.wrappers) {
            wrapper.ensurePrepared();
            length += wrapper.trackGroups.length;
        }
        TrackGroup[] groups = new TrackGroup[length];
        int pos = 0;
        // The second pass copies in wrapper order, so the example gives [w0g0, w0g1, w1g0].
        for (StreamWrapper wrapper : period.wrappers) {
            wrapper.ensurePrepared();
            int count = wrapper.trackGroups.length;
            for (int i = 0; i < count; i++) {
                wrapper.ensurePrepared();
                groups[pos++] = wrapper.trackGroups.get(i);
            }
        }
        period.trackGroups = new TrackGroupList(groups);
        period.callback.onPrepared(period);
    }

    /**
     * A view in edit mode or acting as a text editor requests focus and is kept; otherwise the
     * root's current focus is used instead.
     */
    public void restoreFocus() {
        View view = (View) target;
        if (view != null) {
            View focusedView = view;
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                focusedView = view.getRootView().findFocus();
            } else {
                view.requestFocus();
            }
            if (focusedView == null) {
                // If no focused item is found use system content view
                focusedView = view.getRootView().findViewById(android.R.id.content);
            }
            // Posts to the chosen view only if its window has focus; a null target does nothing at
            // all.
            if (focusedView != null && focusedView.hasWindowFocus()) {
                focusedView.post(new com.google.android.material.datepicker.g_2(focusedView, 5));
            }
        }
    }

    @Override
    public void logAnalyticsEvent(Bundle params) {
        ((AnalyticsLoggerImpl) target).logEvent("clx", "_ae", params);
    }

    @Override
    public void onChanged(Object obj) {
        Integer data = (Integer) obj;
        FingerprintDialog dialog = (FingerprintDialog) this.target;
        Handler handler = dialog.handler;
        androidx.lifecycle.e0_2 resetRunnable = dialog.resetRunnable;
        handler.removeCallbacks(resetRunnable);
        int newState = data;
        // With no icon view, neither the icon nor the stored state changes, but the text color and
        // the reset still run.
        if (dialog.iconView != null) {
            int previousState = dialog.viewModel.fingerprintState;
            Context context = dialog.getContext();
            Drawable drawable = null;
            if (context == null) {
                Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
            } else {
                // Pick the icon for the transition between the previous and new state.
                int iconRes = R.drawable.fingerprint_dialog_fp_icon;
                // Transitions: 0→1 shows the fingerprint icon, 1→2 the error icon, and 2→1 and 1→3
                // the fingerprint icon. Any other pair leaves drawable null, so the stored state
                // is not updated.
                if (previousState != 0 || newState != 1) {
                    if (previousState == 1 && newState == 2) {
                        iconRes = R.drawable.fingerprint_dialog_error;
                        drawable = context.getDrawable(iconRes);
                    } else if (previousState == 2 && newState == 1 || previousState == 1 && newState == 3) {
                        drawable = context.getDrawable(iconRes);
                    }
                } else {
                    drawable = context.getDrawable(iconRes);
                }
            }
            if (drawable != null) {
                dialog.iconView.setImageDrawable(drawable);
                // Only 1→2 and 2→1 animate. For example, 1→3 sets the icon without starting an
                // animation.
                if ((previousState != 0 || newState != 1)
                        && (previousState == 1 && newState == 2 || previousState == 2 && newState == 1)) {
                    IconAnimations.start(drawable);
                }
                dialog.viewModel.fingerprintState = newState;
            }
        }
        TextView helpView = dialog.helpView;
        if (helpView != null) {
            // State 2 uses the error color; every other state uses the normal color.
            helpView.setTextColor(newState == 2 ? dialog.errorColor : dialog.normalColor);
        }
        // Schedules the reset 2000 ms after the latest state change.
        handler.postDelayed(resetRunnable, 2000L);
    }

    @Override
    public DataLoader onCreateLoader(int id, Bundle args) {
        SignInHubActivity activity = (SignInHubActivity) target;
        Set clients = ClientRegistry.CLIENTS;
        synchronized (clients) {}
        return new SignInLoader(activity, clients);
    }

    @Override
    public void onFailure(Throwable t) {
        EncoderImpl encoder = (EncoderImpl) ((TaggedHandler) target).target;
        if (t instanceof MediaCodec.CodecException) {
            encoder.notifyError(1, t.getMessage(), t);
            return;
        }
        encoder.notifyError(0, t.getMessage(), t);
    }

    @Override
    public void onLoadFinished(DataLoader loader, Object obj) {
        SignInHubActivity activity = (SignInHubActivity) target;
        activity.setResult(activity.c0, activity.d0);
        activity.finish();
    }

    @Override
    public void onLoaderReset(DataLoader loader) {
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 8:
                return;
            default:
                ((TaskSource) ((DispatchHolder) target).target).task.markComplete();
                return;
        }
    }

    @Override
    public Type responseType()
    {
        return (Type) target;
    }

    public DispatchHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 28; the wrapper carries the device with null impl params.
     */
    public DispatchHolder(CameraDevice device) {
        kind = 28;
        DeviceHolder holder = new CameraDeviceWrapper();
        holder.device = device;
        holder.implParams = null;
        target = holder;
    }

    /**
     * Kind 7; the target is a helper wrapping the view.
     */
    public DispatchHolder(TextView view) {
        kind = 7;
        target = new TextViewHelper(view);
    }

    /**
     * Kind 0; setAccessible is called once here so later reflective access through target skips
     * Java access checks.
     */
    public DispatchHolder(Field field) {
        kind = 0;
        this.target = field;
        field.setAccessible(true);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as-is. The
        // declared return type lets callers write "throw sneakyThrow(...)" so the compiler treats
        // the path as ending.
        throw (T) thrown;
    }
}
