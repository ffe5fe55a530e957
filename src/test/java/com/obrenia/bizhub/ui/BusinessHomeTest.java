/*
 * Drives the tabs of the business home screen in Robolectric on a 360 by 1600 dp screen, against
 * the stub server: new post, own posts with reviews, ad status, profile and logout. Each test
 * calls open, which stores a session for a seeded or newly registered business, builds the
 * activity and waits until the new post tab has its industry id. views and texts then search only
 * inside the home frame, depth first in layout order. Results are checked on screen and also
 * through a separate BizHubApi client that reads what the server kept.
 */
package com.obrenia.bizhub.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.dto.Post;
import com.obrenia.bizhub.dto.User;
import com.obrenia.bizhub.model.entities.request.PostRequest;
import com.obrenia.bizhub.model.entities.request.ReviewRequest;
import com.obrenia.bizhub.model.rest.BizHubApi;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.ui.activity.BusinessUserHomeActivity;
import com.obrenia.bizhub.ui.activity.HomeActivity;
import com.obrenia.bizhub.ui.fragments.BusinessUserNewPostFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserPostFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserPostViewFragment;
import com.obrenia.bizhub.ui.fragments.ProfileUpdateImageBottomSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.obrenia.bizhub.TestServer.picture;
import static com.obrenia.bizhub.TestServer.prefs;
import static com.obrenia.bizhub.TestServer.text;
import static com.obrenia.bizhub.TestServer.until;
import static org.robolectric.Shadows.shadowOf;

