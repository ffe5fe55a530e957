package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.domain.SalonOwnerSearchServiceImpl;
import com.obrenia.bizhub.dto.Post;
import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;
import com.obrenia.bizhub.model.entities.request.SecondarySearchRequest;
import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.views.SalonOwnerSearchView;
import com.obrenia.bizhub.utils.AppScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.obrenia.bizhub.TestServer.await;
import static com.obrenia.bizhub.TestServer.recorder;
import static org.junit.Assert.assertEquals;

/** The search screen's calls through its presenter, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {

    private SalonOwnerSearchPresenterImpl presenter;
    private SalonOwnerSearchView view;

    @Before
    public void setUp() {
        TestServer.start();
        presenter = new SalonOwnerSearchPresenterImpl(null, new SalonOwnerSearchServiceImpl(new BizHubService()), new AppScheduler());
        view = recorder(SalonOwnerSearchView.class);
        presenter.attachView(view);
    }

    private List<Long> ids() {
        List<Long> ids = new ArrayList<>();
        for (Post p : ((StylistResponse) await(view, "showStylistList")).getData()) {
            ids.add(p.getId());
        }
        return ids;
    }

    @Test
    public void countriesCitiesAndNames() {
        presenter.getCountryList();
        assertEquals("Sri Lanka", ((CountryResponse) await(view, "setCountryList")).getData().get(0).getCountry());
        presenter.getCityList("India");
        assertEquals("Bengaluru", ((CityResponse) await(view, "setCityList")).getData().get(1).getCity());
        presenter.getAllStytlistList();
        AllStylistResponse names = await(view, "setAllStylistList");
        assertEquals(1, names.getData().get(0).getId());
        assertEquals("Bridal Makeup Package", names.getData().get(0).getName());
    }

    @Test
    public void primaryAndFilteredSearch() {
        PrimarySearchRequest primary = new PrimarySearchRequest();
        primary.setSearch("[4,1,5]");
        presenter.findStylist(primary);
        assertEquals("[1, 4]", ids().toString());

        SecondarySearchRequest filters = new SecondarySearchRequest();
        filters.setSearch("{\"startDate\":\"01-Jan-2024\",\"endDate\":\"01-Jan-2030\",\"rating\":true,\"country\":\"Sri Lanka\","
                + "\"city\":\"empty\",\"rangeLeft\":\"1000\",\"rangeRight\":\"5000\"}");
        presenter.findStylistWithFilters(filters);
        assertEquals("[7, 2, 4]", ids().toString());
    }
}
