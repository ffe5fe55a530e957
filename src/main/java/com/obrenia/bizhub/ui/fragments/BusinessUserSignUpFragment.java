/*
 * First step of a business sign-up: it gathers the business details, checks them locally, asks the
 * auth presenter whether the email is free, and on a positive answer packs everything into a
 * BusinessUserSignUpRequest. That request goes as JSON to BusinessUserSignUpContinueFragment. The
 * industry spinner is filled from a JSON list kept in shared preferences, and the district spinner
 * from a fixed list. Their listeners write industrySelect and districtSelected, which validate and
 * showEmailValidation later read. The continue button runs validate, then checkEmail, and the work
 * then resumes in showEmailValidation.
 */
package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.domain.AuthServiceImpl;
import com.obrenia.bizhub.dto.Industry;
import com.obrenia.bizhub.model.entities.request.BusinessUserSignUpRequest;
import com.obrenia.bizhub.model.entities.request.EmailValidateRequest;
import com.obrenia.bizhub.model.entities.response.EmailValidateResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.AuthPresenter;
import com.obrenia.bizhub.mvp.presenters.AuthPresenterImpl;
import com.obrenia.bizhub.mvp.views.StylistRegisterView;
import com.obrenia.bizhub.utils.AppScheduler;
import com.obrenia.bizhub.widgets.CenterProgressDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must
 * implement the {@link BusinessUserSignUpFragment.OnFragmentInteractionListener}
 * interface.
 */
public class BusinessUserSignUpFragment extends BaseFragment implements StylistRegisterView {

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity, set in onAttach and cleared in onDetach; onButtonPressed checks it for null
     * because it may be called while detached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Holds the login fragment most recently created by onClickLogIn.
     */
    private Fragment fragment;



    /**
     * Bound views are filled by ButterKnife.bind in onCreateView. They cannot be private because
     * the generated binding class assigns them directly.
     */
    @BindView(R.id.industry_spiner)
    Spinner industry_spiner;

    @BindView(R.id.distric_spiner)
    Spinner distric_spiner;


    @BindView(R.id.business_name)
    EditText name;

    @BindView(R.id.desciption)
    TextView description;

    @BindView(R.id.business_email)
    EditText email;

    @BindView(R.id.business_phone)
    EditText phone;

    @BindView(R.id.business_password)
    EditText password;

    @BindView(R.id.business_web)
    EditText business_web;

    /**
     * Opened in onCreateView before the spinners are set up, because setIndutrySpiner reads
     * INDUSTRY_LIST from it.
     */
    SharedPreferences preferences;

