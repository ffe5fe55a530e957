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

import java.io.File;
import java.io.InputStream;

import okhttp3.MultipartBody;

/**
 * Profile screen with two modes: a read-only view (profileDetailsLayout) and an edit form
 * (editProfileContainer). The edit icon's tag string records which mode is active.
 */
public class CustomerProfileFragment extends BaseFragment implements ProfileView{

    final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.tv_settings)             TextView settings;
    @BindView(R.id.tv_signout)              TextView signOut;
    @BindView(R.id.profile_img)             CircleImageView proPic;
    @BindView(R.id.edit_icon)               ImageView edit;
    @BindView(R.id.input_layout_first_name) TextInputLayout firstNameLayout;
    @BindView(R.id.business_name)           EditText firstName;
    @BindView(R.id.input_layout_last_name)  TextInputLayout lastNameLayout;
    @BindView(R.id.distric)                 EditText lastName;
    @BindView(R.id.input_layout_phn_num)    TextInputLayout phnNumberLayout;
    @BindView(R.id.phn_number)              EditText phnNumber;
    @BindView(R.id.input_layout_description)    TextInputLayout districtLayout;
    @BindView(R.id.description)                 EditText district;
    @BindView(R.id.tv_name)                     TextView name;
    @BindView(R.id.tv_email)                    TextView email;
    @BindView(R.id.tv_contact_num)              TextView contactNum;
    @BindView(R.id.profile_details_layout)      RelativeLayout profileDetailsLayout;
    @BindView(R.id.top_details_layout)          RelativeLayout topRelativeLayout;
    @BindView(R.id.main_container_edit_profile) RelativeLayout editProfileContainer;

    /**
     * Set to the instance that last created its view, so other classes can reach it statically,
     * until that instance is destroyed.
     */
    public static CustomerProfileFragment profileFragment;
    SharedPreferences preferences;
    private String userId;
    private UserDetailsResponse profileResponseObject;
    private String imageURI;
    private Bitmap mProfImage;
    private InputStream mImageStream;
    /**
     * Returns a fixed name that differs from TAG, so anything looking this fragment up by getTAG()
     * must use this exact string.
     */
    public static String getTAG() {
        return "BusinessUserProfileFragment";
    }

    /**
     * Never read or changed in this class.
     */
    private boolean isPullToRefreshCall = false;

    public static CustomerProfileFragment newInstance(){
        return new CustomerProfileFragment();
    }

    /**
     * Builds the presenter and attaches this fragment as its view. The presenter must exist before
     * setUpUI runs, because setUpUI fires the user-details request right away.
     */
    @Override
    protected void initializePresenter() {
        ProfileViewServiceImpl service=new ProfileViewServiceImpl(new BizHubService());
        presenter = new ProfileViewPresenterImpl(getActivity(),service,new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();
    }

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public CustomerProfileFragment() {/*empty constructor*/}

    /*
     called when the fragment's view is created
     * */
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // If inflation or binding throws, the error is only logged, and rootView or the bound
        // views may be null. The setUpUI and proPic calls below would then throw.
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.fragment_customer_profile, container, false);
            Log.d(TAG,"onCreateView");
            ButterKnife.bind(this, rootView);
            profileFragment = this;
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: "+e.toString() );
        }

        //initialzing shared preferences
        preferences = BaseApplication.getBaseApplication().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);

        //set values to ui
        setUpUI();
        //image view on click listener
        proPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // Opens the bottom sheet for picking a new profile picture. The sheet is expected
                // to return its result through setProfileImage or setGalleryProfileImage.
                ProPicBottomSheetFragment bsd = new ProPicBottomSheetFragment();
                bsd.show(getFragmentManager(), bsd.getTag());
            }
        });

        return rootView;
    }//onCreateView


    /**
     * Set values to Views
     */
    protected void setUpUI(){
        //fetch user data and display
       performGetUserDetailsRequest("Bearer " + preferences.getString("access_token", null));

        //setup the view, when the user click on edit icon
        edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View view) {
                // The edit icon's tag must be set to one of the two btn_edit_stat strings, or
                // getTag() returns null and this throws. Here "unselected" means view mode.
                if(edit.getTag().equals(getActivity().getResources().getString(R.string.btn_edit_stat_unselected))){
                    //behaviour when it is in view mode
                    //change the edit icon's status
                    changeEditButtonStatus();
                    // changeEditButtonStatus has already flipped the icon and tag, so these two
                    // lines set the same values again.
                    edit.setImageResource(R.drawable.ic_save_blue_24dp);
                    edit.setTag(getActivity().getResources().getString(R.string.btn_edit_stat_selected));
                    //setup the editview screen
                    setRefreshViews(false);
                    // profileResponseObject is null until showProfile has run. setUserDetails then
                    // only shows the edit form, as it is.
                    setUserDetails(profileResponseObject,true);
                } else {
                    //behaviour when it is in edit mode
                    //ask the user to save the details
                    saveUserDetailAlert();
                }
            }
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // presenter is created in initializePresenter and can still be null if the fragment is
        // destroyed before that runs.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (profileFragment == this) {
            profileFragment = null;
        }
    }

    @Override
    public void setGallery(GalleryResponse galleryResponse) {

    }

    @Override
    public void showStylistList(StylistResponse stylistResponse) {

    }

    @Override
    public void showNewPostResponse(NewPostResponse newPostResponse) {

    }

    @Override
    public void showErrorMessage(String message, String title, String whichScenari0) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog when the fragment pauses so it is not left attached to a window that
        // is going away.
        if (myAlertDialog != null && myAlertDialog.isShowing() == true) {
            myAlertDialog.dismiss();
        }
    }

    /**
     * use to display the user details
     *
     * @param response is the userDetailsResponse object
     */
    public void setUserDetails(UserDetailsResponse response, boolean isEditMode){
        // Switches visibility first so the layout being filled is the one on screen.
        setRefreshViews(isEditMode);
        if(response!=null){
            if (response.getUser().getProfile_pic() != null && !response.getUser().getProfile_pic().isEmpty()) {
                String profilePicUrl = response.getUser().getProfile_pic();
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_person_black_24dp);
                options.error(R.drawable.ic_error);

                // While loading shows the placeholder, and on failure shows the error icon.
                // Without a URL, the current picture is kept.
                Glide.with(getContext()).load(profilePicUrl).apply(options).into(proPic);

            }
            if (!isEditMode){
                if (response.getUser().getFirst_name() != null && !response.getUser().getFirst_name().isEmpty()) {
                    name.setText(response.getUser().getFirst_name() + "");
                }

                //set contact number
                if (response.getUser().getContact_number() != null && !response.getUser().getContact_number().isEmpty()) {
                    contactNum.setText(response.getUser().getContact_number());
                }

                //set email
                if (response.getUser().getEmail() != null && !response.getUser().getEmail().isEmpty()) {
                    email.setText(response.getUser().getEmail());
                }
            } else {
                //set first name
                if (response.getUser().getFirst_name() != null && !response.getUser().getFirst_name().isEmpty()) {
                    firstName.setText(response.getUser().getFirst_name() + "");
                }

                //set last name
                if (response.getUser().getLast_name() != null && !response.getUser().getLast_name().isEmpty()) {
                    lastName.setText(response.getUser().getLast_name() + "");
                }

                //set phone number
                if (response.getUser().getContact_number() != null && !response.getUser().getContact_number().isEmpty()) {
                    phnNumber.setText(response.getUser().getContact_number());
                }

                //set district
                if (response.getUser().getDistrict() != null && !response.getUser().getDistrict().isEmpty()) {
                    district.setText(response.getUser().getDistrict());
                }
            }
        }
    }

    /**
     * this method is called once the user wants to save his details before exiting.
     * it shows alert dialog box to notify the user
     */
    public void saveUserDetailAlert(){
        // Positive (save) returns to view mode and sends the form's values; the saved details
        // come back to showProfile. Negative (cancel) returns to view mode, showing the last
        // fetched data and discarding the edits. setCancelable is false.
        showAlertDialogAdvanced(false, "Save My Details", "Save the details before you exit", getActivity().getResources().getString(R.string.save), getActivity().getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick (DialogInterface dialog, int which) {
                        changeEditButtonStatus();
                        setUserDetails(profileResponseObject,false);
                        //the form fields as setUserDetails fills them
                        ((ProfileViewPresenter)presenter).updateUserDetails("Bearer " + preferences.getString("access_token", null),
                                new MultipartBody.Part[]{MultipartBody.Part.createFormData("first_name", firstName.getText().toString()),
                                        MultipartBody.Part.createFormData("last_name", lastName.getText().toString()),
                                        MultipartBody.Part.createFormData("contact_number", phnNumber.getText().toString()),
                                        MultipartBody.Part.createFormData("district", district.getText().toString())});
                        setLoading(true);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick (DialogInterface dialog, int which) {
                        //display the details in view mode
                        changeEditButtonStatus();
                        setUserDetails(profileResponseObject,false);
                    }
                });
    }




    /**
     * Keeps the camera bitmap and the URI string, then shows the picture from the URI's file path.
     * The multipart body is not used. A null uri throws.
     */
    public void setProfileImage(Bitmap image, Uri uri, MultipartBody.Part body){
        mProfImage = image;
        //getting URI
        imageURI = uri.toString();
        //bind the image
        Glide.with(getContext()).load(new File(uri.getPath())).into(proPic);
    }
    /**
     * Like setProfileImage, but keeps the gallery stream instead of a bitmap. The stream is held
     * but never closed here.
     */
    public void setGalleryProfileImage(InputStream image, Uri uri, MultipartBody.Part body){
        mImageStream = image;
        //getting URI
        imageURI = uri.toString();
        //bind the image
        proPic.setImageURI(uri);
    }

    public void performGetUploadProfileImage (MultipartBody.Part[] parts) {
        // With a connection, the picture is sent and the saved details come back to showProfile.
        // Without one, it only warns.
        if(!CommonUtils.getInstance().isNetworkConnected()) {
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        } else {
            ((ProfileViewPresenter)presenter).updateUserDetails("Bearer " + preferences.getString("access_token", null), parts);
            setLoading(true);
        }
    }
