/*
 * Second step of customer sign-up: it takes the first step's form as JSON, lets the user attach a
 * profile image, and submits everything as a multipart registration. onCreate reads the JSON from
 * the arguments and onCreateView parses it into a CustomerSignUpRequest, so both must run before
 * Continue is pressed. The chosen image arrives through setProfileImage or setGalleryProfileImage
 * and is kept as a multipart part. doCustomerRegister hands all parts to the presenter.
 * showCustomerRegister handles the result: on success it stores the response under USER_INFO and
 * opens CustomerHomeActivity, otherwise it shows an alert.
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
import android.support.v4.app.FragmentManager;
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
import com.obrenia.bizhub.model.entities.request.CustomerSignUpRequest;
import com.obrenia.bizhub.model.entities.response.EmailValidateResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.AuthPresenter;
import com.obrenia.bizhub.mvp.presenters.AuthPresenterImpl;
import com.obrenia.bizhub.mvp.views.StylistRegisterView;
import com.obrenia.bizhub.ui.activity.CustomerHomeActivity;
import com.obrenia.bizhub.utils.AppScheduler;
import com.obrenia.bizhub.widgets.CenterProgressDialog;
import com.google.gson.Gson;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;


public class CustomerSignUpContinueProfileFragment extends BaseFragment implements StylistRegisterView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Integer REQUEST_CAMERA = 200, SELECT_FILE = 1;

    private CenterProgressDialog progressDialog;


    /**
     * Form JSON taken from ARG_PARAM1 in onCreate and parsed in onCreateView.
     */
    private String signUpJson;
    private String mParam2;

    /**
     * Static reference set on every onCreateView, so it points at the latest created view's
     * fragment until that fragment detaches.
     */
    public static CustomerSignUpContinueProfileFragment profileFragment;
    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.image_profile)
    ImageView profileImageView;

    private Bitmap mProfImage;
    private static final int SELECT_PICTURE = 1;
    private Uri fileUri;
    String imageEncoded;
    private String imageURI;
    private Uri selectedImageUri;
    private InputStream mImageStream;
    /**
     * Set by either image setter and sent as it stands to the presenter, so it is null when no
     * image was chosen.
     */
    MultipartBody.Part profileImage;

    private final String KEY = "YOUR_ACCESS_KEY_ID";
    private final String SECRET = "YOUR_SECRET_ACCESS_KEY";

    /**
     * App-private preferences named after the package, opened in onCreateView;
     * saveObjectToSharedPreferences fails if called before that.
     */
    private SharedPreferences preferences;
    private CustomerSignUpRequest customerSignUpRequest;

    public CustomerSignUpContinueProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param signUpJson the sign-up form as JSON.
     * @param param2 param2 Parameter 2.
     * @return A new instance of fragment CustomerSignUpContinueProfileFragment.
     */
    public static CustomerSignUpContinueProfileFragment newInstance(String signUpJson, String param2) {
        // Values go into the arguments bundle rather than fields, so onCreate can read them back
        // when the framework recreates the fragment.
        CustomerSignUpContinueProfileFragment fragment = new CustomerSignUpContinueProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, signUpJson);
        args.putString(ARG_PARAM2, param2);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments signUpJson stays null and the JSON parse in onCreateView yields no
        // request.
        if (getArguments() != null) {
            signUpJson = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initializePresenter() {
        // Builds the presenter over a fresh service and scheduler, then attaches this fragment as
        // its view before calling onCreate.
        AuthServiceImpl authService = new AuthServiceImpl(new BizHubService());
        presenter = new AuthPresenterImpl(getActivity(), authService, new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_sign_up_continue_profile, container, false);
        // Runs before ButterKnife.bind, so it must not depend on bound fields such as
        // profileImageView.
        setIconColors();
        ButterKnife.bind(this, view);

        // Overwritten by every instance that creates its view, so the last such instance wins.
        profileFragment = CustomerSignUpContinueProfileFragment.this;
        Gson gson = new Gson();
        // signUpJson carries the sign-up form as JSON; every later call to customerSignUpRequest
        // assumes this parse produced an object.
        customerSignUpRequest = gson.fromJson(signUpJson, CustomerSignUpRequest.class);
        // Uses the application's preferences store, keyed by the activity's package name.
        preferences = BaseApplication.getBaseApplication().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);

        return view;
    }

    /**
     * Forwards only while attached; after onDetach the call is ignored.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must implement the listener; any other host makes attach fail with a
        // RuntimeException.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Clears the static only if it still refers to this instance, so an older fragment
        // detaching cannot wipe a newer one's reference.
        if (profileFragment == this) {
            profileFragment = null;
        }
    }

    @OnClick(R.id.upload_button)
    public void selectImages() {
        // getTag() of a fragment that has not yet been added is null, so the sheet is shown
        // without a tag.
        ProPicBottomSheetFragment bottomSheetFragment = new ProPicBottomSheetFragment();
        bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());
    }


    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Swaps whatever fragment occupies the auth frame for the given one.
        fragmentTransaction.replace(R.id.frame_layout_customer_auth, fragment);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.continueBtn)
    public void onClickContinue() {
        System.out.println("=====================>>>>>>>>> user info  :" + customerSignUpRequest.getEmail() + "<<<<<<<<<<<<<=============================");
        doCustomerRegister();
    }

    private void doCustomerRegister() {
        // Loading stays on until showCustomerRegister either succeeds or the failure dialog is
        // dismissed.
        setLoading(true);

        // Each form field becomes its own text part, in the order the presenter's parameters
        // expect.
        RequestBody fname = requestBody(customerSignUpRequest.getFirst_name());
        RequestBody lname = requestBody(customerSignUpRequest.getLast_name());

        RequestBody email = requestBody(customerSignUpRequest.getEmail());
        RequestBody district = requestBody(customerSignUpRequest.getDistrict());

        RequestBody dob = requestBody(customerSignUpRequest.getDate_of_birth());

        RequestBody mobile_number = requestBody(customerSignUpRequest.getContact_number());

        // The role is fixed, so this screen always registers a customer.
        RequestBody role = requestBody("customer");
        // The same password body fills both the password slot and the slot after it in the
        // presenter call.
        RequestBody password = requestBody(customerSignUpRequest.getPassword());

        ((AuthPresenter) presenter).doCustomerRegister(profileImage, fname, lname, email, district, dob, mobile_number, role, password, password);

    }

    private RequestBody requestBody(String content) {
        // Every text part is tagged multipart/form-data; the image part comes ready-built from the
        // setters.
        return RequestBody.create(MediaType.parse("multipart/form-data"), content);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Lets the fragment pass a Uri to its host activity.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Serialises the response with Gson and writes it under the key, replacing any earlier value;
     * apply writes to disk asynchronously.
     */
    public void saveObjectToSharedPreferences(String key, LoginResponse value) {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        prefsEditor.putString(key, json);
        prefsEditor.apply();
    }

    /**
     * Camera path: the bitmap is shown directly and the ready-built part is kept for upload. uri
     * must not be null, and profileImageView is only bound after onCreateView.
     */
    public void setProfileImage(Bitmap bitmap, Uri uri, MultipartBody.Part profileImage) {
        mProfImage = bitmap;
        imageURI = uri.toString();
        this.profileImage = profileImage;
        profileImageView.setImageBitmap(bitmap);
    }

    /**
     * Gallery path: the preview loads from the URI rather than the stream, and the stream is only
     * stored.
     */
    public void setGalleryProfileImage(InputStream stream, Uri uri, MultipartBody.Part profileImage) {
        mImageStream = stream;
        imageURI = uri.toString();
        this.profileImage = profileImage;
        profileImageView.setImageURI(uri);

    }

    @Override
    public void showCustomerRegister(LoginResponse customerRegisterResponse) {
        // Only the exact message "Authorized" counts as success; any other text is shown as the
        // failure reason.
        if (customerRegisterResponse.getMessage().equals("Authorized")) {
            saveObjectToSharedPreferences("USER_INFO", customerRegisterResponse);
            Intent intent = new Intent(getContext(), CustomerHomeActivity.class);
            getContext().startActivity(intent);
            // Loading is turned off before the activity finishes, once the home screen has been
            // started.
            setLoading(false);
            getActivity().finish();
        } else {
            // On failure the user stays on this screen, and loading ends only when the dialog
            // button is pressed.
            showAlertDialog(true, "Registration Failed!", customerRegisterResponse.getMessage(),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            setLoading(false);
                        }
                    });
        }
    }

    /**
     * The remaining view callbacks do nothing here, because this screen only reacts to the
     * registration result.
     */
    @Override
    public void showRequestToken(RequestTokenResponse requestTokenResponse) {

    }

    @Override
    public void showVerifyToken(TokenVerifyResponse tokenVerifyResponse) {

    }

    @Override
    public void ShowPasswordResetResponse(PasswordResetResponse passwordResetResponse) {

    }

    @Override
    public void showEmailValidation(EmailValidateResponse emailValidateResponse) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String title, String message, String errorType) {

    }
}
