package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.domain.ProfileViewServiceImpl;
import com.obrenia.bizhub.model.entities.response.UserDetailsResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.views.ProfileView;
import com.obrenia.bizhub.utils.AppScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.obrenia.bizhub.TestServer.await;
import static com.obrenia.bizhub.TestServer.recorder;
import static org.junit.Assert.assertNull;

/** An ended session through the presenter, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    private ProfileViewPresenterImpl profile;
    private ProfileView profileView;

    @Before
    public void setUp() {
        TestServer.start();
        profile = new ProfileViewPresenterImpl(null, new ProfileViewServiceImpl(new BizHubService()), new AppScheduler());
        profileView = recorder(ProfileView.class);
        profile.attachView(profileView);
    }

    /**
     * Industries, posts and reviews go through the customer screens (CustomerHomeTest), the
     * profile and a new post through the business screens (BusinessHomeTest); what they do not
     * reach stays here.
     */
    @Test
    public void endedSessionGivesNoUser() {
        profile.getUserDetails("Bearer ended");
        assertNull(((UserDetailsResponse) await(profileView, "showProfile")).getUser());
    }
}
