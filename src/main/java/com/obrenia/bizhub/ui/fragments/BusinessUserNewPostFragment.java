/*
 * Collects a business user's new ad and sends it as a multipart upload through
 * ProfileViewPresenter. On view creation it asks for the user's profile, and showProfile keeps the
 * industry id. Picked photos are read into multipart parts in onActivityResult. postAd then wraps
 * each text field, that id and the stored uid as form bodies and calls addNewPost, whose answer
 * comes back through showNewPostResponse. The shared state is the images list, industryId and the
 * app's preferences. If postAd runs before the profile has arrived, industryId is still 0 and the
 * post is sent with industry 0.
 */
package com.obrenia.bizhub.ui.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.common.CommonUtils;
import com.obrenia.bizhub.domain.ProfileViewServiceImpl;
import com.obrenia.bizhub.model.entities.response.GalleryResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.NewPostResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.entities.response.UserDetailsResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.ProfileViewPresenter;
import com.obrenia.bizhub.mvp.presenters.ProfileViewPresenterImpl;
import com.obrenia.bizhub.mvp.views.ProfileView;
import com.obrenia.bizhub.ui.activity.BusinessUserHomeActivity;
import com.obrenia.bizhub.utils.AppScheduler;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * New ad of a business user (the default tab): photos picked from the gallery and the post's
 * fields go to ProfileViewPresenter.addNewPost; on success the posts tab opens.
 */
public class BusinessUserNewPostFragment extends BaseFragment implements ProfileView {

    /**
     * Request code that ties the picker's result in onActivityResult back to selectPhotos.
     */
    private static final int SELECT_PICTURES = 1;

    /**
     * The app's private preferences, named after the package; they are set in onCreateView, so the
     * token and the stored login can be read only once the view exists.
     */
    SharedPreferences preferences;

    /**
     * The picked photos as "images[]" parts; a new pick replaces them.
     */
    private List<MultipartBody.Part> images = new ArrayList<>();

    /**
     * The business's own industry, taken from its profile; the post is filed under it.
     */
    private int industryId;

    private OnFragmentInteractionListener mListener;

    /**
     * These form fields are filled by BusinessUserNewPostFragment_ViewBinding from the layout ids
     * and are null again after unbind.
     */
    @BindView(R.id.post_photo)
    ImageView photo;

    @BindView(R.id.post_photos_count)
    TextView photosCount;

    @BindView(R.id.post_name)
    EditText name;

    @BindView(R.id.post_contact_number)
    EditText contactNumber;

    @BindView(R.id.post_description)
    EditText description;

    @BindView(R.id.post_price)
    EditText price;

    @BindView(R.id.post_website)
    EditText website;

    public BusinessUserNewPostFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the presenter over the REST service and an app scheduler and attaches this fragment
     * as its ProfileView, so the presenter reports back through this fragment's ProfileView
     * methods.
     */
    @Override
    protected void initializePresenter() {
        ProfileViewServiceImpl service = new ProfileViewServiceImpl(new BizHubService());
        presenter = new ProfileViewPresenterImpl(getActivity(), service, new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_user_new_post, container, false);
        // Binding comes before anything reads the form fields.
        ButterKnife.bind(this, view);
        preferences = BaseApplication.getBaseApplication().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);

        // The profile gives the industry the post is filed under.
        ((ProfileViewPresenter) presenter).getUserDetails("Bearer " + preferences.getString("access_token", null));
        return view;
    }

    /**
     * Opens a chooser for any image type with multiple selection allowed; the pick returns to
     * onActivityResult under SELECT_PICTURES.
     */
    public void selectPhotos() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, "Select Pictures"), SELECT_PICTURES);
    }

    /**
     * Several photos come back as clip data, a single one as the data uri. The first is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data leaves the earlier photos and
        // count untouched.
        if (requestCode == SELECT_PICTURES && resultCode == Activity.RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            images.clear();
            try {
                for (Uri uri : uris) {
                    // Each photo's bytes are read whole into memory and become a part named
                    // images[], with the uri's last path segment as its file name.
                    images.add(MultipartBody.Part.createFormData("images[]", uri.getLastPathSegment(),
                            RequestBody.create(MediaType.parse("image/*"), ImagePickerBottomSheetFragment.readBytes(getActivity().getContentResolver(), uri))));
                }
            } catch (IOException e) {
                // A read failure ends the loop: parts built before it stay, later photos are
                // dropped, and the count below shows only the parts built.
                e.printStackTrace();
            }
            // Example: three photos picked with the second unreadable gives "1 photos selected".
            photosCount.setText(images.size() + " photos selected");
            if (images.size() > 0) {
                // The first picked uri is shown, which is also the first part whenever any part
                // was built.
                photo.setImageURI(uris.get(0));
            }
        }
    }

    /**
     * Sends the post of the logged-in business; the server answers with the stored post or a
     * message.
     */
    public void postAd() {
        // Without a network nothing is sent and a warning dialog is shown instead.
        if (CommonUtils.getInstance().isNetworkConnected()) {
            // The loading state stays on until showNewPostResponse turns it off.
            setLoading(true);
            // The uid of the login stored under USER_INFO; it goes both as addNewPost's first
            // argument and as the last form body.
            String uid = retrieveObjectFromSharedPreferences().getUid();
            ((ProfileViewPresenter) presenter).addNewPost(uid, images.toArray(new MultipartBody.Part[0]),
                    requestBody(name.getText().toString()), requestBody(contactNumber.getText().toString()),
                    requestBody(description.getText().toString()), requestBody(price.getText().toString()),
                    requestBody(website.getText().toString()), requestBody(Integer.toString(industryId)),
                    requestBody(uid));
        } else {
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }

    /**
     * Wraps one text field as a multipart/form-data body so it travels alongside the image parts.
     */
    private RequestBody requestBody(String content) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), content);
    }

    /**
     * Reads back the LoginResponse that the login screen stored as JSON under USER_INFO.
     */
    public LoginResponse retrieveObjectFromSharedPreferences() {
        return new Gson().fromJson(preferences.getString("USER_INFO", null), LoginResponse.class);
    }

    @Override
    public void showNewPostResponse(NewPostResponse newPostResponse) {
        setLoading(false);
        // A post in the answer means the server stored it; without one, the message is the reason
        // for the failure and the form stays as filled in.
        if (newPostResponse.getPost() != null) {
            Toast.makeText(getActivity(), newPostResponse.getMessage(), Toast.LENGTH_LONG).show();
            // The posts tab lists the new ad, pending until it is approved.
            ((BusinessUserHomeActivity) getActivity()).selectSpecificTab(0);
        } else {
            showAlertDialog(true, "Posting Failed!", newPostResponse.getMessage(), null);
        }
    }

    /**
     * Keeps only the industry id; a null response or user leaves the previous value, which is 0 at
     * first.
     */
    @Override
    public void showProfile(UserDetailsResponse response) {
        if (response != null && response.getUser() != null) {
            industryId = response.getUser().getIndustry_id();
        }
    }

    /**
     * This form shows no gallery, stylists or messages, so these ProfileView callbacks do nothing
     * here.
     */
    @Override
    public void setGallery(GalleryResponse galleryResponse) {

    }

    @Override
    public void showStylistList(StylistResponse stylistResponse) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message, String description, String code) {

    }

    /**
     * A host that does not implement this fragment's listener fails at attach time with a
     * RuntimeException naming the host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Dropping the host reference keeps a detached fragment from holding the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
