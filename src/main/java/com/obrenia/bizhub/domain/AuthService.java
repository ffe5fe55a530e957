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

    Observable<LoginResponse> doLoginService(String userType, LoginRequest loginRequest);
    Observable<EmailValidateResponse> doEmailValidate(EmailValidateRequest emailValidateRequest);
    Observable<LoginResponse> doCustomerRegisterService(MultipartBody.Part filePart, RequestBody username, RequestBody password, RequestBody firstName,
                                                        RequestBody lastName, RequestBody cityId, RequestBody contactNumber, RequestBody address,
                                                        RequestBody email, RequestBody deviceToken);
    Observable<LoginResponse> doBusinessUserRegisterService(MultipartBody.Part filePart, RequestBody username, RequestBody password,
                                                            RequestBody firstName, RequestBody lastName, RequestBody cityId,
                                                            RequestBody contactNumber, RequestBody address, RequestBody email,
                                                            RequestBody deviceToken, RequestBody industriesIds);
    Observable<RequestTokenResponse> requestResetTokenService(String userType, String locale, RequestTokenRequest requestTokenRequest);
    Observable<TokenVerifyResponse> verifyTokenService(String token);
    Observable<PasswordResetResponse> passwordResetService(PasswordResetRequest passwordResetRequest);

}
