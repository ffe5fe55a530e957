/*
 * Drives the login, signup, password reset and business switch flows of the two auth screens in
 * Robolectric. TestServer stubs the backend, and a separate BizHubApi client seeds accounts and
 * reads back what the server kept. Each test first calls open, which sets the activity field that
 * every view helper reads. type only sets text, while click and select also drain the main looper
 * so that posted work runs. Outcomes are read from the next started Intent, the saved preferences,
 * alert dialogs, toasts and field errors.
 */
package com.obrenia.bizhub.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.dto.Industry;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.rest.BizHubApi;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.ui.activity.BaseActivity;
import com.obrenia.bizhub.ui.activity.BusinessUserAuthActivity;
import com.obrenia.bizhub.ui.activity.BusinessUserHomeActivity;
import com.obrenia.bizhub.ui.activity.CustomerHomeActivity;
import com.obrenia.bizhub.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;


import static android.os.Looper.getMainLooper;
import static com.obrenia.bizhub.TestServer.prefs;
import static com.obrenia.bizhub.TestServer.text;
import static com.obrenia.bizhub.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The auth screens against the stub server, each job from the screen the app opens:
 * HomeActivity for customers and BusinessUserAuthActivity for businesses, started as the splash
 * screen starts them. The next activity is checked by the started Intent, not run.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AuthScreensTest {

    /**
     * The screen under test; open sets it, and every view helper below reads it.
     */
    private BaseActivity activity;
    private BizHubApi api;

    @Before
    public void setUp() {
        // Starts the stub before the API client is built and before any screen is opened in the
        // test.
        TestServer.start();
        api = new BizHubService().getApi();
    }

    // ---- customer side (HomeActivity) ----

    @Test
    public void customerLogsInAndLandsOnCustomerHome() throws Exception {
        open(HomeActivity.class);
        logIn("kasuni@example.com", "customer456");
        assertEquals(CustomerHomeActivity.class.getName(), started());
        // USER_INFO holds the whole login response as JSON, and its user_type must match the side
        // that logged in.
        assertEquals("customer", userInfo().getUser_type());
        // The token saved on its own under access_token must equal the one inside the saved
        // USER_INFO.
        assertEquals(userInfo().getAccess_token(), prefs().getString("access_token", null));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        open(HomeActivity.class);
        logIn("nimal@example.com", "wrong");
        assertEquals("Invalid email or password", alertMessage());
        // A refused login starts no activity, and the login button is still on screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity.findViewById(R.id.login2));
    }

    @Test
    public void customerSignsUpWithAPictureAndCanLogIn() throws Exception {
        open(HomeActivity.class);
        click(R.id.signup);
        type(R.id.first_name, "Dilani");
        type(R.id.last_name, "Perera");
        type(R.id.customer_email, "dilani@example.com");
        // select idles the looper after choosing a position, so the spinner's selection listener
        // has run before the next field is typed.
        select(R.id.distric_spiner, 5);
        type(R.id.date_of_birth, "02-Feb-1995");
        type(R.id.customer_phone, "0771234567");
        type(R.id.customer_password, "dilani1");
        click(R.id.continueBtnCustomer);
        // Continuing replaces the form with the picture step asynchronously, so the test polls
        // until its upload button exists.
        until(() -> activity.findViewById(R.id.upload_button) != null);
        click(R.id.upload_button);
        // The gallery choice is answered with a picture Uri from TestServer; the business test
        // answers the camera choice with a Bitmap in the data extra instead.
        pick(R.id.gallery, new Intent().setData(TestServer.picture("dilani.png")));
        click(R.id.continueBtn);
        assertEquals(CustomerHomeActivity.class.getName(), started());
        // Logs in directly through the stub to prove the new account works, then checks that the
        // server stored a profile picture for it.
        String token = TestServer.login("customer", "dilani@example.com", "dilani1").getAccess_token();
        assertNotNull(api.getUserDetails("Bearer " + token).toBlocking().first().getUser().getProfile_pic());
    }

    @Test
    public void customerResetsThePasswordByTokenThenLogsIn() throws Exception {
        // Registers the customer straight through the API so that the reset flow starts from an
        // existing account; the picture part is null.
        api.doCustomerRegister(null, text("Asha"), text("Silva"), text("asha@example.com"), text("Kandy"),
                text("03-Mar-1990"), text("0771112223"), text("customer"), text("old1"), text("old1")).toBlocking().first();
        open(HomeActivity.class);
        click(R.id.froget_password);
        // true also walks the invalid token and mismatched confirmation branches before the
        // correct ones.
        resetPassword("asha@example.com", "new2", true);
        logIn("asha@example.com", "new2");
        assertEquals(CustomerHomeActivity.class.getName(), started());
    }

    @Test
    public void theBusinessControlOpensTheBusinessSide() {
        open(HomeActivity.class);
        click(R.id.business_login);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessUserAuthActivity.class.getName(), next.getComponent().getClassName());
        // The business control passes the industry list on in the INDUSTRY_LIST extra; only the
        // size is compared with a fresh fetch.
        assertEquals(industries().size(), next.getParcelableArrayListExtra("INDUSTRY_LIST").size());
    }

    // ---- business side (BusinessUserAuthActivity) ----

    @Test
    public void businessLogsInAndLandsOnBusinessHome() throws Exception {
        open(BusinessUserAuthActivity.class);
        logIn("greenleaf@example.com", "business789");
        assertEquals(BusinessUserHomeActivity.class.getName(), started());
        // Only the user type is checked on this side; the token pairing is covered by the customer
        // login test.
        assertEquals("business", userInfo().getUser_type());
    }

    @Test
    public void businessSignsUpWithALogoAndCanLogIn() throws Exception {
        open(BusinessUserAuthActivity.class);
        fillBusinessForm("tealeaf@example.com");
        until(() -> activity.findViewById(R.id.upload_button_business) != null);
        click(R.id.upload_button_business);
        // The camera result carries an 8 by 8 bitmap in the data extra rather than a Uri.
        pick(R.id.camera, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        click(R.id.continueBtn_business);
        assertEquals(BusinessUserHomeActivity.class.getName(), started());
        String token = TestServer.login("business", "tealeaf@example.com", "tea123").getAccess_token();
        // The logo, not profile_pic, is where a business's uploaded picture is stored.
        assertNotNull(api.getUserDetails("Bearer " + token).toBlocking().first().getUser().getLogo());
    }

    @Test
    public void aTakenEmailIsRefusedAtTheBusinessForm() throws Exception {
        open(BusinessUserAuthActivity.class);
        fillBusinessForm("lumiere@example.com");
        TextView email = activity.findViewById(R.id.business_email);
        // The taken email is reported asynchronously as an error on the email field, so the test
        // polls for it.
        until(() -> email.getError() != null);
        assertEquals("Email already registered", email.getError().toString());
        // No upload button means the form never moved on to the logo step.
        assertNull(activity.findViewById(R.id.upload_button_business));
    }

    @Test
    public void businessFormOpensWithoutAStoredIndustryList() {
        open(BusinessUserAuthActivity.class);
        // The stored list is removed only after the screen has opened, so the signup form opened
        // next finds none in preferences and its industry spinner holds a single entry.
        prefs().edit().remove("INDUSTRY_LIST").commit();
        click(R.id.signup);
        assertEquals(1, ((Spinner) activity.findViewById(R.id.industry_spiner)).getCount());
    }

    @Test
    public void businessResetsThePasswordByTokenThenLogsIn() throws Exception {
        // Seeds a business straight through the API so that the reset flow has an existing account
        // to work on.
        api.doBusinessUserRegister(null, text("Lanka Tours"), text("5"), text("tours@example.com"), text("Galle"),
                text("Tours"), text(""), text("0912223334"), text("business"), text("old1"), text("old1")).toBlocking().first();
        open(BusinessUserAuthActivity.class);
        click(R.id.froget_password);
        resetPassword("tours@example.com", "new2", false);
        logIn("tours@example.com", "new2");
        assertEquals(BusinessUserHomeActivity.class.getName(), started());
    }

    // ---- helpers ----

    /** Starts the screen with the industry list in its intent and in the preferences, as SplashScreen does. */
    private void open(Class<? extends BaseActivity> type) {
        // The list comes from the stub over the API, so open needs the server that setUp started.
        ArrayList<Industry> list = industries();
        // The same list goes into preferences as Gson JSON and into the intent as a parcelable
        // extra.
        prefs().edit().putString("INDUSTRY_LIST", new Gson().toJson(list)).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putParcelableArrayListExtra("INDUSTRY_LIST", list);
        // setup takes the activity through create, start and resume; the idle afterwards runs
        // anything posted during startup.
        activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private ArrayList<Industry> industries() {
        return new ArrayList<>(api.fetchAllIndustries().toBlocking().first().getData());
    }

    /**
     * Parses the logged-in user as the screen saved it under USER_INFO.
     */
    private static LoginResponse userInfo() {
        return new Gson().fromJson(prefs().getString("USER_INFO", null), LoginResponse.class);
    }

    /**
     * Sets the text without idling the looper; a later click or select runs any pending work.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void select(int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        // Runs the selection callback that the spinner posts on the main looper.
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs the handlers and callbacks the click posted on the main
        // thread.
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the screen to start the next activity, and returns its class name. */
    private String started() {
        // Only the component's class name is returned, so the next activity itself is never
        // created.
        return TestServer.awaitStarted(activity).getComponent().getClassName();
    }

    private static String alertMessage() {
        // Polls until the newest dialog is a support AlertDialog, then reads the standard
        // android.R.id.message view inside it.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void logIn(String email, String password) {
        type(R.id.email, email);
        type(R.id.password, password);
        // Expects the login form to be on screen, since it types into the email and password
        // fields first.
        click(R.id.login2);
    }

    /** Chooses camera or gallery on the open picture sheet and answers the started picker with data. */
    private void pick(int choice, Intent data) {
        // The picture sheet opened by the upload button is taken as the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(choice).performClick();
        // Choosing camera or gallery starts a picker for result; its request intent is kept so
        // that the answer can be routed back to it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Also drains the picker's intent from the plain started queue, so that a later started()
        // call reads the next screen and not the picker.
        shadowOf(activity).getNextStartedActivity();
        // Delivers RESULT_OK with the given data to the activity for that request; the idle then
        // runs the preview or upload work it posts.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Fills every business signup field with fixed values except the email, then continues; the
     * password tea123 is the one the logo test later logs in with.
     */
    private void fillBusinessForm(String email) {
        click(R.id.signup);
        type(R.id.business_name, "Tea Leaf Cafe");
        // Positions 2 and 7 of the industry and district spinners, each followed by an idle so its
        // listener runs.
        select(R.id.industry_spiner, 2);
        select(R.id.distric_spiner, 7);
        type(R.id.business_email, email);
        type(R.id.business_phone, "0812345678");
        type(R.id.business_web, "https://tealeaf.example");
        type(R.id.desciption, "Tea and cakes");
        type(R.id.business_password, "tea123");
        click(R.id.continueBtnBusiness);
    }

    /**
     * From the reset email screen: token request, the mailed token, a new password typed twice, back
     * to login. With mistakes, a wrong token and a mismatched confirmation are refused first (the
     * business steps extend the customer ones, so the customer test alone takes these branches).
     */
    private void resetPassword(String email, String password, boolean mistakes) {
        type(R.id.email, email);
        click(R.id.reset_password);
        // The token entry view appears only after the server has answered the reset request.
        until(() -> activity.findViewById(R.id.otp_view) != null);
        assertEquals("We have e-mailed your password reset token!", ShadowToast.getTextOfLatestToast());
        if (mistakes) {
            // A token the stub never issued, used to reach the invalid token alert.
            type(R.id.otp_view, "000000x");
            click(R.id.verificaton_btn);
            assertEquals("This password reset token is invalid.", alertMessage());
        }
        // The right token is read from the stub object that TestServer.start returns, looked up by
        // the email.
        type(R.id.otp_view, TestServer.start().resetTokenFor(email));
        click(R.id.verificaton_btn);
        // The new password form appears only after the token has been accepted.
        until(() -> activity.findViewById(R.id.new_password) != null);
        type(R.id.new_password, password);
        if (mistakes) {
            // The confirmation differs by one character, so the screen must put a mismatch error
            // on the confirm field.
            type(R.id.confirm_password, password + "x");
            click(R.id.reset_password);
            assertEquals("Passwords do not match", ((TextView) activity.findViewById(R.id.confirm_password)).getError().toString());
        }
        type(R.id.confirm_password, password);
        click(R.id.reset_password);
        // The flow ends on the login form, so that logIn can type straight after it.
        until(() -> activity.findViewById(R.id.login2) != null);
    }
}