/** The business side through BusinessUserHomeActivity, logged in as a seeded business, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessHomeTest {

    /**
     * Set by open; every helper below reads it, so open must run first in each test.
     */
    private BusinessUserHomeActivity home;

    /** Stores the session as the login screens do and opens the home screen (the new post tab). */
    private void open(String email, String password) {
        TestServer.start();
        // The session is stored before the activity is built, so the screen starts logged in as
        // this business.
        TestServer.storeSession("business", email, password);
        home = Robolectric.buildActivity(BusinessUserHomeActivity.class).setup().get();
        // The new post tab (the first one) files a post under the industry its profile request brings.
        Fragment newPost = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout_business_home);
        // Polls the fragment's private industryId by reflection; until it is nonzero, the profile
        // answer has not arrived yet.
        until(() -> {
            try {
                Field industryId = BusinessUserNewPostFragment.class.getDeclaredField("industryId");
                industryId.setAccessible(true);
                return industryId.getInt(newPost) != 0;
            } catch (ReflectiveOperationException e) {
                // A renamed or missing field fails the test at once instead of polling until the
                // wait gives up.
                throw new AssertionError(e);
            }
        });
    }

    /** The views of that id on the current tab, in screen order. */
    private List<View> views(int id) {
        List<View> found = new ArrayList<>();
        // Only the subtree of the home frame is searched, so views of the surrounding bar are not
        // counted.
        collect(home.findViewById(R.id.frame_layout_business_home), id, found);
        return found;
    }

    /**
     * Pre-order depth first: a match is added before its children, so results follow layout order.
     * For a view that is not a ViewGroup the loop condition fails at once, which ends the
     * recursion.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(id)) {
            // Every match must be a TextView, or the cast throws.
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private void type(int id, String text) {
        ((TextView) home.findViewById(id)).setText(text);
    }

    @Test
    public void newPostWithTwoPhotosIsListedInThePostsTab() throws IOException {
        open("greenleaf@example.com", "business789");
        Uri fern = picture("fern.jpg");
        Uri wall = picture("wall.jpg");
        // Starts the photo picker for a result; the answer below carries both Uris in ClipData,
        // the form a multiple selection takes.
        home.findViewById(R.id.select_photos).performClick();
        ShadowActivity activity = shadowOf(home);
        ClipData picked = ClipData.newRawUri("photos", fern);
        picked.addItem(new ClipData.Item(wall));
        Intent result = new Intent();
        result.setClipData(picked);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        // The selected count label updates asynchronously, so the test polls for it.
        until(() -> texts(R.id.post_photos_count).contains("2 photos selected"));

        type(R.id.post_name, "Fern Wall");
        type(R.id.post_contact_number, "0914455667");
        type(R.id.post_description, "A living wall of ferns.");
        type(R.id.post_price, "9000");
        type(R.id.post_website, "https://greenleaf.example/ferns");
        home.findViewById(R.id.submit_post).performClick();

        // After the submit the screen swaps to the posts tab, which then lists the new name.
        until(() -> texts(R.id.name).contains("Fern Wall"));
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout_business_home);
        assertTrue(shown instanceof BusinessUserPostFragment);
        PostRequest request = new PostRequest();
        request.setUser_id("13");
        request.setStatus("posted");
        Post fernWall = null;
        // The loop keeps the last post named Fern Wall; if none exists fernWall stays null and the
        // next line fails.
        for (Post p : new BizHubService().getApi().fetchAllPosts(request).toBlocking().first().getPosts()) {
            fernWall = p.getName_of_product().equals("Fern Wall") ? p : fernWall;
        }
        assertEquals(2, fernWall.getImages().length);
        // The second image keeps the order the photos were picked in.
        assertTrue(fernWall.getImages()[1].getPicture().endsWith("wall.jpg"));
        // The server serves the photo back as it came.
        byte[] served = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(fernWall.getImages()[1].getPicture()).build())
                .execute().body().bytes();
        // The served bytes must equal the file behind the second picked Uri, byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(wall.getPath()).toPath()), served);
        // 3 is the industry id that open waited for the new post tab to receive.
        assertEquals(3, fernWall.getIndustry_id());
        assertEquals("pending", fernWall.getStatus());
    }

    @Test
    public void myPostsListAndOneOpensWithItsReviewsAndTakesANewOne() {
        open("lumiere@example.com", "business123");
        // Tab 0 is this business's own posts; three thumbnails means all three seeded posts are
        // bound.
        home.selectSpecificTab(0);
        until(() -> views(R.id.thumbnail).size() == 3);
        assertEquals(Arrays.asList("Bridal Makeup Package", "Hair Colour and Cut", "Gel Nail Art"), texts(R.id.name));

        // Opening the first post shows its details and, once loaded, at least the two seeded
        // reviews.
        views(R.id.thumbnail).get(0).performClick();
        until(() -> views(R.id.review).size() >= 2);
        assertEquals("Salon Lumiere", texts(R.id.business_name).get(0));
        // The rating label shows the post's average as text.
        assertEquals("4.5", texts(R.id.rating).get(0));
        // The seeded reviews, first one included; later ones may have been added by other tests.
        assertEquals(Arrays.asList("Beautiful work on my wedding day.", "Good service, a little late to start."),
                texts(R.id.review).subList(0, 2));
        assertEquals("Nimal Perera", texts(R.id.user_name).get(0));

        // The review section: a review of the pending post shows at once, first, under "You".
        home.loadFragment(BusinessUserPostViewFragment.newInstance("3", ""));
        // Waits for both the post's name and its single about view, which opens the review dialog.
        until(() -> texts(R.id.name).contains("Gel Nail Art") && views(R.id.about).size() == 1);
        views(R.id.about).get(0).performClick();
        // The review dialog is the latest dialog shown after the click.
        Dialog review = ShadowDialog.getLatestDialog();
        ((TextView) review.findViewById(R.id.review)).setText("Neat and quick.");
        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(4);
        review.findViewById(R.id.submitBtn).performClick();
        until(() -> texts(R.id.review).contains("Neat and quick."));
        // The new review's author label reads You with a trailing space.
        assertEquals("You ", texts(R.id.user_name).get(0));
    }

    /** The post screens built by their factories: a missing post, a view built again, no third argument. */
    @Test
    public void postScreensEndLoadingShowPicturesOnceAndListOwnPosts() {
        open("lumiere@example.com", "business123");
        // An id the stub does not have: the loading dialog must still be dismissed.
        home.loadFragment(BusinessUserPostViewFragment.newInstance("999", ""));
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        home.loadFragment(BusinessUserPostViewFragment.newInstance("1", ""));
        // Post 1 reports its two images in the moreItem label.
        until(() -> texts(R.id.moreItem).contains("2 images"));
        FragmentManager fm = home.getSupportFragmentManager();
        Fragment post = fm.findFragmentById(R.id.frame_layout_business_home);
        // Detaching and attaching rebuilds the fragment's view and loads it again; afterwards the
        // label must appear once, not twice.
        fm.beginTransaction().detach(post).commitNow();
        fm.beginTransaction().attach(post).commitNow();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("2 images"), texts(R.id.moreItem));
        // The list still shows this business's own posts when the factory gets empty strings and a
        // null third argument.
        home.loadFragment(BusinessUserPostFragment.newInstance("", "", null));
        until(() -> texts(R.id.name).equals(Arrays.asList("Bridal Makeup Package", "Hair Colour and Cut", "Gel Nail Art")));
    }

    @Test
    public void adStatusShowsEachPostsStatusAndAverageRate() {
        // The stub must run before the reviews are seeded, which happens before open would start
        // it.
        TestServer.start();
        // Two reviews of post 5 by user 2, rated 4 and 5, give an average of (4 + 5) / 2 = 4.5.
        for (int rate : new int[]{4, 5}) {
            ReviewRequest review = new ReviewRequest();
            review.setPost_id(5);
            review.setUser_id(2);
            review.setRate(rate);
            new BizHubService().getApi().addReview(review).toBlocking().first();
        }
        open("spiceroute@example.com", "business456");
        // Tab 1 is the ad status list.
        home.selectSpecificTab(1);
        until(() -> views(R.id.status).size() == 2);
        assertEquals(Arrays.asList("Rice and Curry Lunch Buffet", "Birthday Cake Orders"), texts(R.id.name));
        assertEquals(Arrays.asList("approved", "declined"), texts(R.id.status));
        // Row 1 is the declined post, the one just reviewed, and its bar shows the 4.5 average.
        assertEquals(4.5f, ((RatingBar) views(R.id.ratingBar).get(1)).getRating(), 0f);
        List<View> colours = views(R.id.status_container);
        // A declined row gets an opaque red status background.
        assertEquals(0xFFE3000B, ((ColorDrawable) colours.get(1).getBackground()).getColor());
        // A recycled holder: the declined row's holder bound to the approved post takes its colour.
        RecyclerView list = (RecyclerView) views(R.id.recycler_view).get(0);
        // Binds the declined row's holder to position 0, the approved post, as a recycled holder
        // would be bound.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(1), 0);
        // The background is set again on each bind, so the reused holder takes the approved colour
        // rather than keeping the red.
        assertEquals(home.getResources().getColor(R.color.colorPrimaryDark), ((ColorDrawable) colours.get(1).getBackground()).getColor());
    }

    /** A new business (the seeded ones appear in other tests) edits its profile and picks a new picture. */
    @Test
    public void profileSavesTheEditedDetailsAndANewPicture() throws IOException {
        BizHubApi api = new BizHubService().getApi();
        api.doBusinessUserRegister(null, text("Lanka Batik"), text("1"), text("batik@example.com"), text("Galle"),
                text("Batik sarongs"), text(""), text("0912223334"), text("business"), text("batik1"), text("batik1")).toBlocking().first();
        open("batik@example.com", "batik1");
        // The token that storeSession saved during open, used to read the profile back from the
        // server.
        String bearer = "Bearer " + prefs().getString("access_token", null);
        // Tab 3 is the business profile.
        home.selectSpecificTab(3);
        until(() -> texts(R.id.tv_name).contains("Lanka Batik"));
        assertEquals("batik@example.com", texts(R.id.tv_email).get(0));

        // The first tap on the edit icon turns on editing; the second asks to save through an
        // AlertDialog whose positive button confirms.
        views(R.id.edit_icon).get(0).performClick();
        type(R.id.business_name, "Batik House");
        type(R.id.phn_number, "0915556667");
        views(R.id.edit_icon).get(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        until(() -> texts(R.id.tv_name).contains("Batik House"));
        assertEquals("0915556667", texts(R.id.tv_contact_num).get(0));
        User saved = api.getUserDetails(bearer).toBlocking().first().getUser();
        // District and description must come through the save unchanged, next to the edited name
        // and phone.
        assertEquals("Batik House Galle 0915556667 Batik sarongs", saved.getBusiness_name() + " " + saved.getDistrict() + " "
                + saved.getContact_number() + " " + saved.getDescription());

        views(R.id.profile_img).get(0).performClick();
        // TestServer.shownOnTop gives back the picture sheet fragment shown on top of the home
        // screen.
        Fragment sheet = TestServer.shownOnTop(home, ProfileUpdateImageBottomSheetFragment.class);
        Uri picture = picture("batik.png");
        sheet.getView().findViewById(R.id.gallery).performClick();
        ShadowActivity activity = shadowOf(home);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The picked picture shows at once as a bitmap, before the upload has finished.
        assertTrue(((ImageView) views(R.id.profile_img).get(0)).getDrawable() instanceof BitmapDrawable);
        // Waits until the sheet has closed and the server's logo ends with the picked file name;
        // String.valueOf turns a missing logo into the text null, so endsWith never throws.
        until(() -> !sheet.isAdded() && String.valueOf(api.getUserDetails(bearer).toBlocking().first().getUser().getLogo()).endsWith("batik.png"));
    }

    @Test
    public void logoutClearsTheSessionAndGoesHome() {
        open("spiceroute@example.com", "business456");
        // Tab 4 holds the logout control.
        home.selectSpecificTab(4);
        until(() -> home.findViewById(R.id.logout) != null);
        home.findViewById(R.id.logout).performClick();
        // Logout finishes the home screen once the server has answered.
        until(() -> home.isFinishing());
        assertFalse(prefs().contains("access_token"));
        assertFalse(prefs().contains("USER_INFO"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the old task's activities when the home screen starts.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
