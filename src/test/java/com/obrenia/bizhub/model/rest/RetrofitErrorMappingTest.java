/*
 * Points AuthPresenterImpl at a MockWebServer, or at a closed port, through bizhub.base_url, and
 * reads what reaches a recording view. The tests expect each failure to arrive as an ordinary
 * response object passed to a show method, not through showErrorMessage. They then check that
 * response's message or flag.
 */
package com.obrenia.bizhub.model.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.domain.AuthServiceImpl;
import com.obrenia.bizhub.model.entities.request.EmailValidateRequest;
import com.obrenia.bizhub.model.entities.request.PasswordResetRequest;
import com.obrenia.bizhub.model.entities.response.EmailValidateResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;
import com.obrenia.bizhub.mvp.presenters.AuthPresenterImpl;
import com.obrenia.bizhub.mvp.views.StylistRegisterView;
import com.obrenia.bizhub.utils.AppScheduler;

import java.net.ServerSocket;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Failures of the API, as AuthPresenterImpl hands them to its view: each kind of
 * RetrofitException gives its own message.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitErrorMappingTest {

    /**
     * The rule gives each test its own MockWebServer and shuts it down after the test.
     */
    @Rule
    public MockWebServer server = new MockWebServer();

    /** Keeps the last answer the presenter showed. */
    static class RecordingView implements StylistRegisterView {
        /**
         * This is set on the main looper by whichever show method runs. TestServer.until polls it,
         * so null means no answer has come yet.
         */
        Object shown;
        public void showMessage(String message) {}
        public void showErrorMessage(String message, String code, String details) {}
        public void showEmailValidation(EmailValidateResponse r) { shown = r; }
        public void showCustomerRegister(LoginResponse r) { shown = r; }
        public void showRequestToken(RequestTokenResponse r) { shown = r; }
        public void showVerifyToken(TokenVerifyResponse r) { shown = r; }
        public void ShowPasswordResetResponse(PasswordResetResponse r) { shown = r; }
    }

    private RecordingView view;

    /**
     * Removing the property keeps a later test in the same run from inheriting this test's
     * address.
     */
    @After
    public void clearBaseUrl() {
        System.clearProperty("bizhub.base_url");
    }

    /**
     * Each call builds a new presenter and a new view, so a test can ask several times and read
     * only the latest answer. The property is set first because BizHubService reads it when it is
     * built.
     */
    private AuthPresenterImpl presenter(String baseUrl) {
        System.setProperty("bizhub.base_url", baseUrl);
        AuthPresenterImpl presenter = new AuthPresenterImpl(null, new AuthServiceImpl(new BizHubService()), new AppScheduler());
        view = new RecordingView();
        presenter.attachView(view);
        return presenter;
    }

    private Object shown() {
        return TestServer.until(() -> view.shown);
    }

    private String resetMessage(String baseUrl) {
        // An empty request is enough, since the answer depends only on the queued status code.
        presenter(baseUrl).passwordReset(new PasswordResetRequest());
        return ((PasswordResetResponse) shown()).getMessage();
    }

    /**
     * Each queued answer serves exactly one request, so every presenter call needs its own reply
     * first.
     */
    private String reply(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
        return server.url("/").toString();
    }

    @Test
    public void noServerIsANetworkError() throws Exception {
        // Binding port 0 picks a free port. Closing the socket leaves that port with nothing
        // listening, so the connection is refused.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals("please check your internet connection", resetMessage("http://127.0.0.1:" + port + "/"));
    }

    @Test
    public void statusCodesGiveTheirMessages() throws Exception {
        // A 400 and a 503 each give a fixed text of their own, the 503 one ending in "!". A 404
        // passes the message from the body through unchanged.
        assertEquals("Server side error occured", resetMessage(reply(400, "{\"message\":\"bad\"}")));
        assertEquals("Server side error occured!", resetMessage(reply(503, "{\"message\":\"down\"}")));
        assertEquals("No account uses this email", resetMessage(reply(404, "{\"message\":\"No account uses this email\"}")));
    }

    @Test
    public void unauthorisedIsExpiredAndItsBodyIsNotRead() throws Exception {
        // With a 401 the body says isValid true, yet the shown response is false, so that body is
        // never parsed. The 409 call shows the same body does parse as true otherwise.
        presenter(reply(401, "{\"isValid\":true}")).doEmailValidate(new EmailValidateRequest());
        assertFalse(((EmailValidateResponse) shown()).isValid());
        presenter(reply(409, "{\"isValid\":true}")).doEmailValidate(new EmailValidateRequest());
        assertTrue(((EmailValidateResponse) shown()).isValid());
    }
}
