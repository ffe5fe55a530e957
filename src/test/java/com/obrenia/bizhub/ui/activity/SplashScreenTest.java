package com.obrenia.bizhub.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.dto.Industry;
import com.obrenia.bizhub.model.entities.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: SplashScreen loads the industries and routes by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void guestGoesToTheLandingWithTheIndustries() {
        TestServer.start();
        Intent next = TestServer.awaitStarted(Robolectric.buildActivity(SplashScreen.class).setup().get());

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Industry> industries = next.getParcelableArrayListExtra("INDUSTRY_LIST");
        assertEquals("Beauty & Salons", industries.get(0).getName());
        assertTrue(prefs().getString("INDUSTRY_LIST", "").contains("Salons"));
    }

    @Test
    public void storedSessionsGoToTheirHome() {
        TestServer.start();
        assertEquals(CustomerHomeActivity.class.getName(), routeOf(TestServer.login("customer", "nimal@example.com", "customer123")));
        assertEquals(BusinessUserHomeActivity.class.getName(), routeOf(TestServer.login("business", "lumiere@example.com", "business123")));
    }

    @Test
    public void aFailedRequestShowsTheRetryDialogWhichTriesAgain() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"id\":1,\"name\":\"Beauty & Salons\"}]}"));
        System.setProperty("bizhub.base_url", server.url("/").toString());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TestServer.awaitIdle(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Connection problem ?", ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.btn_dialog).performClick();
        assertEquals(HomeActivity.class.getName(), TestServer.awaitStarted(splash).getComponent().getClassName());
        server.shutdown();
    }

    private static String routeOf(LoginResponse session) {
        prefs().edit().putString("access_token", session.getAccess_token())
                .putString("USER_INFO", new Gson().toJson(session)).commit();
        return TestServer.awaitStarted(Robolectric.buildActivity(SplashScreen.class).setup().get()).getComponent().getClassName();
    }

    private static android.content.SharedPreferences prefs() {
        BaseApplication app = BaseApplication.getBaseApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }
}
