/*
 * Drives a logged-in customer through CustomerHomeActivity in Robolectric against the stub server:
 * the industry grid, post pages and reviews, search with price and location filters, profile
 * editing, logout, and the failures when the server is down or refuses the token. Before each test
 * logIn starts the stub and stores a session for a seeded customer; a test may store another one
 * before it builds the screen with open. open sets the home field that the view helpers read.
 * Waits go through TestServer.until, polling either a condition or a value that stays null until
 * ready, and helpers such as shown, industries and dialogWith return the value they waited for.
 */
package com.obrenia.bizhub.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.TestServer;
import com.obrenia.bizhub.dto.User;
import com.obrenia.bizhub.model.rest.BizHubApi;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.ui.activity.CustomerHomeActivity;
import com.obrenia.bizhub.ui.activity.HomeActivity;
import com.obrenia.bizhub.ui.fragments.CustomerHomeFragment;
import com.obrenia.bizhub.ui.fragments.CustomerSearchFragment;
import com.obrenia.bizhub.ui.fragments.PostViewFragment;
import com.obrenia.bizhub.ui.fragments.ProPicBottomSheetFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MultipartBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.obrenia.bizhub.TestServer.prefs;
import static com.obrenia.bizhub.TestServer.text;
import static com.obrenia.bizhub.TestServer.until;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in customer's jobs through CustomerHomeActivity, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerHomeTest {

    /**
     * Set by open; view, shown, texts and the grid helpers all read it.
     */
    private CustomerHomeActivity home;

    @Before
    public void logIn() {
        // Runs before every test, so each starts logged in as this seeded customer unless it
        // stores another session.
        TestServer.start();
        TestServer.storeSession("customer", "nimal@example.com", "customer123");
    }

    private CustomerHomeActivity open() {
        home = Robolectric.buildActivity(CustomerHomeActivity.class).setup().get();
        return home;
    }

    /**
     * The generic return lets callers assign to the view type they expect without a cast; a wrong
     * type throws ClassCastException at the assignment.
     */
    private <V extends View> V view(int id) {
        return home.findViewById(id);
    }

    private View shown(int id) {
        // Polls until a view with this id exists on the screen, then returns it.
        return until(() -> home.findViewById(id));
    }

    /** The texts of the views with this id in the current list, top to bottom. */
    private List<String> texts(int list, int id) {
        List<String> texts = new ArrayList<>();
        // A list that is absent yields an empty result rather than failing.
        RecyclerView rv = view(list);
        // Only attached children are read, so rows not laid out are left out; rows without the
        // view or with it hidden are skipped too.
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            TextView text = rv.getChildAt(i).findViewById(id);
            if (text != null && text.getVisibility() == View.VISIBLE) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private GridView industries() {
        // Waits for the grid to hold six cells, the number of seeded industries, and returns it.
        return until(() -> { GridView g = view(R.id.gridView); return g != null && g.getChildCount() == 6 ? g : null; });
    }

    private void tapIndustry(int position) {
        GridView grid = industries();
        // The position is passed both as the item position and as its row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private Dialog dialogWith(int id) {
        // Searches every shown dialog, not only the latest, for a showing one that contains the
        // view, because several dialogs can be open at once.
        return until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) return d;
            }
            return null;
        });
    }

    private static boolean tilesShowImages(RecyclerView rv) {
        // Child 1 of the post list is the gallery row; its textview_odd view is an ImageView,
        // which must have a drawable set.
        ImageView tile = rv.getChildAt(1).findViewById(R.id.textview_odd);
        return tile != null && tile.getDrawable() != null;
    }

    @Test
    public void industriesGridListsAnIndustrysPosts() throws Exception {
        open();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            names.append(((TextView) industries().getChildAt(i).findViewById(R.id.txtItem)).getText()).append(';');
        }
        // The six names in grid order, each followed by a semicolon.
        assertEquals("Beauty & Salons;Food & Restaurants;Home & Garden;Health & Fitness;Automotive;Events & Weddings;", names.toString());
        tapIndustry(0);
        // The first industry lists two posts, and their names are read once both rows are bound.
        assertEquals("[Bridal Makeup Package, Hair Colour and Cut]", until(() -> {
            RecyclerView rv = view(R.id.recycler_view);
            return rv != null && rv.getChildCount() == 2 ? texts(R.id.recycler_view, R.id.name).toString() : null;
        }));
        RecyclerView rv = view(R.id.recycler_view);
        // The first post's bar shows its average rating.
        assertEquals(4.5f, ((RatingBar) rv.getChildAt(0).findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void postOpensWithDetailsGalleryAndReviews() throws Exception {
        open();
        tapIndustry(0);
        // Waits until both rows of the first industry's list are bound before tapping.
        until(() -> { RecyclerView rv = view(R.id.recycler_view); return rv != null && rv.getChildCount() == 2; });
        ((RecyclerView) view(R.id.recycler_view)).getChildAt(0).findViewById(R.id.thumbnail).performClick();
        // Waits for the post page list to reach five rows before any of its details are read.
        RecyclerView post = until(() -> { RecyclerView rv = view(R.id.recycler_view_stylist_profile); return rv != null && rv.getChildCount() == 5 ? rv : null; });
        assertEquals("Bridal Makeup Package", ((TextView) view(R.id.name)).getText());
        assertEquals("Salon Lumiere", ((TextView) view(R.id.business_name)).getText());
        assertEquals("4.5", ((TextView) view(R.id.rating)).getText());
        assertEquals("2 images", ((TextView) view(R.id.moreItem)).getText());
        assertTrue(tilesShowImages(post));
        // Reviewer names are read from the review rows further down the same list.
        assertEquals("[Nimal Perera, Kasuni Silva]", texts(R.id.recycler_view_stylist_profile, R.id.user_name).toString());
    }

    @Test
    public void addedReviewShowsAfterTheRefresh() throws Exception {
        // Opens post 7 directly through the fragment factory, without going through the grid.
        open().loadFragment(PostViewFragment.newInstance("7", ""));
        // Three rows before the review is added, four after the refresh.
        RecyclerView post = until(() -> { RecyclerView rv = view(R.id.recycler_view_stylist_profile); return rv != null && rv.getChildCount() == 3 ? rv : null; });
        view(R.id.about).performClick();
        // dialogWith is used because the review dialog may not be the latest one shown.
        Dialog dialog = dialogWith(R.id.submitBtn);
        ((TextView) dialog.findViewById(R.id.review)).setText("Plants arrived healthy.");
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        dialog.findViewById(R.id.submitBtn).performClick();
        until(() -> post.getChildCount() == 4);
        // The new review is the first review text in the list.
        assertEquals("Plants arrived healthy.", texts(R.id.recycler_view_stylist_profile, R.id.review).get(0));
        // The gallery row was bound again by the refresh and still shows its picture.
        assertTrue(tilesShowImages(post));
        // The server kept it: the post opened again shows it under the customer's name.
        home.loadFragment(PostViewFragment.newInstance("7", ""));
        until(() -> texts(R.id.recycler_view_stylist_profile, R.id.user_name).contains("Nimal Perera"));
    }

    @Test
    public void searchListsMatchesAndAFilterNarrowsThem() throws Exception {
        // The header's default date window runs from today; the seeded ads date from 2024.
        SystemClock.setCurrentTimeMillis(java.time.Instant.parse("2024-06-01T00:00:00Z").toEpochMilli());
        open().selectSpecificTab(2);
        AutoCompleteTextView search = until(() -> view(R.id.searchBar_text));
        // Prices Rs 1,000 to 2,000: the range stays through the search that rebinds the header.
        RangeBar range = until(() -> { RangeBar bar = view(R.id.rangeBar); return bar != null && bar.getWidth() > 0 ? bar : null; });
        // Moves the left pin from tick 0 to tick 1, then the right pin from the last tick, 25, to
        // tick 2.
        drag(range, 0, 1);
        drag(range, 25, 2);
        // Sets the text again on each poll until the suggestion adapter has entries, since
        // suggestions can arrive after the first try.
        until(() -> { search.setText("an"); return search.getAdapter().getCount() > 0; });
        view(R.id.searchSubmit).performClick();
        assertEquals("[Hair Colour and Cut, Rice and Curry Lunch Buffet, Landscape Garden Design, Indoor Plant Bundle]",
                until(() -> texts(R.id.recycler_search_view, R.id.name).size() == 4 ? texts(R.id.recycler_search_view, R.id.name).toString() : null));
        // Locations line up one to one with the names above, so the Galle entries are the last two
        // posts.
        assertEquals("[Colombo, Kandy, Galle, Galle]", texts(R.id.recycler_search_view, R.id.location).toString());
        // A search without matches empties the list.
        ((TextView) view(R.id.searchBar_text)).setText("zzz");
        view(R.id.searchSubmit).performClick();
        until(() -> texts(R.id.recycler_search_view, R.id.name).isEmpty());

        view(R.id.locationBtn).performClick();
        // The location dialog is found by its city spinner among all shown dialogs.
        Dialog location = dialogWith(R.id.spinnerCity);
        Spinner city = location.findViewById(R.id.spinnerCity);
        // The 25 cities must have loaded before a position is chosen; position 5 is then applied.
        until(() -> city.getAdapter().getCount() == 25);
        city.setSelection(5);
        location.findViewById(R.id.applyBtn).performClick();
        // The secondary search runs the saved filters together with the price range set earlier.
        view(R.id.secondarySearchBtn).performClick();
        // Galle's posts are Rs 25,000 and 1,800; Kandy's Rs 1,200 is in the range but not the city.
        until(() -> texts(R.id.recycler_search_view, R.id.location).equals(Arrays.asList("Galle")));
        assertEquals("[Indoor Plant Bundle]", texts(R.id.recycler_search_view, R.id.name).toString());

        ((RecyclerView) view(R.id.recycler_search_view)).getChildAt(1).findViewById(R.id.thumbnail).performClick();
        // Child 1 is tapped because child 0 is the header row; the post page must then open on
        // that post.
        until(() -> view(R.id.recycler_view_stylist_profile) != null && "Indoor Plant Bundle".contentEquals(((TextView) view(R.id.name)).getText()));
    }

    /** A picked business suggestion opens that business, not an earlier one whose name contains it. */
    @Test
    public void pickedSuggestionOpensThatBusiness() throws Exception {
        BizHubApi api = new BizHubService().getApi();
        // Logs in as a seeded business to rename it Kitchen, a name that another business's name
        // may contain.
        String bearer = "Bearer " + TestServer.login("business", "greenleaf@example.com", "business789").getAccess_token();
        // The multipart update carries only the business_name part.
        api.updateUserDetails(bearer, new MultipartBody.Part[]{MultipartBody.Part.createFormData("business_name", "Kitchen")}).toBlocking().first();
        try {
            AutoCompleteTextView search = open().findViewById(R.id.searchBar_text);
            // Types again on each poll until the adapter lists exactly Kitchen, then returns its
            // position.
            int kitchen = until(() -> { search.setText("Kitchen");
                for (int i = 0; i < search.getAdapter().getCount(); i++) if ("Kitchen".equals(search.getAdapter().getItem(i))) return i;
                return null; });
            // Calls the item listener directly as the dropdown would, with null parent and view.
            search.getOnItemClickListener().onItemClick(null, null, kitchen, kitchen);
            // The opened business lists its own two posts, by name and in order.
            until(() -> texts(R.id.recycler_view, R.id.name).equals(Arrays.asList("Landscape Garden Design", "Indoor Plant Bundle")));
        } finally {
            // Restores the seeded name whether or not the steps above pass.
            api.updateUserDetails(bearer, new MultipartBody.Part[]{MultipartBody.Part.createFormData("business_name", "Greenleaf Gardens")}).toBlocking().first();
        }
    }

    /** Drags a pin of the price bar from one tick to another, as a finger does. */
    private static void drag(RangeBar bar, int from, int to) {
        // Ticks 0 to 25 are spread evenly between the left padding and the right padding, with a
        // 16 dp inset on each side. With width 1000 px, no padding and density 2: left is 32,
        // spacing is (1000 - 32 - 32) / 25 = 37.44, so tick 2 lies at 32 + 2 * 37.44 = 106.88.
        float density = bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + 16 * density;
        float spacing = (bar.getWidth() - bar.getPaddingRight() - 16 * density - left) / 25;
        // Only a down at the start tick and an up at the target tick are sent, with no move events
        // between; y is 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + from * spacing, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, left + to * spacing, 0, 0));
    }

    /** A new customer (the seeded ones appear in other tests) edits the profile and picks a picture. */
    @Test
    public void profileSavesTheEditedDetailsAndAPickedPicture() throws Exception {
        BizHubApi api = new BizHubService().getApi();
        // Registers a new customer through the API with no picture part.
        api.doCustomerRegister(null, text("Ruwan"), text("Fernando"), text("ruwan@example.com"), text("Matara"),
                text("01-Jan-1990"), text("0770000001"), text("customer"), text("ruwan1"), text("ruwan1")).toBlocking().first();
        // Replaces the session that logIn stored with the new customer's.
        TestServer.storeSession("customer", "ruwan@example.com", "ruwan1");
        // Token saved by storeSession, used to read the profile back from the server.
        String bearer = "Bearer " + prefs().getString("access_token", null);
        // Tab 1 is the customer profile.
        open().selectSpecificTab(1);
        // Waits for the email text to be filled, not only for the view to exist.
        assertEquals("ruwan@example.com", until(() -> { TextView t = view(R.id.tv_email); return t != null && t.length() > 0 ? t.getText().toString() : null; }));
        assertEquals("Ruwan", ((TextView) view(R.id.tv_name)).getText());

        // The first tap opens editing; on this screen the first name field carries the id
        // business_name.
        view(R.id.edit_icon).performClick();
        ((TextView) view(R.id.business_name)).setText("Ravi");
        ((TextView) view(R.id.phn_number)).setText("0779998887");
        // The second tap asks to save, and the dialog's positive button confirms.
        view(R.id.edit_icon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        until(() -> "Ravi".contentEquals(((TextView) view(R.id.tv_name)).getText()));
        assertEquals("0779998887", ((TextView) view(R.id.tv_contact_num)).getText().toString());
        // The details layout is visible again once the save is done.
        assertEquals(View.VISIBLE, view(R.id.profile_details_layout).getVisibility());
        User saved = api.getUserDetails(bearer).toBlocking().first().getUser();
        // Last name and district must come through unchanged.
        assertEquals("Ravi Fernando 0779998887 Matara", saved.getFirst_name() + " " + saved.getLast_name() + " "
                + saved.getContact_number() + " " + saved.getDistrict());

        // A gallery pick on the picture sheet shows at once and is sent.
        Uri picture = TestServer.picture("ruwan.png");
        // Tapping the picture opens the picture sheet, which shownOnTop returns.
        view(R.id.profile_img).performClick();
        Fragment sheet = TestServer.shownOnTop(home, ProPicBottomSheetFragment.class);
        sheet.getView().findViewById(R.id.gallery).performClick();
        ShadowActivity activity = shadowOf(home);
        // The gallery request is answered with the picture Uri as data.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(((ImageView) view(R.id.profile_img)).getDrawable() instanceof BitmapDrawable);
        // Polls the server until profile_pic ends with the picked file name; String.valueOf turns
        // a missing value into the text null.
        until(() -> String.valueOf(api.getUserDetails(bearer).toBlocking().first().getUser().getProfile_pic()).endsWith("ruwan.png"));

        // A refused save (the session has ended) shows a warning and keeps the last saved details.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Ends the session on the server while the app keeps the stored token, so the next save is
        // refused.
        api.doLogoutAPI(bearer).toBlocking().first();
        view(R.id.edit_icon).performClick();
        // The first tap enters editing; the second asks to save with the fields unchanged.
        view(R.id.edit_icon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The support library's alertTitle view identifies the Warning dialog.
        until(() -> { TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
            return title != null && "Warning".contentEquals(title.getText()); });
        // Entering editing again shows the first name last saved, not a value from the refused
        // save.
        view(R.id.edit_icon).performClick();
        assertEquals("Ravi", ((TextView) view(R.id.business_name)).getText().toString());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToHome() throws Exception {
        // Tab 3 holds the customer's logout control.
        open().selectSpecificTab(3);
        shown(R.id.logout).performClick();
        // A logout the server accepts finishes the home screen.
        until(() -> home.isFinishing());
        assertFalse(prefs().contains("USER_INFO"));
        assertFalse(prefs().contains("access_token"));
        // The next screen is the app's home screen, checked by the started Intent only.
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- error paths ----

    @Test
    public void refusedLogoutSaysSoAndKeepsTheSession() throws Exception {
        // Revokes the stored token on the server first, so the app's own logout request is
        // refused.
        new BizHubService().getApi().doLogoutAPI("Bearer " + prefs().getString("access_token", null)).toBlocking().first();
        open().selectSpecificTab(3);
        shown(R.id.logout).performClick();
        // The server's refusal message appears in a dialog's standard message view.
        assertEquals("The resource owner or authorization server denied the request.",
                ((TextView) dialogWith(android.R.id.message).findViewById(android.R.id.message)).getText().toString());
        // The session stays stored and the screen stays open.
        assertTrue(prefs().contains("access_token"));
        assertFalse(home.isFinishing());
    }

    /** Points the app at a loopback port where nothing listens, and returns that port. */
    private static int serverDown() throws Exception {
        // Port 0 takes a free loopback port from the OS; closing the socket at the end of the try
        // block leaves nothing listening there.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The app reads its base URL from this system property, so clients built afterwards
            // target the closed port.
            System.setProperty("bizhub.base_url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            return socket.getLocalPort();
        }
    }

    @Test
    public void serverDownGivesRetryOnHomeAndToastOnSearch() throws Exception {
        int port = serverDown();
        open();
        // With the server unreachable, the home screen shows a dialog with a retry button.
        Dialog retry = dialogWith(R.id.btn_dialog);
        assertEquals("Connection problem ?", ((TextView) retry.findViewById(R.id.text_dialog)).getText());
        // Starts a stub on that same port, so the retry reaches a live server.
        StubServer back = StubServer.start(port);
        Dialog location;
        try {
            retry.findViewById(R.id.btn_dialog).performClick();
            // After the retry the grid fills with its six industries.
            industries();
            home.selectSpecificTab(2);
            // Reopens the location dialog until its country spinner has entries, dismissing each
            // empty one it finds.
            location = until(() -> { shown(R.id.locationBtn).performClick(); Dialog d = dialogWith(R.id.spinnerCountry);
                if (((Spinner) d.findViewById(R.id.spinnerCountry)).getCount() > 0) return d;
                d.dismiss(); return null; });
            // The cities of the first country must load while the server is still up.
            until(() -> ((Spinner) location.findViewById(R.id.spinnerCity)).getCount() == 25);
        } finally {
            // Stopped in finally, so every request after this fails.
            back.stop();
        }
        // A city list that fails to come empties the city choice.
        ((Spinner) location.findViewById(R.id.spinnerCountry)).setSelection(1);
        // Choosing another country with the server gone leaves the city spinner with no entries.
        until(() -> ((Spinner) location.findViewById(R.id.spinnerCity)).getCount() == 0);
        location.dismiss();
        home.selectSpecificTab(2);
        shown(R.id.searchSubmit).performClick();
        // The search request fails too, and a toast reports it.
        until(() -> "Couldn't fetch the Post! Pleas try again.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void industryWithoutPostsGoesBackToTheGrid() throws Exception {
        open();
        // Position 4 of the grid holds an industry with no posts, so an alert appears instead of a
        // list.
        tapIndustry(4);
        until(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Confirming the alert brings the grid back.
        industries();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame_layout_customer_home) shown.add(f);
        }
        // Exactly one fragment sits in the home frame, and it is the grid fragment.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof CustomerHomeFragment);
        // A post that is gone ends the loading too.
        home.loadFragment(PostViewFragment.newInstance("999", ""));
        // Opening a post id the stub lacks must still dismiss the loading dialog.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void locationClosedIsNoFilterAndAppliedBeforeItsCitiesFiltersByCountry() throws Exception {
        // Fixes the Robolectric clock so the default date window covers the seeded ads.
        SystemClock.setCurrentTimeMillis(java.time.Instant.parse("2024-06-01T00:00:00Z").toEpochMilli());
        open().selectSpecificTab(2);
        shown(R.id.locationBtn).performClick();
        // Closing the location dialog applies no location.
        dialogWith(R.id.closeBtn).findViewById(R.id.closeBtn).performClick();
        view(R.id.secondarySearchBtn).performClick();
        // With no filter applied, the secondary search shows this message instead of searching.
        assertEquals("Apply at least one filter !", ((TextView) dialogWith(R.id.text_dialog).findViewById(R.id.text_dialog)).getText());

        // Apply as soon as the countries are there, before the first one's cities load: Sri Lanka
        // alone filters.
        Dialog location = until(() -> {
            // Clears the static city list on each try, so no cities from an earlier dialog remain
            // when Apply is pressed.
            CustomerSearchFragment.cityStringList.clear();
            view(R.id.locationBtn).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            // Returns the dialog only once its country spinner has entries; until then the loop
            // tries again.
            return ((Spinner) d.findViewById(R.id.spinnerCountry)).getCount() > 0 ? d : null;
        });
        location.findViewById(R.id.applyBtn).performClick();
        // Searches with only the country applied.
        view(R.id.secondarySearchBtn).performClick();
        // Ads of Colombo, Kandy and Galle: no city filter.
        assertEquals("[Bridal Makeup Package, Hair Colour and Cut, Rice and Curry Lunch Buffet, Landscape Garden Design, Indoor Plant Bundle]",
                until(() -> texts(R.id.recycler_search_view, R.id.name).size() == 5 ? texts(R.id.recycler_search_view, R.id.name).toString() : null));
    }
}
