/*
 * Builds presenters on the real services and BizHubService against the stub server, using recorder
 * proxies as their views. Each test calls a presenter method, then awaits the named view call by
 * idling the main looper. It then checks that call's argument against the stub's data.
 */
package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.domain.ProfileViewServiceImpl;
import com.obrenia.bizhub.domain.SalonOwnerHomeServiceImpl;
import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.entities.response.UserDetailsResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.views.ProfileView;
import com.obrenia.bizhub.mvp.views.SalonOwnerHomeView;
import com.obrenia.bizhub.utils.AppScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.obrenia.bizhub.TestServer.await;
import static com.obrenia.bizhub.TestServer.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Presenter calls that no screen makes, and an ended session, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    private ProfileViewPresenterImpl profile;
    private ProfileView profileView;

    /**
     * The server has to start before BizHubService is built, so that the service picks up the
     * stub's address.
     */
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
        // A token the stub does not recognise still gets a response, with a null user, rather than
        // an error.
        profile.getUserDetails("Bearer ended");
        assertNull(((UserDetailsResponse) await(profileView, "showProfile")).getUser());
    }

    /** The salon owner home lists: countries, a country's cities, post names and posts. */
    @Test
    public void salonOwnerHomeListsReachTheView() {
        SalonOwnerHomePresenterImpl home = new SalonOwnerHomePresenterImpl(null,
                new SalonOwnerHomeServiceImpl(new BizHubService()), new AppScheduler());
        SalonOwnerHomeView view = recorder(SalonOwnerHomeView.class);
        home.attachView(view);

        home.getCountryList();
        // await removes the recorded call, so a later await on the same method waits for a fresh
        // one. The second setCityList check depends on this.
        CountryResponse countries = await(view, "setCountryList");
        // The expected counts and first entries are the stub server's own data: 3 countries with
        // Sri Lanka first, and 25 cities with Ampara first.
        assertEquals(3, countries.getData().size());
        assertEquals("Sri Lanka", countries.getData().get(0).getCountry());

        home.getCityList("Sri Lanka");
        CityResponse cities = await(view, "setCityList");
        assertEquals(25, cities.getData().size());
        assertEquals("Ampara", cities.getData().get(0).getCity());
        // An unknown country gives a response whose data is null, not an error and not an empty
        // list.
        home.getCityList("Atlantis");
        assertNull(((CityResponse) await(view, "setCityList")).getData());

        home.getAllStytlistList();
        AllStylistResponse names = await(view, "setAllStylistList");
        assertEquals(5, names.getData().size());
        assertEquals("Bridal Makeup Package", names.getData().get(0).getName());

        // showStylistList receives the posts themselves, while setAllStylistList above only lists
        // their names.
        home.getStlistList();
        assertEquals(5, ((StylistResponse) await(view, "showStylistList")).getData().size());
    }
}
