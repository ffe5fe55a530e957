/*
 * Shows the logged-in business user's profile and lets the user edit and save it. On view creation
 * the fragment binds its views, records itself in the static field, and opens the app's private
 * preferences. It then reads the access token and asks the presenter for the user details. The
 * presenter answers through showProfile, which fills the read-only panel and keeps the response.
 * The edit icon's tag switches between view mode and edit mode: entering edit mode swaps panels
 * and fills the form from the kept response, and tapping again opens a save dialog that either
 * sends the form values as multipart parts or only returns to view mode.
 */
package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.obrenia.bizhub.utils.AppScheduler;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;

import okhttp3.MultipartBody;

/**
 * Implements ProfileView so the presenter can call back into it; the presenter field comes from
 * BaseFragment and is cast to ProfileViewPresenter at each profile call.
 */
public class BusinessUserProfileFragment extends BaseFragment implements ProfileView {

    /**
     * Set to the most recently created view in onCreateView, so outside callers reach that
     * instance until it is destroyed.
     */
    public static BusinessUserProfileFragment profileFragment;
    @BindView(R.id.profile_img)
    CircleImageView proPic;

    /**
     * The tag of this icon holds the current mode string: btn_edit_stat_unselected means view mode
     * and btn_edit_stat_selected means edit mode with the save icon shown.
     */
    @BindView(R.id.edit_icon)
    ImageView edit;

    /**
     * The layouts and EditTexts from here to the description field make up the edit form inside
     * editProfileContainer.
     */
    @BindView(R.id.input_layout_first_name)
    TextInputLayout businessNameLayout;

    @BindView(R.id.business_name)
    EditText business_name;

    @BindView(R.id.input_layout_last_name)
    TextInputLayout districtLayout;

    @BindView(R.id.distric)
    EditText distric;

    @BindView(R.id.input_layout_phn_num)
    TextInputLayout phnNumberLayout;

    @BindView(R.id.phn_number)
    EditText phnNumber;

    @BindView(R.id.input_layout_description)
    TextInputLayout descriptionLAyout;

    @BindView(R.id.description)
    EditText description;

    /**
     * The read-only panel fields, filled by setUserDetails when it is called with editButtonStatus
     * false.
     */
    @BindView(R.id.tv_name)
    TextView name;

    @BindView(R.id.tv_email)
    TextView email;

    @BindView(R.id.tv_contact_num)
    TextView contactNum;

    @BindView(R.id.profile_details_layout)
    RelativeLayout profileDetailsLayout;

    @BindView(R.id.top_details_layout)
    RelativeLayout topRelativeLayout;

    @BindView(R.id.main_container_edit_profile)
    RelativeLayout editProfileContainer;



    private boolean isPullToRefreshCall = false;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Assigned in onCreateView before setUpUI runs, because setUpUI reads the access token from it
     * straight away.
     */
    SharedPreferences preferences;
    /**
     * For this class the runtime simple name equals the string returned by getTAG.
     */
    final String TAG = getClass().getSimpleName();

    /**
     * The last fetched response that had a user, stored by showProfile; entering edit mode and
     * both dialog buttons refill the views from it, and it stays null until the first such fetch.
     */
    private UserDetailsResponse profileResponseObject;
    private String userId;

    /**
     * The picked image is kept in these fields by setProfileImage or setGalleryProfileImage,
     * depending on whether a Bitmap or a stream was supplied.
     */
    private String imageURI;
    private Bitmap mProfImage;
    private InputStream mImageStream;