    private static final int SELECT_PICTURE = 1;
    private Fragment placeAuto;
    private String city;
    private TextWatcher myWatcher;
    private Uri selectedImageUri;
    private CenterProgressDialog progressDialog;
    /**
     * 0 means no industry chosen yet, and validate rejects the form while it stays 0.
     */
    int industrySelect = 0;
    /**
     * Empty means no district chosen, and validate rejects blank values.
     */
    String districtSelected = "";
    public BusinessUserSignUpFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BusinessUserSignUpFragment.
     */
    public static BusinessUserSignUpFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than the constructor so they are kept when the system
        // re-creates the fragment through the empty constructor.
        BusinessUserSignUpFragment fragment = new BusinessUserSignUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the plain constructor, so the
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_business_user_sign_up, container, false);
        // Steps run in order: preferences must exist before setIndutrySpiner reads them, and
        // ButterKnife.bind must run before setUpUI and the spinner setup, since these touch the
        // bound views.
        preferences = BaseApplication.getBaseApplication().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        setIconColors();
        ButterKnife.bind(this,rootView);
        setUpUI();
        setIndutrySpiner();
        setDistrictSpiner();
        return rootView;
    }



    /**
     * Fills the industry spinner from the "INDUSTRY_LIST" JSON kept in preferences; while none is
     * stored it holds the hint alone. Row 0 is a hint, so industry k in the stored list sits at
     * spinner position k + 1. The chosen id goes into industrySelect, which validate treats as
     * unset while it is 0.
     */
    public void setIndutrySpiner() {
        // The "[]" default yields an empty list when nothing is stored, so the loop below adds no
        // rows and only the hint remains.
        final ArrayList<Industry> data = new Gson().fromJson(preferences.getString("INDUSTRY_LIST", "[]"), new TypeToken<ArrayList<Industry>>() {
        }.getType());
        System.out.println("======================>>>>>>>>>>>>>> data from business user sign up " + data + "<<<<<<<<<<<<<<============================");

        List<String> categories = new ArrayList<>();
        categories.add("Select an industry...");
        for (Industry industry : data) {
            categories.add(industry.getName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_signup, categories) {


            // Dropdown rows are coloured by position: gray for the hint row 0, black for real
            // entries.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }


            @Override
            public boolean isEnabled(int position) {
                // Disabling row 0 keeps the hint from being picked in the dropdown, although it
                // still shows as the initial selection.
                return position != 0;
            }
        };


        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // attaching data adapter to spinner
        industry_spiner.setAdapter(dataAdapter);

        industry_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg, View view, int position, long id) {

                // On selecting a spinner item
                String selectText = (String) arg.getItemAtPosition(position);

                // Position 0 is the hint, so industrySelect is left unchanged and keeps any
                // earlier choice or 0.
                if (position > 0) {
                    for (Industry industry : data) {
                        if (industry.getName() == selectText) {
                            industrySelect = industry.getId();

                        }
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    public void setDistrictSpiner() {
        // Fixed district names. Entry k of this array is shown at spinner position k + 1, behind
        // the hint.
        final String[] data = new String[]{
                "Ampara",
                "Anuradhapura",
                "Badulla",
                "Batticaloa",
                "Colombo",
                "Galle",
                "Gampaha",
                "Hambantota",
                "Jaffna",
                "Kalutara",
                "Kandy",
                "Kegalle",
                "Kilinochchi",
                "Kurunegala",
                "Mannarama",
                "Matale",
                "Matara",
                "Moneragala",
                "Mullaitivu",
                "Nuwara Eliya",
                "Polonnaruwa",
                "Puttalama",
                "Ratnapura",
                "Trincomale",
                "Vavuniya"
        };

        System.out.println("======================>>>>>>>>>>>>>> data from business user sign up " + data + "<<<<<<<<<<<<<<============================");

        // Row 0 is the hint, and the district names follow in array order.
        List<String> categories = new ArrayList<>();
        categories.add("Select a district...");
        for (String dis : data) {
            categories.add(dis);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_district, categories) {


            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }


            // Like the industry adapter, the hint row cannot be selected from the dropdown.
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };


        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.district_spinner_dropdown_item);

        // attaching data adapter to spinner
        distric_spiner.setAdapter(dataAdapter);

        distric_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg, View view, int position, long id) {

                // On selecting a spinner item
                String selectText = (String) arg.getItemAtPosition(position);

                // The list rows are the same String objects as in data, so the == test matches the
                // picked entry. For example, position 5 gives "Colombo", data[4].
                if (position > 0) {
                    for (String dis : data) {
                        if (dis == selectText) {
                            districtSelected = dis;

                        }
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Forwards a Uri to the host activity, but only while it is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    protected void initializePresenter() {
        // Builds the presenter chain: REST service, then AuthServiceImpl, then AuthPresenterImpl
        // with a scheduler. This fragment is attached as its view before onCreate runs, so the
        // presenter can call back into showEmailValidation and the other view methods.
        AuthServiceImpl authService = new AuthServiceImpl(new BizHubService());
        presenter = new AuthPresenterImpl(getActivity(), authService, new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the listener fail at attach time, not at the first
        // onButtonPressed.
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
        // Dropping the reference stops a detached fragment from holding on to the activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Replaces the content of the business frame with the given fragment.
     */
    private void loadFragment(Fragment fragment) {
        //replace the fragment
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The transaction is not added to the back stack.
        ft.replace(R.id.frame_layout_business, fragment);
        ft.commit();
    }

    @OnClick(R.id.login_business)
    public void onClickLogIn(){
        // Switches to the login screen in the same container, without checking any field.
        fragment = new BusinessUserLogInFragment();
        loadFragment(fragment);
    }
    @OnClick(R.id.continueBtnBusiness)
    public void onClickContinue() {

        // check if the fields are valid then invoke the checkEmail method
        if (validate()) {
            // The boolean returned here is ignored. Only a form that passed validate reaches the
            // remote email check.
            isRegisteredEmail(email.getText().toString());
        }
    }
    //validation method to check fields are empty or invalid
    private boolean validate(){
        // Every check below runs without returning early, so all bad fields get flagged in one
        // pass, not just the first.
        String strName = name.getText().toString();
        String strDes = description.getText().toString();
        String strEmail = email.getText().toString();
        String strDistrict = districtSelected;
        String strWeb = business_web.getText().toString();

        int industryId = industrySelect;
        String strPhone = phone.getText().toString();
        String strPwd = password.getText().toString();

        boolean valid = true;

        // Name and description only need non-blank text, since trim() makes spaces alone count as
        // empty.
        if (strName == null || strName.trim().length() == 0) {
            name.setError("Required");
            valid = false;
        }

        if (strDes == null || strDes.trim().length() == 0) {
            description.setError("Required");
            valid = false;
        }

        // Spinner problems have no text field to carry an error, so they are reported with a top
        // snackbar.
        if(strDistrict == null || strDistrict.trim().length() == 0){
            showTopSnackBar("Please select your district", getResources().getColor(R.color.sign_up_password_text_color));
            valid = false;
        }




        if (industryId == 0) {
            showTopSnackBar("Please select industry", getResources().getColor(R.color.sign_up_password_text_color));
            valid = false;
        }

        // Email must be non-blank and match isValidEmail. Blank input is marked "Required", and
        // anything else that fails is marked "Invalid Email".
        if (strEmail != null && strEmail.trim().length() != 0) {
            if (!isValidEmail(strEmail)) {
                email.setError("Invalid Email");
                valid = false;
            }
        } else {
            email.setError("Required");
            valid = false;
        }

        // Phone follows the same two-step rule with isValidPhone.
        if (strPhone != null && strPhone.trim().length() != 0) {
            if (!isValidPhone(strPhone)) {
                phone.setError("Invalid Phone");
                valid = false;
            }
        } else {
            phone.setError("Required");
            valid = false;
        }



       // Password is only checked for being non-blank, and the website field is read but never
       // checked.
       if (strPwd == null || strPwd.trim().length() == 0) {
            showTopSnackBar("Enter Password", getResources().getColor(R.color.sign_up_password_text_color));
            valid = false;
        }

        return valid;
    }


    private boolean isValidEmail(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }
    private boolean isRegisteredEmail(String email) {

        // Returns false regardless of the server's answer, which is handled later in
        // showEmailValidation.
        checkEmail(email);

        return false;
    }

    private boolean isValidPhone(String number) {
        // An optional leading + followed by 10 to 13 digits only. "+94771234567" has 11 digits and
        // passes, but "077 123 4567" fails on its spaces and "123456789" has only 9 digits.
        String PHONE_REGEX = "^[+]?[0-9]{10,13}$";
        Pattern pattern = Pattern.compile(PHONE_REGEX);
        Matcher matcher = pattern.matcher(number);
        // Match the given input against this pattern
        return matcher.matches();
    }

    private void checkEmail(String email) {
        System.out.println("=====================>>>>>>>>> email  :" + email + "<<<<<<<<<<<<<=============================");
        // Loading is switched on here and switched off in both branches of showEmailValidation.
        setLoading(true);
        EmailValidateRequest objRequest = new EmailValidateRequest();
        objRequest.setEmail(email);
        ((AuthPresenter) presenter).doEmailValidate(objRequest);


    }





    private void setUpUI() {
    }


    @Override
    public void showCustomerRegister(LoginResponse response) {

    }

    @Override
    public void showEmailValidation(EmailValidateResponse response) {
        System.out.println("=====================>>>>>>>>> email valid :" + response.isValid() + "<<<<<<<<<<<<<=============================");

        // Field values are read again at response time, so edits made after pressing continue are
        // included without another validate pass.
        if (response.isValid()) {
            setLoading(false);

            String strName = name.getText().toString();
            String strDes = description.getText().toString();
            String strEmail = email.getText().toString();
            String strDistrict = districtSelected;
            int industryId = industrySelect;
            String strWebsite = business_web.getText().toString();
            String strPhone = phone.getText().toString();
            String strPwd = password.getText().toString();


            BusinessUserSignUpRequest request = new BusinessUserSignUpRequest();
            request.setBusiness_name(strName);
            request.setDescription(strDes);
            request.setWebsite(strWebsite);
            request.setEmail(strEmail);
            request.setDistrict(strDistrict);
            request.setIndustry_id(industryId);
            request.setContact_number(strPhone);
            request.setPassword(strPwd);


            // The whole request crosses to the next fragment as one JSON string in its first
            // newInstance argument.
            String myJson = new Gson().toJson(request);
            Fragment checkFragment = new BusinessUserSignUpContinueFragment();
            loadFragment(BusinessUserSignUpContinueFragment.newInstance(myJson, ""));

        } else {
            setLoading(false);
            // A false isValid is shown as an error on the email field, and the user stays on this
            // screen.
            email.setError("Email already registered");

        }


    }

    /**
     * Apart from showEmailValidation and the unused showCustomerRegister, the view callbacks here
     * have empty bodies, so other presenter results have no effect on this screen.
     */
    @Override
    public void showVerifyToken(TokenVerifyResponse response) {

    }

    @Override
    public void showErrorMessage(String errorTitle, String errorMessage, String errorCode) {

    }

    @Override
    public void ShowPasswordResetResponse(PasswordResetResponse response) {

    }

    @Override
    public void showRequestToken(RequestTokenResponse response) {

    }

    @Override
    public void showMessage(String message) {

    }


}
