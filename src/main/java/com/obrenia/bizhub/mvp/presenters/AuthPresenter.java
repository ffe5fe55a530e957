/*
 * Declares the calls the auth screens make on their presenter, none of which returns a value. The
 * password reset is split over three calls that the reset screens make in turn: requestResetToken,
 * then verifyToken, then passwordReset.
 */
package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.model.entities.request.EmailValidateRequest;
import com.obrenia.bizhub.model.entities.request.LoginRequest;
import com.obrenia.bizhub.model.entities.request.PasswordResetRequest;
import com.obrenia.bizhub.model.entities.request.RequestTokenRequest;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Login, sign-up and password reset. The RequestBody arguments are multipart form fields, sent in
 * the order given.
 */
public interface AuthPresenter extends Presenter {

    /**
     * userType and clientId are passed beside the LoginRequest body, not inside it.
     */
    void doLogin(String userType, String clientId, LoginRequest objectData);

    void doEmailValidate(EmailValidateRequest objectData);

    /**
     * The image part plus nine text fields; passwordConfirmation is its own field next to
     * password.
     */
    void doCustomerRegister(MultipartBody.Part image, RequestBody firstName, RequestBody lastName, RequestBody email,
                            RequestBody district, RequestBody dateOfBirth, RequestBody contactNumber,
                            RequestBody role, RequestBody password, RequestBody passwordConfirmation);

    /**
     * Same shape as the customer call, with a logo, an industry id, a description and a website in
     * place of the personal fields.
     */
    void doBusinessUserRegister(MultipartBody.Part logo, RequestBody businessName, RequestBody industryId,
                                RequestBody email, RequestBody district, RequestBody description, RequestBody website,
                                RequestBody contactNumber, RequestBody role, RequestBody password,
                                RequestBody passwordConfirmation);

    /**
     * First reset step; the business screen passes "business" as userType.
     */
    void requestResetToken(String userType, String locale, RequestTokenRequest objectData);

    /**
     * Second step: only the mailed token is passed.
     */
    void verifyToken(String token);

    void passwordReset(PasswordResetRequest objectData);
}
