package com.obrenia.bizhub.ui.adapters;

import android.content.Context;

import com.obrenia.bizhub.dto.Image;
import com.obrenia.bizhub.dto.Post;
import com.obrenia.bizhub.dto.Review;
import com.obrenia.bizhub.dto.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** What no screen reaches in the adapters: several posts or users, the profile gallery, the post lists' suggestions. */
@RunWith(RobolectricTestRunner.class)
public class AdapterCallsTest {

    @Test
    public void rowsFollowTheFirstPostOrUser() {
        Post first = new Post();
        // Two null entries: the counts below use only the array's length.
        first.setReviews(new Review[2]);
        // Only the first post shapes the rows; the other two add none.
        List<Post> posts = Arrays.asList(first, new Post(), new Post());
        // The header, the gallery, the review section and the first post's two reviews.
        assertEquals(5, new PostViewAdapter(null, "", posts, "", new ArrayList<Image>(), null).getItemCount());
        // The business user's adapter counts the same five rows.
        assertEquals(5, new BusinessUserPostViewAdapter(null, "", posts, "", new ArrayList<Image>(), null).getItemCount());

        // A profile is its header and its gallery, whatever the number of users.
        for (List<User> users : Arrays.asList(Collections.<User>emptyList(), Arrays.asList(new User(), new User()))) {
            assertEquals(2, new UserProfileViewAdapter(null, users, "", new ArrayList<Image>()).getItemCount());
        }
        // The gallery bound again shows the same pictures: its tiles start at picture 0.
        UserProfileViewAdapter profile = new UserProfileViewAdapter(null, new ArrayList<User>(), "", new ArrayList<Image>());
        profile.getDefaultItems(2);
        assertEquals(0, profile.getDefaultItems(2).get(0).getPosition());
    }

    @Test
    public void postListsSuggestNothingWithoutNames() {
        Context app = RuntimeEnvironment.getApplication();
        PostAdapter posts = new PostAdapter(app, new ArrayList<Post>());
        // With an empty list there are no names, so nothing can match "an".
        posts.addSuggestionList("an");
        // "0" is what findIdString gives for a name with no match.
        assertEquals("0", posts.findIdString("an"));
        BusinessUserPostAdapter own = new BusinessUserPostAdapter(app, new ArrayList<Post>());
        own.addSuggestionList("an");
        assertEquals("0", own.findIdString("an"));
        BusinessUserAdsStatusAdapter status = new BusinessUserAdsStatusAdapter(app, new ArrayList<Post>());
        status.addSuggestionList("an");
        assertEquals("0", status.findIdString("an"));
    }
}
