package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.domain.BizHubHomeServiceImpl;
import com.obrenia.bizhub.domain.ProfileViewServiceImpl;
import com.obrenia.bizhub.dto.Post;
import com.obrenia.bizhub.dto.Review;
import com.obrenia.bizhub.model.entities.request.PostRequest;
import com.obrenia.bizhub.model.entities.request.ReviewRequest;
import com.obrenia.bizhub.model.entities.response.IndustriesResponse;
import com.obrenia.bizhub.model.entities.response.PostsResponse;
import com.obrenia.bizhub.model.entities.response.ReviewResponse;
import com.obrenia.bizhub.model.entities.response.UserDetailsResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.views.BizHubHomeView;
import com.obrenia.bizhub.mvp.views.ProfileView;
import com.obrenia.bizhub.utils.AppScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.obrenia.bizhub.TestServer.await;
import static com.obrenia.bizhub.TestServer.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Industries, posts, reviews, an ended session and the gallery through the presenters, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    private IndustryViewPresenterImpl home;
    private BizHubHomeView homeView;
    private ProfileViewPresenterImpl profile;
    private ProfileView profileView;

    @Before
    public void setUp() {
        TestServer.start();
        home = new IndustryViewPresenterImpl(null, new BizHubHomeServiceImpl(new BizHubService()), new AppScheduler());
        homeView = recorder(BizHubHomeView.class);
        home.attachView(homeView);
        profile = new ProfileViewPresenterImpl(null, new ProfileViewServiceImpl(new BizHubService()), new AppScheduler());
        profileView = recorder(ProfileView.class);
        profile.attachView(profileView);
    }

    private List<Post> posts(String industryId, String postId, String userId, String status) {
        PostRequest request = new PostRequest();
        request.setIndustry_id(industryId);
        request.setPost_id(postId);
        request.setUser_id(userId);
        request.setStatus(status);
        home.getPostList(request);
        return ((PostsResponse) await(homeView, "showPostList")).getPosts();
    }

    @Test
    public void industriesAndPostsOfAnIndustry() {
        home.getIndustryList();
        IndustriesResponse industries = await(homeView, "showIndustryList");
        assertEquals(6, industries.getData().size());
        assertEquals("Food & Restaurants", industries.getData().get(1).getName());

        List<Post> food = posts("2", "", "", "");
        assertEquals(1, food.size());
        Post lunch = food.get(0);
        assertEquals("Rice and Curry Lunch Buffet", lunch.getName_of_product());
        assertEquals("Spice Route Kitchen", lunch.getUser().getBusiness_user_details().getBusiness_name());
        assertEquals("Food & Restaurants", lunch.getIndustry().getName());
        assertEquals(2, lunch.getImages().length);
        assertEquals("Kasuni", lunch.getReviews()[0].getUser().getCustomer_details().getFirst_name());
    }

    @Test
    public void reviewShowsOnThePost() {
        ReviewRequest request = new ReviewRequest();
        request.setPost_id(6);
        request.setUser_id(1);
        request.setRate(5);
        request.setReview("Our garden looks new.");
        home.addReview(request);
        assertEquals("6", ((ReviewResponse) await(homeView, "showAddReviewResult")).getPost_id());

        Post garden = posts("", "6", "", "").get(0);
        Review last = garden.getReviews()[garden.getReviews().length - 1];
        assertEquals("Our garden looks new.", last.getReview());
        assertEquals("Nimal", last.getUser().getCustomer_details().getFirst_name());
        assertEquals(5, garden.getRates()[garden.getRates().length - 1].getRate());
    }

    /** The profile and a new post go through the business screens (BusinessHomeTest); what they do not reach stays here. */
    @Test
    public void endedSessionAndGallery() {
        profile.getUserDetails("Bearer ended");
        assertNull(((UserDetailsResponse) await(profileView, "showProfile")).getUser());
        profile.fetchGallery("13");
        assertNotNull(await(profileView, "setGallery"));
    }
}
