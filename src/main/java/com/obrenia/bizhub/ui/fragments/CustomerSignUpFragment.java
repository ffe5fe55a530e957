/*
 * Collects a customer's name, email, district, date of birth, phone and password, checks them
 * locally, then asks the server whether the email is free before moving on to the profile step.
 * onClickContinue runs validate and, only if every check passes, sends the email to the
 * AuthPresenter built in initializePresenter. The answer comes back through showEmailValidation,
 * which copies the current field values into a CustomerSignUpRequest and replaces this form with
 * the next fragment. The district spinner's listener writes districtSelected, which both validate
 * and the request read.
 */
package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.domain.AuthServiceImpl;
import com.obrenia.bizhub.model.entities.request.CustomerSignUpRequest;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * First sign-up step of a customer: the form, checked here and then by the server's email check.
 * A free email moves on to CustomerSignUpContinueProfileFragment with the CustomerSignUpRequest
 * as JSON.
 */
public class CustomerSignUpFragment extends BaseFragment implements StylistRegisterView {

    /**
     * Set by ButterKnife.bind in onCreateView, like the other bound views; null before that and
     * after the binding is cleared.
     */
    @BindView(R.id.first_name)
    EditText firstName;

    @BindView(R.id.last_name)
    EditText lastName;

    @BindView(R.id.customer_email)
    EditText email;

    @BindView(R.id.distric_spiner)
    Spinner distric_spiner;

    @BindView(R.id.date_of_birth)
    EditText dateOfBirth;

    @BindView(R.id.customer_phone)
    EditText phone;

    @BindView(R.id.customer_password)
    EditText password;

    private OnFragmentInteractionListener mListener;
    /**
     * Stays empty until a real district is chosen, which is how validate tells that no district
     * was picked.
     */
    String districtSelected = "";

    public CustomerSignUpFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initializePresenter() {
        // Builds the chain service, then auth service, then presenter, and attaches this fragment
        // as the view, so the presenter's answers arrive in the show methods below.
        AuthServiceImpl authService = new AuthServiceImpl(new BizHubService());
        presenter = new AuthPresenterImpl(getActivity(), authService, new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_customer_sign_up, container, false);
        setIconColors();
        // Binding must come before setDistrictSpiner, which uses distric_spiner.
        ButterKnife.bind(this, rootView);
        setDistrictSpiner();
        return rootView;
    }

    /**
     * The same districts as the business sign-up, with a hint row at index 0.
     */
    public void setDistrictSpiner() {
        final String[] data = {"Ampara", "Anuradhapura", "Badulla", "Batticaloa", "Colombo", "Galle", "Gampaha", "Hambantota", "Jaffna", "Kalutara", "Kandy", "Kegalle", "Kilinochchi", "Kurunegala", "Mannarama", "Matale", "Matara", "Moneragala", "Mullaitivu", "Nuwara Eliya", "Polonnaruwa", "Puttalama", "Ratnapura", "Trincomale", "Vavuniya"};
        // The shown list is the hint followed by data, so spinner position p maps to data[p - 1].
        List<String> categories = new ArrayList<>();
        categories.add("Select a district...");
        for (String dis : data) {
            categories.add(dis);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_district, categories) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
                // The hint row is grey and the real districts are black, marking the hint as not
                // choosable.
                tv.setTextColor(position == 0 ? Color.GRAY : Color.BLACK);
                return tv;
            }

            @Override
            public boolean isEnabled(int position) {
                // Disabling row 0 keeps the hint from being picked from the drop-down once a
                // district has been chosen.
                return position != 0;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.district_spinner_dropdown_item);
        distric_spiner.setAdapter(dataAdapter);
        distric_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg, View view, int position, long id) {
                // The spinner starts on row 0 and reports it as a selection; skipping position 0
                // keeps districtSelected empty. Example: position 5 gives data[4], "Colombo".
                if (position > 0) {
                    districtSelected = data[position - 1];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching throws a
        // RuntimeException.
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
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void loadFragment(Fragment fragment) {
        // The new fragment replaces this one in frame_layout_customer_auth; the transaction is not
        // added to the back stack, so Back does not return to this form.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.frame_layout_customer_auth, fragment);
        ft.commit();
    }

    @OnClick(R.id.login_customer)
    public void onClickLogIn() {
        loadFragment(new CustomerLogInFragment());
    }

    /**
     * Only the email check runs here; showEmailValidation moves on once the server answers.
     */
    @OnClick(R.id.continueBtnCustomer)
    public void onClickContinue() {
        // The loading state and the network request start only after every local check has passed.
        if (validate()) {
            setLoading(true);
            EmailValidateRequest objRequest = new EmailValidateRequest();
            // The raw, untrimmed text is sent, the same text that passed the email pattern.
            objRequest.setEmail(email.getText().toString());
            ((AuthPresenter) presenter).doEmailValidate(objRequest);
        }
    }

    //validation method to check fields are empty or invalid, with the business sign-up's rules
    private boolean validate() {
        // Every check runs even after one fails, so all bad fields are marked at once.
        boolean valid = true;
        for (EditText field : new EditText[]{firstName, lastName, dateOfBirth}) {
            // Text of only whitespace counts as empty.
            if (field.getText().toString().trim().length() == 0) {
                field.setError("Required");
                valid = false;
            }
        }
        if (districtSelected.length() == 0) {
            showTopSnackBar("Please select your district", getResources().getColor(R.color.sign_up_password_text_color));
            valid = false;
        }
        if (!Pattern.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", email.getText().toString())) {
            email.setError("Invalid Email");
            valid = false;
        }
        // Allows an optional leading + and then 10 to 13 digits and nothing else. Example:
        // "0771234567" (10 digits) passes; "077 123 4567" fails on the spaces.
        if (!Pattern.matches("^[+]?[0-9]{10,13}$", phone.getText().toString())) {
            phone.setError("Invalid Phone");
            valid = false;
        }
        // Only emptiness is checked here; the password is later sent untrimmed.
        if (password.getText().toString().trim().length() == 0) {
            showTopSnackBar("Enter Password", getResources().getColor(R.color.sign_up_password_text_color));
            valid = false;
        }
        return valid;
    }

    @Override
    public void showEmailValidation(EmailValidateResponse response) {
        // Loading ends before the result is judged, for both outcomes.
        setLoading(false);
        if (response.isValid()) {
            // The values are read from the fields now, when the server answers, not when Continue
            // was pressed.
            CustomerSignUpRequest request = new CustomerSignUpRequest();
            request.setFirst_name(firstName.getText().toString());
            request.setLast_name(lastName.getText().toString());
            request.setEmail(email.getText().toString());
            request.setDistrict(districtSelected);
            request.setDate_of_birth(dateOfBirth.getText().toString());
            request.setContact_number(phone.getText().toString());
            request.setPassword(password.getText().toString());
            // The whole request travels as a JSON string in the next fragment's arguments.
            loadFragment(CustomerSignUpContinueProfileFragment.newInstance(new Gson().toJson(request), ""));
        } else {
            // A false isValid means the address is already taken; the user stays on this form.
            email.setError("Email already registered");
        }
    }

    /**
     * This screen does not use the other view callbacks, and they do nothing.
     */
    @Override
    public void showCustomerRegister(LoginResponse response) {

    }

    @Override
    public void showRequestToken(RequestTokenResponse response) {

    }

    @Override
    public void showVerifyToken(TokenVerifyResponse response) {

    }

    @Override
    public void ShowPasswordResetResponse(PasswordResetResponse response) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message, String code, String details) {

    }
}
