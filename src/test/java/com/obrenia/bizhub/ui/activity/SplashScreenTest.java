/*
 * Runs SplashScreen under Robolectric and checks where it sends the user after loading the
 * industries. A guest start must open HomeActivity, carry the industry list in the intent and
 * store it in the preferences. A stored customer or business session must open that user type's
 * own home. A failed first request must show the retry dialog and start nothing, and pressing its
 * button must request again and reach HomeActivity.
 */
package com.obrenia.bizhub.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.dto.Industry;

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
        // TestServer.awaitStarted takes the built activity and returns the Intent it launched, so
        // every assertion below reads the next screen from that Intent.
        Intent next = TestServer.awaitStarted(Robolectric.buildActivity(SplashScreen.class).setup().get());

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Industry> industries = next.getParcelableArrayListExtra("INDUSTRY_LIST");
        assertEquals("Beauty & Salons", industries.get(0).getName());
        // The same INDUSTRY_LIST key holds both the intent extra and the stored preference string,
        // and the stored copy must contain "Salons" as well.
        assertTrue(TestServer.prefs().getString("INDUSTRY_LIST", "").contains("Salons"));
    }

    @Test
    public void storedSessionsGoToTheirHome() {
        TestServer.start();
        // Both launches share the one server started above, and routeOf stores a fresh session
        // before each launch, so the second launch sees the business session and not the customer
        // one.
        assertEquals(CustomerHomeActivity.class.getName(), routeOf("customer", "nimal@example.com", "customer123"));
        assertEquals(BusinessUserHomeActivity.class.getName(), routeOf("business", "lumiere@example.com", "business123"));
    }

    @Test
    public void aFailedRequestShowsTheRetryDialogWhichTriesAgain() throws Exception {
        MockWebServer server = new MockWebServer();
        // The order of the queue matters: the 503 is answered to the first request and brings up
        // the dialog, and the one-industry body is left for the retry.
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"id\":1,\"name\":\"Beauty & Salons\"}]}"));
        // The property is set before the activity is built, so it is already in place when
        // SplashScreen makes its first request.
        System.setProperty("bizhub.base_url", server.url("/").toString());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dialog dialog = TestServer.until(ShadowDialog::getLatestDialog);

        assertEquals("Connection problem ?", ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        // While the dialog is up, no activity has been launched yet.
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());

        // Clicking the dialog button uses up the second queued response, which leads to
        // HomeActivity.
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertEquals(HomeActivity.class.getName(), TestServer.awaitStarted(splash).getComponent().getClassName());
        server.shutdown();
    }

    /**
     * Stores a session of the given type, starts a new SplashScreen and returns the class name of
     * the activity that SplashScreen launched.
     */
    private static String routeOf(String userType, String email, String password) {
        TestServer.storeSession(userType, email, password);
        return TestServer.awaitStarted(Robolectric.buildActivity(SplashScreen.class).setup().get()).getComponent().getClassName();
    }
}
