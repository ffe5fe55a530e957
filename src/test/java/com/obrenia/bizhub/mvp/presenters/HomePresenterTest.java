package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.domain.BizHubHomeServiceImpl;
import com.obrenia.bizhub.domain.ProfileViewServiceImpl;
import com.obrenia.bizhub.dto.Post;
import com.obrenia.bizhub.model.entities.request.PostRequest;
import com.obrenia.bizhub.model.entities.response.PostsResponse;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.obrenia.bizhub.TestServer.await;
import static com.obrenia.bizhub.TestServer.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The business profile, gallery and new posts through the presenters, against the stub server. */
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

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    @Test
    public void profileGalleryAndNewPost() {
        String bearer = "Bearer " + TestServer.login("business", "greenleaf@example.com", "business789").getAccess_token();
        profile.getUserDetails(bearer);
        assertEquals("Greenleaf Gardens", ((UserDetailsResponse) await(profileView, "showProfile")).getUser().getBusiness_name());
        profile.getUserDetails("Bearer ended");
        assertNull(((UserDetailsResponse) await(profileView, "showProfile")).getUser());
        profile.fetchGallery("13");
        assertNotNull(await(profileView, "setGallery"));

        MultipartBody.Part[] photos = {MultipartBody.Part.createFormData("images[]", "fern.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{4, 5}))};
        profile.addNewPost("13", photos, text("Fern Wall"), text("0914455667"), text("A living wall of ferns."),
                text("9000"), text("https://greenleaf.example/ferns"), text("3"), text("13"));
        assertNotNull(await(profileView, "showNewPostResponse"));
        Post fern = null;
        for (Post p : posts("", "", "13", "posted")) {
            fern = p.getName_of_product().equals("Fern Wall") ? p : fern;
        }
        assertEquals("pending", fern.getStatus());
        assertTrue(fern.getImages()[0].getPicture().endsWith("fern.jpg"));
        for (Post p : posts("", "", "13", "")) {
            assertTrue(!p.getName_of_product().equals("Fern Wall"));
        }
    }
}
