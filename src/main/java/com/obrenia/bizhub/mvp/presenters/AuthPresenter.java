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

    void doLogin(String grantType, String clientId, LoginRequest objectData);

    void doEmailValidate(EmailValidateRequest objectData);

    void doCustomerRegister(MultipartBody.Part image, RequestBody name, RequestBody email, RequestBody first_name,
                            RequestBody last_name, RequestBody username, RequestBody password,
                            RequestBody password_confirmation, RequestBody grant_type, RequestBody client_id);

    void doBusinessUserRegister(MultipartBody.Part image, RequestBody category_name, RequestBody first_name,
                                RequestBody last_name, RequestBody email, RequestBody location, RequestBody phone_no,
                                RequestBody password, RequestBody password_confirmation, RequestBody grant_type,
                                RequestBody client_id);

    void requestResetToken(String grant_type, String client_id, RequestTokenRequest objectData);

    void verifyToken(String token);

    void passwordReset(PasswordResetRequest objectData);
}
