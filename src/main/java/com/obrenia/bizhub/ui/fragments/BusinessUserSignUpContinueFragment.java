/*
 * Runs the second step of business-user sign-up. It reads the JSON-encoded
 * BusinessUserSignUpRequest from the fragment arguments, lets the user pick a logo through a
 * bottom sheet, then sends every field plus the logo to AuthPresenter as multipart parts. The
 * presenter reports back through showCustomerRegister: on an "Authorized" message the response is
 * stored in shared preferences and BusinessUserHomeActivity opens; on any other message an alert
 * is shown. The host activity must implement OnFragmentInteractionListener, and onCreateView must
 * run before the continue button is used, because that is where the request and preferences are
 * set up.
 */
package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.domain.AuthServiceImpl;
import com.obrenia.bizhub.model.entities.request.BusinessUserSignUpRequest;
import com.obrenia.bizhub.model.entities.response.EmailValidateResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.AuthPresenter;
import com.obrenia.bizhub.mvp.presenters.AuthPresenterImpl;
import com.obrenia.bizhub.mvp.views.StylistRegisterView;
import com.obrenia.bizhub.ui.activity.BusinessUserHomeActivity;
import com.obrenia.bizhub.utils.AppScheduler;
import com.obrenia.bizhub.widgets.CenterProgressDialog;
import com.google.gson.Gson;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BusinessUserSignUpContinueFragment extends BaseFragment implements StylistRegisterView {

    /**
     * Bundle keys used by newInstance and onCreate; ARG_PARAM1 carries the sign-up JSON.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Logo image part sent with the registration. It is set only by setProfileImage or
     * setGalleryProfileImage and is passed to the presenter as it stands, even if no image was
     * picked.
     */
    MultipartBody.Part logo;
    Integer REQUEST_CAMERA = 200, SELECT_FILE = 1;
    private CenterProgressDialog progressDialog;

    private static final int SELECT_PICTURE = 1;

    private String imageURI;
    private Bitmap mProfImage;
    private Uri fileUri;
    private Uri selectedImageUri;

    private String signUpJson;
    private String mParam2;
    private BusinessUserSignUpRequest businessUserSignUpRequest;

    private OnFragmentInteractionListener mListener;
    private SharedPreferences preferences;

    @BindView(R.id.logo)
    ImageView logoView;

    public BusinessUserSignUpContinueFragment() {
        // Required empty public constructor
    }

    /**
     * signUpJson must be a Gson serialization of BusinessUserSignUpRequest, because onCreateView
     * parses it back into that class.
     */
    public static BusinessUserSignUpContinueFragment newInstance(String signUpJson, String param2) {
        BusinessUserSignUpContinueFragment fragment = new BusinessUserSignUpContinueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, signUpJson);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments (the empty constructor alone), signUpJson and mParam2 stay null.
        if (getArguments() != null) {
            signUpJson = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initializePresenter() {
        // Builds the presenter chain and attaches this fragment as its view, which is how the
        // registration result reaches showCustomerRegister.
        BizHubService bizHubService=new BizHubService();
        AuthServiceImpl authService=new AuthServiceImpl(bizHubService);
        presenter = new AuthPresenterImpl(getActivity(),authService,new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_business_user_sign_up_continue, container, false);
        setIconColors();
        ButterKnife.bind(this,view);
        // Static pointer to the most recent instance whose view was created; each new view
        // replaces it.
        profileFragment=this;
        Gson gson=new Gson();
        // Turns the first step's JSON into the request object that doBusinessUserRegister reads
        // its fields from.
        businessUserSignUpRequest = gson.fromJson(signUpJson, BusinessUserSignUpRequest.class);
        // Opens a private preferences file named after the package; saveObjectToSharedPreferences
        // writes into it, so it needs this step to have run.
        this.preferences = BaseApplication.getBaseApplication().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the listener fails at once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed does nothing after the fragment leaves its activity.
        mListener = null;
    }

    @OnClick(R.id.upload_button_business)
    public void selectImages(){
        LogoImageBottomSheetFragment logoImageBottomSheetFragment = new LogoImageBottomSheetFragment();
        logoImageBottomSheetFragment.show(getFragmentManager(), logoImageBottomSheetFragment.getTag());
    }

    /**
     * Swaps the content of frame_layout_business without adding to the back stack, so Back does
     * not return to the previous fragment.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_business, fragment);
        transaction.commit();
    }

    @OnClick(R.id.continueBtn_business)
    public void onClickContinue(){
        System.out.println("=====================>>>>>>>>> user info  :"+businessUserSignUpRequest.getEmail()+"<<<<<<<<<<<<<=============================");
        doBusinessUserRegister();
    }

    private void doBusinessUserRegister(){
        // The loading state turns on here and is cleared only in showCustomerRegister: either on
        // success, or when the failure dialog is clicked.
        setLoading(true);
            RequestBody business_name = requestBody(businessUserSignUpRequest.getBusiness_name());
            // The numeric industry id is sent as its decimal text; for example, 7 becomes "7".
            RequestBody industry = requestBody(Integer.toString(businessUserSignUpRequest.getIndustry_id()));
            RequestBody email = requestBody(businessUserSignUpRequest.getEmail());
            RequestBody district = requestBody(businessUserSignUpRequest.getDistrict());
            RequestBody description = requestBody(businessUserSignUpRequest.getDescription());
            RequestBody web_site = requestBody(businessUserSignUpRequest.getWebsite());
            RequestBody phone = requestBody(businessUserSignUpRequest.getContact_number());
            // The role is always the literal "business". The same password body is passed in both
            // of the last two positions.
            RequestBody role = requestBody("business");
            RequestBody password = requestBody(businessUserSignUpRequest.getPassword());
            ((AuthPresenter)presenter).doBusinessUserRegister(logo,business_name,industry,email,
                    district,description,web_site,phone,role,password,password);

    }

    /**
     * Every text field is wrapped as a multipart/form-data body so it can go alongside the logo
     * part in one multipart request.
     */
    private RequestBody requestBody(String content) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), content);
    }

    /**
     * Stores the response as a Gson JSON string under the given key. apply() writes in the
     * background, so the call returns before the disk write ends.
     */
    public void saveObjectToSharedPreferences(String key, LoginResponse value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Bitmap path: keeps the bitmap and shows it directly. uri must be non-null, because toString
     * is called on it.
     */
    public void setProfileImage(Bitmap bitmap, Uri uri, MultipartBody.Part logo){
        this.mProfImage = bitmap;
        this.imageURI = uri.toString();
        this.logo = logo;
        logoView.setImageBitmap(bitmap);
    }

    /**
     * Stream path: keeps the stream but lets the ImageView load the picture itself from the URI.
     * Both paths replace the logo part.
     */
    public void setGalleryProfileImage(InputStream inputStream, Uri uri, MultipartBody.Part logo){
        this.mImageStream = inputStream;
        this.imageURI = uri.toString();
        this.logo = logo;
        logoView.setImageURI(uri);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private InputStream mImageStream;
    private final String KEY = "YOUR_ACCESS_KEY";
    private final String SECRET = "YOUR_SECRET_KEY";
    public static BusinessUserSignUpContinueFragment profileFragment;
    String imageEncoded;

    /**
     * The StylistRegisterView callbacks here are left empty; this fragment acts only on the
     * registration result.
     */
    @Override
    public void ShowPasswordResetResponse(PasswordResetResponse resetResponse) {

    }

    @Override
    public void showRequestToken(RequestTokenResponse requestTokenResponse) {

    }

    @Override
    public void showVerifyToken(TokenVerifyResponse tokenVerifyResponse) {

    }

    @Override
    public void showEmailValidation(EmailValidateResponse emailValidateResponse) {

    }

    @Override
    public void showCustomerRegister(LoginResponse loginResponse) {
        // Only the exact message "Authorized" counts as success. The stored response is saved
        // under "USER_INFO", and the host activity is finished so that Back does not lead to the
        // sign-up screens.
        if (loginResponse.getMessage().equals("Authorized")){
            saveObjectToSharedPreferences("USER_INFO", loginResponse);
            Intent intent = new Intent(getContext(), BusinessUserHomeActivity.class);
            getContext().startActivity(intent);
            setLoading(false);
            getActivity().finish();

        }else{
            // On failure the server's message becomes the dialog text, and the loading state stays
            // on until the user clicks the dialog.
            showAlertDialog(true, "Registration Failed!", loginResponse.getMessage(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setLoading(false);
                }
            });

        }

    }

    @Override
    public void showErrorMessage(String title, String message, String icon) {

    }

    @Override
    public void showMessage(String message) {

    }
}