//Should initialize the Rest call || Should change the status of loading
//To display the loading screen
    public void performGetUserDetailsRequest (String authToken) {
            ((ProfileViewPresenter)presenter).getUserDetails(authToken);
            // showProfile turns the loader off.
            setLoading(true);
    }

    /**
     * Desirialize and retrieve the userDetailsObject from sharedPreferences
     */
    public LoginResponse retrieveObjectFromSharedPreferences () {
        Gson gson = new Gson();
        String json = preferences.getString("USER_INFO", null);
        return gson.fromJson(json, LoginResponse.class);
    }

    @Override
    public void showProfile(UserDetailsResponse userDetailsResponse) {
        setLoading(false);
        // Only a response with a user is cached, as the edit button later passes it to
        // setUserDetails, which calls getUser() without checking; a refusal shows its message.
        if(userDetailsResponse!=null){
            if(userDetailsResponse.getUser()!=null){
                    setUserDetails(userDetailsResponse,false);
                    profileResponseObject = userDetailsResponse;
            } else {
                    showAlertDialog(true, "Warning", userDetailsResponse.getMessage(), null);
            }
        }
        else {
            Toast.makeText(getActivity(), "Couldn't fetch the Post! Pleas try again.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows exactly one of the two layouts. The visibility checks avoid redundant calls, but
     * INVISIBLE is never changed by them.
     */
    private void setRefreshViews(boolean isEditMode){
        if (isEditMode) {
            if (profileDetailsLayout.getVisibility() == View.VISIBLE) {
                profileDetailsLayout.setVisibility(View.GONE);
            }
            if (editProfileContainer.getVisibility() == View.GONE) {
                editProfileContainer.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (profileDetailsLayout.getVisibility() == View.GONE) {
                profileDetailsLayout.setVisibility(View.VISIBLE);
            }
            if (editProfileContainer.getVisibility() == View.VISIBLE) {
                editProfileContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * when the edit or save button is pressed from user end, the status of the button will change
     */
    private void changeEditButtonStatus(){
        // A tag of "selected" means edit mode. Any other tag value, including an unexpected
        // string, switches the icon to save.
        if (edit.getTag().equals(getActivity().getResources().getString(R.string.btn_edit_stat_selected))){
            edit.setImageResource(R.drawable.ic_edit);
            edit.setTag(getActivity().getResources().getString(R.string.btn_edit_stat_unselected));
        } else {
            edit.setImageResource(R.drawable.ic_save_blue_24dp);
            edit.setTag(getActivity().getResources().getString(R.string.btn_edit_stat_selected));
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction (Uri uri);
    }
}
