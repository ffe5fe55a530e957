package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.domain.AuthServiceImpl;
import com.obrenia.bizhub.domain.StylistSettingServiceImpl;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.LogoutResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.views.StylistRegisterView;
import com.obrenia.bizhub.mvp.views.StylistSettingView;
import com.obrenia.bizhub.utils.AppScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.obrenia.bizhub.TestServer.await;
import static com.obrenia.bizhub.TestServer.recorder;
import static org.junit.Assert.assertEquals;

/** Presenter paths that no screen test takes: a refused registration and logout, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AuthPresenterTest {

    private AuthPresenterImpl presenter;

    @Before
    public void setUp() {
        TestServer.start();
        presenter = new AuthPresenterImpl(null, new AuthServiceImpl(new BizHubService()), new AppScheduler());
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /** The sign-up screens check the email first, so only the server's own refusal is left here. */
    @Test
    public void registerRefusesATakenEmail() {
        StylistRegisterView view = recorder(StylistRegisterView.class);
        presenter.attachView(view);
        presenter.doCustomerRegister(null, text("Nimal"), text("P"), text("nimal@example.com"), text("Matara"),
                text("01-Jan-1999"), text("070"), text("customer"), text("x"), text("x"));
        assertEquals("The email has already been taken.", ((LoginResponse) await(view, "showCustomerRegister")).getMessage());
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