    public static BusinessUserProfileFragment newInstance() {
        return new BusinessUserProfileFragment();
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public BusinessUserProfileFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=null;
        try {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_business_user_profile,container,false);
            Log.d(TAG,"onCreateView");
            ButterKnife.bind(this, view);
            profileFragment=this;

        }
        catch(Exception e)
        {
            Log.e(TAG, "onCreateView: "+e.toString() );
        }
        // The preferences file is named after the package and opened in private mode; getActivity
        // must be non-null at this point.
        preferences = BaseApplication.getBaseApplication().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);

        // Must come after preferences is assigned, since the first request reads the token from
        // it.
        setUpUI();

        proPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the picture opens a bottom sheet for choosing a new profile image.
                ProfileUpdateImageBottomSheetFragment bottomSheetFragment=new ProfileUpdateImageBottomSheetFragment();
                bottomSheetFragment.show(getFragmentManager(),bottomSheetFragment.getTag());
            }
        });
        return view;
    }

    protected void setUpUI() {

        // The token is sent as a Bearer header; if no token is stored the string becomes "Bearer
        // null".
        performGetUserDetailsRequest("Bearer "+preferences.getString("access_token", null));
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // In view mode the tap enters edit mode; in any other tag state it asks whether to
                // save.
                if(edit.getTag().equals(getActivity().getResources().getString(R.string.btn_edit_stat_unselected))) {
                    changeEditButtonStatus();
                    edit.setImageResource(R.drawable.ic_save_blue_24dp);
                    edit.setTag(getActivity().getResources().getString(R.string.btn_edit_stat_selected));
                    setRefreshViews(false);
                    // Shows and fills the edit form from the last fetched response; before the
                    // first fetch it only shows the form.
                    setUserDetails(profileResponseObject, true);



                }
                else {

                    saveUserDetailAlert();

                }
            }
        });
    }

    @Override
    protected void initializePresenter() {
        // The service wraps a new BizHubService, and the presenter also gets the activity and an
        // AppScheduler.
        ProfileViewServiceImpl service = new ProfileViewServiceImpl(new BizHubService());

        presenter = new ProfileViewPresenterImpl(getActivity(), service,new AppScheduler());
        // The view is attached before onCreate so that results the presenter delivers reach this
        // fragment.
        presenter.attachView(this);
        presenter.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // The static reference is cleared only when it still points here, so a newer instance
        // created meanwhile keeps its entry.
        if (profileFragment == this) {
            profileFragment = null;
        }


    }

    @Override
    public void onPause() {
        super.onPause();

        // myAlertDialog comes from BaseFragment; a dialog still showing is dismissed so it is not
        // left up while the fragment is paused.
        if (myAlertDialog != null && myAlertDialog.isShowing()) {
            myAlertDialog.dismiss();
        }

    }



    /**
     * With editButtonStatus true the form fields are filled, otherwise the read-only panel; the
     * logo is loaded in both modes, and any null or empty value leaves that widget's earlier text
     * in place.
     */
    public void setUserDetails(final UserDetailsResponse profileResponseObject, boolean editButtonStatus) {

        // Shows the panel that matches the mode before any field is filled; a null response
        // leaves every field as it was.
        setRefreshViews(editButtonStatus);
        if (profileResponseObject != null) {


            // getUser() is expected to be non-null here; showProfile only stores responses that
            // have a user.
            if(profileResponseObject.getUser().getLogo()!=null && !profileResponseObject.getUser().getLogo().isEmpty() ) {
                String imgUrl = profileResponseObject.getUser().getLogo();
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_person_black_24dp);
                requestOptions.error(R.drawable.ic_error);
                // Glide shows the placeholder while loading and the error drawable if the URL
                // fails.
                Glide.with(getContext()).load(imgUrl).apply(requestOptions).into(proPic);
            }

            // The read-only panel shows business name, contact number and email; district and
            // description appear only in the form.
            if(!editButtonStatus){
                if(profileResponseObject.getUser().getBusiness_name()!=null && !profileResponseObject.getUser().getBusiness_name().isEmpty() ) {
                    this.name.setText(profileResponseObject.getUser().getBusiness_name() + "");
                }

                if(profileResponseObject.getUser().getContact_number()!=null && !profileResponseObject.getUser().getContact_number().isEmpty() ) {
                    this.contactNum.setText(profileResponseObject.getUser().getContact_number());
                }

                if(profileResponseObject.getUser().getEmail()!=null && !profileResponseObject.getUser().getEmail().isEmpty() ) {
                    this.email.setText(profileResponseObject.getUser().getEmail());
                }

            }
            else {
                if(profileResponseObject.getUser().getBusiness_name()!=null && !profileResponseObject.getUser().getBusiness_name().isEmpty() ) {
                    this.business_name.setText(profileResponseObject.getUser().getBusiness_name() + "");
                }

                if(profileResponseObject.getUser().getDistrict()!=null && !profileResponseObject.getUser().getDistrict().isEmpty() ) {
                    this.distric.setText(profileResponseObject.getUser().getDistrict() + "");
                }


                if(profileResponseObject.getUser().getContact_number()!=null && !profileResponseObject.getUser().getContact_number().isEmpty() ) {
                    this.phnNumber.setText(profileResponseObject.getUser().getContact_number());
                }

                if(profileResponseObject.getUser().getDescription()!=null && !profileResponseObject.getUser().getDescription().isEmpty() ) {
                    this.description.setText(profileResponseObject.getUser().getDescription());
                }


            }


        }

    }

    public void saveUserDetailAlert(){

        // The dialog is not cancelable. The positive (Save) button returns to view mode and sends
        // the entered values; the saved details come back to showProfile.
        showAlertDialogAdvanced(false, "Save My Details", "Save the details before you exit",
                getActivity().getResources().getString(R.string.save), getActivity().getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog only opens in edit mode, so this flips the icon back to edit,
                        // and setUserDetails then shows the read-only panel with the previous
                        // values until the save result arrives.
                        changeEditButtonStatus();
                        setUserDetails(profileResponseObject,false);
                        ((ProfileViewPresenter) presenter).updateUserDetails("Bearer "+preferences.getString("access_token", null),
                                new MultipartBody.Part[]{MultipartBody.Part.createFormData("business_name", business_name.getText().toString()),
                                        MultipartBody.Part.createFormData("district", distric.getText().toString()),
                                        MultipartBody.Part.createFormData("contact_number", phnNumber.getText().toString()),
                                        MultipartBody.Part.createFormData("description", description.getText().toString())});
                        // Loading is switched on after the request starts; showProfile switches it
                        // off when the result arrives.
                        setLoading(true);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel returns to view mode without sending anything; values typed in
                        // the form stay in the hidden EditTexts.
                        changeEditButtonStatus();
                        setUserDetails(profileResponseObject,false);


                    }
                });

    }


    /**
     * Keeps the bitmap and the URI string and shows the bitmap at once; imgURI must be non-null
     * because toString is called on it.
     */
    public void setProfileImage(Bitmap bitmap, Uri imgURI, MultipartBody.Part multiPartFileBody){
        mProfImage = bitmap;
        imageURI = imgURI.toString();
        proPic.setImageBitmap(bitmap);
    }

    /**
     * Same as setProfileImage but for a picked stream: the image view loads straight from the URI
     * while the stream is kept.
     */
    public void setGalleryProfileImage( InputStream inputStream, Uri imgURI, MultipartBody.Part multiPartFileBody){
        mImageStream = inputStream;
        imageURI = imgURI.toString();
        proPic.setImageURI(imgURI);
    }


    /**
     * body holds parts already built by the caller; they go through the same update call as the
     * detail form.
     */
    public void performGetUploadProfileImage(MultipartBody.Part body[] ) {
        // If the network is connected, the logo is uploaded and the saved details come back to
        // showProfile.
        if (CommonUtils.getInstance().isNetworkConnected()) {
            ((ProfileViewPresenter) presenter).updateUserDetails("Bearer "+preferences.getString("access_token", null), body);
            setLoading(true);
        } else {
            // The warning dialog is not cancelable, and no request is sent.
            this.showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message, String description, String code) {

    }

    /**
     * Loading is switched on after the request starts; showProfile switches it off.
     */
    public void performGetUserDetailsRequest (final String access_token) {

        ((ProfileViewPresenter) presenter).getUserDetails(access_token);
        setLoading(true);
    }

    /**
     * Parses the JSON stored under USER_INFO into a LoginResponse; if nothing is stored the string
     * is null and Gson returns null.
     */
    public LoginResponse retrieveObjectFromSharedPreferences() {

        Gson gson = new Gson();
        String json = preferences.getString("USER_INFO", null);
        return gson.fromJson(json, LoginResponse.class);
    }

    @Override
    public void showProfile(UserDetailsResponse response) {
        // Loading is cleared first so the error and empty paths also stop the spinner.
        setLoading(false);
        // if an error occured we don't show the screen
        if (response != null) {


            // Only a response with a user replaces profileResponseObject, as a later
            // setUserDetails on one without would throw; a refusal shows its message.
            if(response.getUser()!=null) {
               setUserDetails(response,false);
               profileResponseObject = response;
            }
            else {
                // This warning can be dismissed, and profileResponseObject keeps its earlier
                // value.
                showAlertDialog(true, "Warning", response.getMessage(), null);
            }

        }
        else {
            // A null response means the fetch failed; only a toast is shown and the views stay as
            // they were.
            Toast.makeText(getActivity(),"Couldn't fetch the Post! Pleas try again.",Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public void showNewPostResponse(NewPostResponse newPostResponse) {

    }

    @Override
    public void setGallery(GalleryResponse galleryResponse) {

    }

    @Override
    public void showStylistList(StylistResponse stylistResponse) {

    }


    /**
     * Callback shape a host activity can implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * true shows the edit form and hides the read-only panel, false does the reverse; each view is
     * changed only from the exact opposite state, so a view that is INVISIBLE is left alone.
     */
    private void setRefreshViews(boolean editButtonStatus){
        if(editButtonStatus){
            if(profileDetailsLayout.getVisibility()==View.VISIBLE)
                profileDetailsLayout.setVisibility(View.GONE);

            if(editProfileContainer.getVisibility()==View.GONE)
                editProfileContainer.setVisibility(View.VISIBLE);

        }
        else {
            if(profileDetailsLayout.getVisibility()==View.GONE)
                profileDetailsLayout.setVisibility(View.VISIBLE);

            if(editProfileContainer.getVisibility()==View.VISIBLE)
                editProfileContainer.setVisibility(View.GONE);

        }



    }

    /**
     * Toggles icon and tag: the selected tag goes back to the edit icon and unselected, and every
     * other tag value goes to the save icon and selected.
     */
    private void changeEditButtonStatus(){

        if (edit.getTag().equals(getActivity().getResources().getString(R.string.btn_edit_stat_selected))) {

            edit.setImageResource(R.drawable.ic_edit);
            edit.setTag(getActivity().getResources().getString(R.string.btn_edit_stat_unselected));
        } else {

            edit.setImageResource(R.drawable.ic_save_blue_24dp);
            edit.setTag(getActivity().getResources().getString(R.string.btn_edit_stat_selected));
        }
    }

    /**
     * Returns the class name as a fixed string so callers can use it without an instance.
     */
    public static String getTAG() {
        return "BusinessUserProfileFragment";
    }
}
