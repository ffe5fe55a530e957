/*
 * Implements the authentication calls (login, email validation, customer and business
 * registration, reset-token request, token verification and password reset) by forwarding each
 * argument unchanged to the matching method on the API obtained from the injected BizHubService.
 * Every method returns the API's Observable with observeOn(AndroidSchedulers.mainThread()) added,
 * so results and errors reach subscribers on the Android main thread, where views may be touched
 * directly. No method transforms, validates or caches anything. They share no state besides the
 * injected service, so they can be called in any order.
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
import com.obrenia.bizhub.model.rest.BizHubService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AuthServiceImpl implements AuthService {


    /**
     * Source of the API. getApi() is asked again on every call rather than kept, so each request
     * uses whatever API the service returns at that moment.
     */
    private BizHubService bizhubService;

    public AuthServiceImpl(BizHubService bizhubService) {
        // A null service is not rejected here; it would only surface as a NullPointerException on
        // the first method call.
        this.bizhubService = bizhubService;
    }

    @Override
    public Observable<LoginResponse> doLoginService(String userType, LoginRequest loginRequest) {
        // userType travels as a separate argument alongside the body, and neither is checked here
        // before the request is built.
        return bizhubService.getApi().doLoginAPI(userType, loginRequest)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<EmailValidateResponse> doEmailValidate(EmailValidateRequest emailValidateRequest) {
        return bizhubService.getApi().doEmailValidate(emailValidateRequest)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each RequestBody is one multipart form field and image is the uploaded file; the
     * arguments are passed through positionally, so their order must match the API method's
     * parameter order exactly.
     */
    @Override
    public Observable<LoginResponse> doCustomerRegisterService(MultipartBody.Part image, RequestBody firstName, RequestBody lastName, RequestBody email,
                                                               RequestBody district, RequestBody dateOfBirth, RequestBody contactNumber, RequestBody role,
                                                               RequestBody password, RequestBody passwordConfirmation) {
        // Registration replies are typed as LoginResponse, the same type the login call emits, so
        // a caller can handle both through one response path.
        return bizhubService.getApi().doCustomerRegister(image, firstName, lastName, email, district,
                dateOfBirth, contactNumber, role, password, passwordConfirmation)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same positional pass-through as customer registration, with logo as the uploaded file.
     */
    @Override
    public Observable<LoginResponse> doBusinessUserRegisterService(MultipartBody.Part logo, RequestBody businessName, RequestBody industryId,
                                                                   RequestBody email, RequestBody district, RequestBody description,
                                                                   RequestBody website, RequestBody contactNumber, RequestBody role,
                                                                   RequestBody password, RequestBody passwordConfirmation) {
        return bizhubService.getApi().doBusinessUserRegister(logo, businessName, industryId, email,
                district, description, website, contactNumber, role, password, passwordConfirmation)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RequestTokenResponse> requestResetTokenService(String userType, String locale, RequestTokenRequest requestTokenRequest) {
        // Only the reset token is requested here. verifyTokenService and passwordResetService are
        // separate calls, and each passes its input straight through.
        return bizhubService.getApi().requestResetToken(userType, locale, requestTokenRequest)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<TokenVerifyResponse> verifyTokenService(String token) {
        return bizhubService.getApi().verifyToken(token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PasswordResetResponse> passwordResetService(PasswordResetRequest passwordResetRequest) {
        return bizhubService.getApi().passwordReset(passwordResetRequest)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
