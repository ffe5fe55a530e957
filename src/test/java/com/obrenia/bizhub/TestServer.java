package com.obrenia.bizhub;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obrenia.bizhub.model.entities.request.LoginRequest;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.rest.BizHubService;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helper. start() launches the stand-in REST server (stubs/java/stubserver) once per
 * test run on a free loopback port and points the app at it through the bizhub.base_url property,
 * which BizHubService reads: call it before building a BizHubService (or a screen that builds one).
 * The server keeps its state for the whole run, so a test that changes a user makes its own; the
 * seeded users and posts are in stubs/data/seed.json.
 *
 * recorder(SomeView.class) gives a view that records each call's argument by method name, and
 * await(view, "showLogin") runs the main looper until that call came and returns its argument.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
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

    @SuppressWarnings("unchecked")
    public static <V> V recorder(Class<V> view) {
        return (V) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, new Recorder());
    }

    @SuppressWarnings("unchecked")
    public static <T> T await(Object recorder, String method) {
        Map<String, Object> calls = ((Recorder) Proxy.getInvocationHandler(recorder)).calls;
        long end = System.currentTimeMillis() + 10000;
        while (!calls.containsKey(method)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no call of " + method);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return (T) calls.remove(method);
    }

    /** Runs the main looper until the condition holds (results come back on it). */
    public static void awaitIdle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the activity starts another one, and returns that Intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        awaitIdle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Calls arrive on the main looper, which only the test thread runs. */
    private static final class Recorder implements InvocationHandler {
        final Map<String, Object> calls = new HashMap<>();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "recorder";
            }
            calls.put(method.getName(), args == null ? null : args[0]);
            return null;
        }
    }
}
