package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.domain.AuthServiceImpl;
import com.obrenia.bizhub.domain.StylistSettingServiceImpl;
import com.obrenia.bizhub.model.entities.request.EmailValidateRequest;
import com.obrenia.bizhub.model.entities.request.LoginRequest;
import com.obrenia.bizhub.model.entities.request.PasswordResetRequest;
import com.obrenia.bizhub.model.entities.request.RequestTokenRequest;
import com.obrenia.bizhub.model.entities.response.EmailValidateResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.LogoutResponse;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.views.StylistLoginView;
import com.obrenia.bizhub.mvp.views.StylistRegisterView;
import com.obrenia.bizhub.mvp.views.StylistSettingView;
import com.obrenia.bizhub.utils.AppScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.obrenia.bizhub.TestServer.await;
import static com.obrenia.bizhub.TestServer.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Login, sign-up, password reset and logout through the presenters, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AuthPresenterTest {

    private AuthPresenterImpl presenter;

    @Before
    public void setUp() {
        TestServer.start();
        presenter = new AuthPresenterImpl(null, new AuthServiceImpl(new BizHubService()), new AppScheduler());
    }

    private LoginResponse login(String email, String password) {
        StylistLoginView view = recorder(StylistLoginView.class);
        presenter.attachView(view);
        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword(password);
        presenter.doLogin("customer", null, request);
        return await(view, "showLogin");
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    @Test
    public void loginTakesTheRightPasswordOnly() {
        LoginResponse ok = login("nimal@example.com", "customer123");
        assertEquals("Authorized", ok.getMessage());
        assertEquals("customer", ok.getUser_type());
        assertEquals(ok.getAccess_token(), BaseApplication.getBaseApplication()
                .getSharedPreferences("com.obrenia.bizhub", 0).getString("access_token", null));

        assertEquals("Invalid email or password", login("nimal@example.com", "wrong").getMessage());
    }

    @Test
    public void signUpThenResetThePassword() {
        StylistRegisterView view = recorder(StylistRegisterView.class);
        presenter.attachView(view);
        MultipartBody.Part picture = MultipartBody.Part.createFormData("image", "me.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        presenter.doCustomerRegister(picture, text("Ruwan"), text("Fernando"), text("ruwan@example.com"), text("Matara"),
                text("01-Jan-1999"), text("0701112223"), text("customer"), text("first1"), text("first1"));
        assertEquals("Authorized", ((LoginResponse) await(view, "showCustomerRegister")).getMessage());
        presenter.doCustomerRegister(null, text("Ruwan"), text("F"), text("ruwan@example.com"), text("Matara"),
                text("01-Jan-1999"), text("070"), text("customer"), text("x"), text("x"));
        assertEquals("The email has already been taken.", ((LoginResponse) await(view, "showCustomerRegister")).getMessage());
        EmailValidateRequest check = new EmailValidateRequest();
        check.setEmail("ruwan@example.com");
        presenter.doEmailValidate(check);
        assertFalse(((EmailValidateResponse) await(view, "showEmailValidation")).isValid());

        RequestTokenRequest tokenRequest = new RequestTokenRequest();
        tokenRequest.setEmail("ruwan@example.com");
        presenter.requestResetToken("customer", "en", tokenRequest);
        assertEquals("We have e-mailed your password reset token!", ((RequestTokenResponse) await(view, "showRequestToken")).getMessage());
        String token = TestServer.start().resetTokenFor("ruwan@example.com");
        presenter.verifyToken("abc");
        assertEquals("This password reset token is invalid.", ((TokenVerifyResponse) await(view, "showVerifyToken")).getMessage());
        presenter.verifyToken(token);
        assertEquals("Token verified", ((TokenVerifyResponse) await(view, "showVerifyToken")).getMessage());
        PasswordResetRequest reset = new PasswordResetRequest();
        reset.setEmail("ruwan@example.com");
        reset.setToken(token);
        reset.setPassword("second2");
        reset.setPassword_confirmation("second2");
        presenter.passwordReset(reset);
        assertEquals("Your password has been reset!", ((PasswordResetResponse) await(view, "ShowPasswordResetResponse")).getMessage());

        assertEquals("Authorized", login("ruwan@example.com", "second2").getMessage());
        assertEquals("Invalid email or password", login("ruwan@example.com", "first1").getMessage());
    }

    @Test
    public void logoutEndsTheSession() {
        String bearer = "Bearer " + TestServer.login("customer", "kasuni@example.com", "customer456").getAccess_token();
        StylistSettingPresenterImpl settings = new StylistSettingPresenterImpl(null,
                new StylistSettingServiceImpl(new BizHubService()), new AppScheduler());
        StylistSettingView view = recorder(StylistSettingView.class);
        settings.attachView(view);
        settings.doLogout(bearer);
        assertEquals("Successfully logged out", ((LogoutResponse) await(view, "showLogout")).getMessage());
        settings.doLogout(bearer);
        assertEquals("The resource owner or authorization server denied the request.",
                ((LogoutResponse) await(view, "showLogout")).getMessage());
    }
}
