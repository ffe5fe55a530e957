/*
 * Declares the authentication operations a domain service offers over the REST API: login by user
 * type, a check that an email is free, multipart sign-up for customers and businesses, and
 * password reset in three calls. Each method returns an Observable of the matching response type,
 * and its failures come through the Observable's error path.
 */
package com.obrenia.bizhub.domain;

import com.obrenia.bizhub.model.entities.request.EmailValidateRequest;
import com.obrenia.bizhub.model.entities.request.LoginRequest;
import com.obrenia.bizhub.model.entities.request.PasswordResetRequest;
import com.obrenia.bizhub.model.entities.request.RequestTokenRequest;
import com.obrenia.bizhub.model.entities.response.EmailValidateResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Login, sign-up, email check and password reset operations. Each returns a cold Observable.
 */
public interface AuthService extends Service {

    /**
     * userType picks the account kind and goes into the login path, so it must be one of the kinds
     * the server accepts.
     */
    Observable<LoginResponse> doLoginService(String userType, LoginRequest loginRequest);
    Observable<EmailValidateResponse> doEmailValidate(EmailValidateRequest emailValidateRequest);
    /**
     * Every text field arrives already wrapped as a RequestBody and image is the prepared file
     * part, so callers do the wrapping and this interface only hands the parts on.
     */
    Observable<LoginResponse> doCustomerRegisterService(MultipartBody.Part image, RequestBody firstName, RequestBody lastName, RequestBody email,
                                                        RequestBody district, RequestBody dateOfBirth, RequestBody contactNumber, RequestBody role,
                                                        RequestBody password, RequestBody passwordConfirmation);
    Observable<LoginResponse> doBusinessUserRegisterService(MultipartBody.Part logo, RequestBody businessName, RequestBody industryId,
                                                            RequestBody email, RequestBody district, RequestBody description,
                                                            RequestBody website, RequestBody contactNumber, RequestBody role,
                                                            RequestBody password, RequestBody passwordConfirmation);
    /**
     * The reset flow runs in order: this call mails a token, verifyTokenService checks it, and
     * passwordResetService sends it back with the new password.
     */
    Observable<RequestTokenResponse> requestResetTokenService(String userType, String locale, RequestTokenRequest requestTokenRequest);
    Observable<TokenVerifyResponse> verifyTokenService(String token);
    Observable<PasswordResetResponse> passwordResetService(PasswordResetRequest passwordResetRequest);

}
