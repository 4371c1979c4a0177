package com.jalnevo.togroup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.android.volley.RequestQueue;
import com.jalnevo.togroup.ui.base.BaseApplication;
import com.zy.sio.ACS;
import com.zy.sio.conn.ZService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.socket.client.IO;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** What a phone does for the app here: binds its service, starts its screens, runs its clock. */
public final class Device {

    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ACS chat;

    /**
     * Lets the app's bindService reach ZService, as Android would. Every test's app runs in this one
     * JVM, where socket.io-client shares one OkHttp client: it gets the room that separate phones have.
     */
    public static void bindServices() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(256);
        dispatcher.setMaxRequestsPerHost(256);
        OkHttpClient client = new OkHttpClient.Builder().dispatcher(dispatcher).readTimeout(1, TimeUnit.MINUTES).build();
        IO.setDefaultOkHttpCallFactory(client);
        IO.setDefaultOkHttpWebSocketFactory(client);
        IBinder binder = Robolectric.setupService(ZService.class).onBind(new Intent());
        chat = ACS.Stub.asInterface(binder);
        Set<Object> requests = ConcurrentHashMap.newKeySet();
        BaseApplication.application.mQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                requests.add(request);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requests.remove(request);
            }
        });
        inFlight = requests;
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), ZService.class), binder);
    }

    /**
     * At a test's end (AppTestRunner calls it) the app's chat socket goes, as when the phone drops the
     * app; else it would go on polling for a finished test. The callback goes first, so the app does not
     * reconnect on the disconnect.
     */
    public static void switchOff() throws RemoteException {
        if (chat != null) {
            chat.setForServiceDo(null);
            chat.disConnect();
            chat = null;
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user leaves the app (the home key) and comes back to screen: its shown screens stop, then screen starts again. */
    public static void leaveAndReturn(Activity screen) {
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            phone.callActivityOnPause(shown);
            phone.callActivityOnStop(shown);
        }
        phone.callActivityOnRestart(screen);
        phone.callActivityOnStart(screen);
        phone.callActivityOnResume(screen);
    }

    /** Starts the next screen of its own that the app asked for, or returns null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        if (!asked()) {
            return null;
        }
        Intent intent = shadowOf(app()).getNextStartedActivity();
        try {
            return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app until it asks for a screen of its own (at most ms of its clock), then starts it. */
    public static Activity follow(long ms) {
        idleUntil(Device::asked, ms);
        return next();
    }

    /** Whether the app asked for a screen of its own; drops what it asked of other apps (permissions, sharing). */
    private static boolean asked() {
        Intent intent = shadowOf(app()).peekNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            shadowOf(app()).getNextStartedActivity();
            intent = shadowOf(app()).peekNextStartedActivity();
        }
        return intent != null;
    }

    /** Runs the main thread until every request the app sent has had its reply handled (at most ms). */
    public static boolean settle(long ms) {
        return idleUntil(inFlight::isEmpty, ms);
    }

    /** The app's requests that are sent and not yet handled. */
    private static Set<Object> inFlight;

    /** Runs the main thread and its clock for ms, giving replies from the network time to land. */
    public static void idle(long ms) {
        idleUntil(() -> false, ms);
    }

    /** Runs the main thread until done holds, at most ms of the app's clock; says whether it held. */
    public static boolean idleUntil(BooleanSupplier done, long ms) {
        for (long t = 0; t <= ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** The screen as a person sees it: the activity and its visible views with their texts. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), "  ", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
