package com.obrenia.bizhub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.obrenia.bizhub.model.entities.request.LoginRequest;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.rest.BizHubService;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helper. start() launches the stand-in REST server (stubs/java/stubserver) once per
 * test run on a free loopback port and points the app at it through the bizhub.base_url property,
 * which BizHubService reads: call it before building a BizHubService (or a screen that builds one).
 * The server keeps its state for the whole run, so a test that changes a user makes its own; the
 * seeded users and posts are in stubs/data/seed.json.
 *
 * Answers come back on the main looper, which only the test thread runs: until(probe) runs it until
 * the probe gives a value, and the await methods below are built on it. recorder(SomeView.class)
 * gives a view that records each call's argument by method name, and await(view, "showLogin")
 * waits for that call and returns its argument.
 */
public final class TestServer {

    private static StubServer server;
    /** What the main looper's callbacks threw since the last until, or since start. */
    private static Throwable thrown;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        // Clears a throwable left over from a previous test so it cannot fail this one.
        thrown = null;
        // The server starts once per run. Later calls reuse it along with its state.
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, which server.port() reads back.
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every call: another test may have pointed the app elsewhere.
        System.setProperty("bizhub.base_url", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** Logs in straight through the API (no presenter) and returns the session. */
    public static LoginResponse login(String userType, String email, String password) {
        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword(password);
        return new BizHubService().getApi().doLoginAPI(userType, request).toBlocking().first();
    }

    /** Logs in through the API and stores the session (USER_INFO, access_token) as the login screens do. */
    public static void storeSession(String userType, String email, String password) {
        LoginResponse session = login(userType, email, password);
        // commit() writes synchronously, so the session is stored before a screen reads it.
        prefs().edit().putString("USER_INFO", new Gson().toJson(session))
                .putString("access_token", session.getAccess_token()).commit();
    }

    /** A text field of a multipart form, as the sign-up screens send it. */
    public static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /** A small PNG picture in the app's cache, as a picker hands it back. */
    public static Uri picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4×4 picture is enough to decode and keeps the file small.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Waits until the activity's topmost fragment is of that type (a sheet it shows), and returns it. */
    public static <F extends Fragment> F shownOnTop(FragmentActivity activity, Class<F> type) {
        return until(() -> {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            // Needs at least one added fragment, since get(-1) on an empty list throws instead of
            // waiting.
            Fragment top = fragments.get(fragments.size() - 1);
            return type.isInstance(top) ? type.cast(top) : null;
        });
    }

    /** The preferences the app keeps its session and industries in, named after its package. */
    public static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Runs the main looper (at least once) while the server answers, until probe gives a value that
     * is neither null nor false, and returns that value; fails after 10 s. An exception thrown in a
     * callback on the main looper, which RxAndroid hands to the thread's uncaught-exception
     * handler, fails it at once.
     */
    public static <T> T until(Supplier<T> probe) {
        // The deadline is 10 000 ms after this call. The probe is checked before the timeout, so a
        // value that arrives in the last pass still counts.
        long end = System.currentTimeMillis() + 10000;
        // Set on every call because the main looper runs on the test thread, and errors in its
        // callbacks end up in this handler.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> thrown = e);
        while (true) {
            // idle() runs only what is due now. Answers from the server threads arrive later and
            // need further passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (thrown != null) {
                Throwable e = thrown;
                // Cleared before throwing so the next until starts clean.
                thrown = null;
                throw new AssertionError("thrown on the main looper", e);
            }
            T value = probe.get();
            // For a Boolean probe, false keeps waiting and true returns. Any other non-null value
            // is returned as it is.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Pauses 5 ms between passes so the server threads can answer.
            LockSupport.parkNanos(5000000);
        }
    }

    @SuppressWarnings("unchecked")
    public static <V> V recorder(Class<V> view) {
        // Every method of the view is recorded and returns null, so this suits views whose methods
        // return void.
        return (V) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, new Recorder());
    }

    /** Waits for the recorder's call of method and returns its argument. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Object recorder, String method) {
        // Only a proxy made by recorder() works here. Any other object throws.
        Map<String, Object> calls = ((Recorder) Proxy.getInvocationHandler(recorder)).calls;
        until(() -> calls.containsKey(method));
        // The call is removed once read, so a second await of the same method waits for a new
        // call. Two calls before one await keep only the later argument.
        return (T) calls.remove(method);
    }

    /** Waits until the activity starts another one, and returns that Intent. */
    public static Intent awaitStarted(Activity activity) {
        // getNextStartedActivity consumes the Intent, so each started activity is returned once.
        return until(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** Calls arrive on the main looper, which only the test thread runs. */
    private static final class Recorder implements InvocationHandler {
        /**
         * A plain HashMap is enough because the calls are made and read on the test thread.
         */
        final Map<String, Object> calls = new HashMap<>();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                // Object methods are answered here and not recorded: equals and hashCode go by
                // identity, and toString gives "recorder".
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "recorder";
            }
            // Only the first argument is kept. A call with no arguments records null, which await
            // still finds through containsKey.
            calls.put(method.getName(), args == null ? null : args[0]);
            return null;
        }
    }
}
