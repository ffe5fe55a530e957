/*
 * Runs the authentication calls (login, email check, customer and business sign-up, reset-token
 * request, token check and password reset) and hands each result to the attached screen. Each
 * public action method builds an Observable from the AuthService, subscribes a matching
 * DefaultSubscriber, and stores the result in the inherited subscription field. Service work runs
 * on the scheduler's background thread, and callbacks arrive on its main thread. attachView must
 * be called first: the subscribers call mLoginView or stylistRegisterView, and the one that was
 * never set stays null. Failures are turned into a response object carrying a user-facing message,
 * so each screen receives a single response type whether the call succeeded or failed.
 */
package com.obrenia.bizhub.mvp.presenters;

import android.app.Activity;
import android.util.Log;

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.domain.AuthService;
import com.obrenia.bizhub.domain.Service;
import com.obrenia.bizhub.model.entities.request.EmailValidateRequest;
import com.obrenia.bizhub.model.entities.request.LoginRequest;
import com.obrenia.bizhub.model.entities.request.PasswordResetRequest;
import com.obrenia.bizhub.model.entities.request.RequestTokenRequest;
import com.obrenia.bizhub.model.entities.response.EmailValidateResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;
import com.obrenia.bizhub.model.rest.exception.RetrofitException;
import com.obrenia.bizhub.mvp.views.StylistLoginView;
import com.obrenia.bizhub.mvp.views.StylistRegisterView;
import com.obrenia.bizhub.mvp.views.View;
import com.obrenia.bizhub.utils.IScheduler;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Presenter that serves two kinds of view from one instance. Login results go to StylistLoginView.
 * Sign-up, email check and reset results go to StylistRegisterView.
 */
public class AuthPresenterImpl extends BasePresenter implements AuthPresenter {

    /**
     * Set by attachView only when the attached view is a StylistLoginView. Only doLoginSubscriber
     * reads it.
     */
    private StylistLoginView mLoginView;
    /**
     * Set by attachView only when the attached view is a StylistRegisterView. Every subscriber
     * except the login one delivers to this view.
     */
    private StylistRegisterView stylistRegisterView;

    /**
     * The service passed in must be an AuthService, because getService casts mService to that type
     * on every call.
     */
    public AuthPresenterImpl(Activity activity, Service service, IScheduler scheduler) {
        super(activity, service, scheduler);
    }

    /**
     * Builds the login Observable and subscribes doLoginSubscriber to it. The subscription
     * replaces whatever subscription field value was there before.
     */
    @Override
    public void doLogin(String userType, String clientId, LoginRequest objectData) {
        // clientId is accepted but not passed on. Only userType and the request body reach the
        // login service.
        subscription = doLoginObservable(userType,objectData).subscribe(doLoginSubscriber());
    }

    /**
     * Starts the email check. The outcome reaches the register view through showEmailValidation.
     */
    @Override
    public void doEmailValidate(EmailValidateRequest objectData) {
        subscription=doEmailValidateObservable(objectData).subscribe(doEmailValidateSubscriber());
    }

    /**
     * Sends the customer sign-up as multipart parts, with the image as a file part and each text
     * field as its own RequestBody. A success stores the returned access token in the same way a
     * login does.
     */
    @Override
    public void doCustomerRegister(MultipartBody.Part image,
                                   RequestBody firstName,
                                   RequestBody lastName,
                                   RequestBody email,
                                   RequestBody district,
                                   RequestBody dateOfBirth,
                                   RequestBody contactNumber,
                                   RequestBody role,
                                   RequestBody password,
                                   RequestBody passwordConfirmation) {
        subscription=doCustomerRegisterObservable(
                                            image,
                                            firstName,
                                            lastName,
                                            email,
                                            district,
                                            dateOfBirth,
                                            contactNumber,
                                            role,
                                            password,
                                            passwordConfirmation).subscribe(doCustomerRegisterSubscriber());
    }

    /**
     * Business sign-up reuses doCustomerRegisterSubscriber. Its success and every failure message
     * therefore arrive at stylistRegisterView.showCustomerRegister, and a returned token is stored
     * as for a customer.
     */
    @Override
    public void doBusinessUserRegister(MultipartBody.Part logo,
                                       RequestBody businessName,
                                       RequestBody industryId,
                                       RequestBody email,
                                       RequestBody district,
                                       RequestBody description,
                                       RequestBody website,
                                       RequestBody contactNumber,
                                       RequestBody role,
                                       RequestBody password,
                                       RequestBody passwordConfirmation) {
        subscription=doBusinessUserRegisterObservable(
                logo,
                businessName,
                industryId,
                email,
                district,
                description,
                website,
                contactNumber,
                role,
                password,
                passwordConfirmation).subscribe(doCustomerRegisterSubscriber());
    }

    /**
     * Asks the service to send a reset token for the given user type and locale. The result is
     * shown through showRequestToken.
     */
    @Override
    public void requestResetToken(String userType,String locale, RequestTokenRequest objectData) {
        subscription=requestResetTokenObservable(userType, locale, objectData).subscribe(requestResetTokenSubscriber());
    }

    /**
     * Checks a reset token with the service. The outcome goes to showVerifyToken on the register
     * view.
     */
    @Override
    public void verifyToken(String token) {
        subscription=requestVerifyTokenObservable(token).subscribe(requestVerifyTokenSubscriber());
    }

    /**
     * Submits the new password. The outcome goes to ShowPasswordResetResponse on the register
     * view.
     */
    @Override
    public void passwordReset(PasswordResetRequest objectData) {
        subscription=passwordResetObservable(objectData).subscribe(passwordResetSubscriber());
    }

    /**
     * The try/catch covers only exceptions thrown while the chain is being built, such as a
     * failing cast in getService. In that case it logs the error and returns null. Errors raised
     * later, during the request, travel through the Observable to the subscriber's onError
     * instead.
     */
    public Observable<PasswordResetResponse> passwordResetObservable(PasswordResetRequest objectData) {
        try {
            return getService().passwordResetService(objectData)
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Same pattern as passwordResetObservable. The service call runs on the background scheduler
     * and results are delivered on the main scheduler.
     */
    public Observable<TokenVerifyResponse> requestVerifyTokenObservable(String token) {
        try {
            return getService().verifyTokenService(token)
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Passes userType and locale straight to the service, which then emits one
     * RequestTokenResponse on the main thread.
     */
    public Observable<RequestTokenResponse> requestResetTokenObservable(String userType,String locale, RequestTokenRequest objectData) {
        try {
            return getService().requestResetTokenService( userType, locale, objectData)
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Login stream. It emits a LoginResponse whose access token doLoginSubscriber saves.
     */
    public Observable<LoginResponse> doLoginObservable(String userType, LoginRequest objectData) {
        try {
            return getService().doLoginService(userType, objectData)
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Customer sign-up stream. It emits a LoginResponse, the same type a login returns, so success
     * handling can store the token in the same way.
     */
    public Observable<LoginResponse> doCustomerRegisterObservable(
            MultipartBody.Part image,
            RequestBody firstName,
            RequestBody lastName,
            RequestBody email,
            RequestBody district,
            RequestBody dateOfBirth,
            RequestBody contactNumber,
            RequestBody role,
            RequestBody password,
            RequestBody passwordConfirmation) {
        try {
            return getService().doCustomerRegisterService(image,
                    firstName,
                    lastName,
                    email,
                    district,
                    dateOfBirth,
                    contactNumber,
                    role,
                    password,
                    passwordConfirmation)
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Email check stream. It uses the service's doEmailValidate and applies the same thread
     * switching as the other streams.
     */
    public Observable<EmailValidateResponse> doEmailValidateObservable(EmailValidateRequest objectData) {
        try {
            return getService().doEmailValidate(objectData)
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Business sign-up stream. Its parameters differ from the customer form (logo, business name,
     * industry, description, website), but it emits the same LoginResponse type.
     */
    public Observable<LoginResponse> doBusinessUserRegisterObservable(MultipartBody.Part logo,
                                                                      RequestBody businessName,
                                                                      RequestBody industryId,
                                                                      RequestBody email,
                                                                      RequestBody district,
                                                                      RequestBody description,
                                                                      RequestBody website,
                                                                      RequestBody contactNumber,
                                                                      RequestBody role,
                                                                      RequestBody password,
                                                                      RequestBody passwordConfirmation) {
        try {
            return getService().doBusinessUserRegisterService(logo,
                    businessName,
                    industryId,
                    email,
                    district,
                    description,
                    website,
                    contactNumber,
                    role,
                    password,
                    passwordConfirmation)
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Turns password-reset outcomes into PasswordResetResponse objects for the register view. The
     * error kind picks a fixed message. For example, a NETWORK failure produces a response whose
     * message is "please check your internet connection".
     */
    public DefaultSubscriber<PasswordResetResponse> passwordResetSubscriber() {
        return new DefaultSubscriber<PasswordResetResponse>(mView) {

            @Override
            public void onError(Throwable e) {

                try {
                    // onError expects a RetrofitException. The catch clause below handles only the
                    // IOException that reading an error body can raise.
                    RetrofitException error=(RetrofitException)e;

                    if (error.getKind() == RetrofitException.Kind.UNEXPECTED){
                        PasswordResetResponse response = new PasswordResetResponse();
                        response.setMessage("unexpected error occured!");
                        stylistRegisterView.ShowPasswordResetResponse(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.BADREQUEST){
                        PasswordResetResponse response = new PasswordResetResponse();
                        response.setMessage("Server side error occured");
                        stylistRegisterView.ShowPasswordResetResponse(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.NETWORK){
                        PasswordResetResponse response = new PasswordResetResponse();
                        response.setMessage("please check your internet connection");
                        stylistRegisterView.ShowPasswordResetResponse(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.HTTP){
                        PasswordResetResponse response = new PasswordResetResponse();
                        response.setMessage("Server side error occured!");
                        stylistRegisterView.ShowPasswordResetResponse(response);
                    } else {
                        PasswordResetResponse response = error.getErrorBodyAs(PasswordResetResponse.class);

                        // If the error body cannot be mapped, the result is null; a generic
                        // message is substituted so the view never receives null.
                        if(response == null){
                            response = new PasswordResetResponse();
                            response.setMessage("unexpected error occured!");
                        }

                        stylistRegisterView.ShowPasswordResetResponse(response);

                    }
                } catch (IOException e1) {
                    PasswordResetResponse response = new PasswordResetResponse();
                    response.setMessage("An error occured. Please try again later.");
                    stylistRegisterView.ShowPasswordResetResponse(response);
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(PasswordResetResponse obj) {

                // A null success value is dropped, so the view gets no callback for it.
                if(obj != null) {
                    stylistRegisterView.ShowPasswordResetResponse(obj);
                }

            }
        };
    }

    /**
     * Same error-kind mapping as passwordResetSubscriber, but for TokenVerifyResponse, with every
     * outcome delivered through showVerifyToken.
     */
    public DefaultSubscriber<TokenVerifyResponse> requestVerifyTokenSubscriber() {
        return new DefaultSubscriber<TokenVerifyResponse>(mView) {

            @Override
            public void onError(Throwable e) {
                try {
                    RetrofitException error=(RetrofitException)e;

                    if (error.getKind() == RetrofitException.Kind.UNEXPECTED){
                        TokenVerifyResponse response = new TokenVerifyResponse();
                        response.setMessage("unexpected error occured!");
                        stylistRegisterView.showVerifyToken(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.BADREQUEST){
                        TokenVerifyResponse response = new TokenVerifyResponse();
                        response.setMessage("Server side error occured");
                        stylistRegisterView.showVerifyToken(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.NETWORK){
                        TokenVerifyResponse response = new TokenVerifyResponse();
                        response.setMessage("please check your internet connection");
                        stylistRegisterView.showVerifyToken(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.HTTP){
                        TokenVerifyResponse response = new TokenVerifyResponse();
                        response.setMessage("Server side error occured!");
                        stylistRegisterView.showVerifyToken(response);
                    } else {
                        // Kinds other than the four checked above expose the server's own error
                        // payload as a TokenVerifyResponse.
                        TokenVerifyResponse response = error.getErrorBodyAs(TokenVerifyResponse.class);

                        if(response == null){
                            response = new TokenVerifyResponse();
                            response.setMessage("unexpected error occured!");
                        }

                        stylistRegisterView.showVerifyToken(response);

                    }
                } catch (IOException e1) {
                    TokenVerifyResponse response = new TokenVerifyResponse();
                    response.setMessage("An error occured. Please try again later.");
                    stylistRegisterView.showVerifyToken(response);
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(TokenVerifyResponse obj) {

                if(obj != null) {
                    stylistRegisterView.showVerifyToken(obj);
                }

            }
        };
    }

    /**
     * Login subscriber, and the only one that writes to mLoginView. It fails with a
     * NullPointerException if a register view was attached instead.
     */
    public DefaultSubscriber<LoginResponse> doLoginSubscriber() {
        return new DefaultSubscriber<LoginResponse>(mView) {

            @Override
            public void onError(Throwable e) {
                try {
                    RetrofitException error=(RetrofitException)e;

                    // Error mapping, for example: a failure of kind HTTP becomes a LoginResponse
                    // with message "Server side error occured!", which is passed to showLogin.
                    if (error.getKind() == RetrofitException.Kind.UNEXPECTED){
                        LoginResponse response = new LoginResponse();
                        response.setMessage("unexpected error occured!");
                        mLoginView.showLogin(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.BADREQUEST){
                        LoginResponse response = new LoginResponse();
                        response.setMessage("Server side error occured");
                        mLoginView.showLogin(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.NETWORK){
                        LoginResponse response = new LoginResponse();
                        response.setMessage("please check your internet connection");
                        mLoginView.showLogin(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.HTTP){
                        LoginResponse response = new LoginResponse();
                        response.setMessage("Server side error occured!");
                        mLoginView.showLogin(response);
                    } else {
                         // Parses the server's error JSON as a LoginResponse, so the server's
                         // message can reach the login screen.
                         LoginResponse response = error.getErrorBodyAs(LoginResponse.class);

                        if(response == null){
                            response = new LoginResponse();
                            response.setMessage("unexpected error occured!");
                        }

                        mLoginView.showLogin(response);

                    }
                } catch (IOException e1) {
                    LoginResponse response = new LoginResponse();
                    response.setMessage("An error occured. Please try again later.");
                    mLoginView.showLogin(response);
                    e1.printStackTrace();
                }
            }

            // On success, the previous application data is cleared before the new access token is
            // saved.
            @Override
            public void onNext(LoginResponse obj) {

                if(obj != null) {
                    // Runs before the token is written, so this reset happens ahead of storing the
                    // new session value.
                    BaseApplication.getBaseApplication().clearData();
                    // apply() writes the token to the inherited preferences in the background. The
                    // in-memory value is readable at once, which is why the next line's contains
                    // check can already see it.
                    preferences.edit().putString("access_token", obj.getAccess_token()).apply();
                    // Prints to standard output whether the access_token key is now present in
                    // preferences.
                    System.out.println("======================>>>>>>>>>>>>>> presenter : "+preferences.contains("access_token")+"<<<<<<<<<<<<<<============================");
                    // The view is told only after the token has been stored, so the login screen
                    // can rely on it already being saved.
                    mLoginView.showLogin(obj);
                }

            }
        };
    }

    /**
     * Shared by customer and business sign-up. Every outcome, success or failure, goes to
     * showCustomerRegister on the register view.
     */
    public DefaultSubscriber<LoginResponse> doCustomerRegisterSubscriber() {
        return new DefaultSubscriber<LoginResponse>(mView) {

            @Override
            public void onError(Throwable e) {
                try {
                    RetrofitException error=(RetrofitException)e;

                    if (error.getKind() == RetrofitException.Kind.UNEXPECTED){
                        LoginResponse response = new LoginResponse();
                        response.setMessage("unexpected error occured!");
                        stylistRegisterView.showCustomerRegister(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.BADREQUEST){
                        LoginResponse response = new LoginResponse();
                        response.setMessage("Server side error occured");
                        stylistRegisterView.showCustomerRegister(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.NETWORK){
                        LoginResponse response = new LoginResponse();
                        response.setMessage("please check your internet connection");
                        stylistRegisterView.showCustomerRegister(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.HTTP){
                        LoginResponse response = new LoginResponse();
                        response.setMessage("Server side error occured!");
                        stylistRegisterView.showCustomerRegister(response);
                    } else {
                        // Server-supplied error details are parsed as a LoginResponse, the same
                        // type a successful sign-up returns.
                        LoginResponse response = error.getErrorBodyAs(LoginResponse.class);

                        if(response == null){
                            response = new LoginResponse();
                            response.setMessage("unexpected error occured!");
                        }

                        stylistRegisterView.showCustomerRegister(response);

                    }
                } catch (IOException e1) {
                    LoginResponse response = new LoginResponse();
                    response.setMessage("An error occured. Please try again later.");
                    stylistRegisterView.showCustomerRegister(response);
                    e1.printStackTrace();
                }
            }

            // A successful sign-up logs the user in directly: data is cleared and the returned
            // access token is saved before the view is notified.
            @Override
            public void onNext(LoginResponse obj) {

                if(obj != null) {

                    BaseApplication.getBaseApplication().clearData();
                    // The key "access_token" is the same one doLoginSubscriber writes, so sign-up
                    // and login leave the same stored state.
                    preferences.edit().putString("access_token", obj.getAccess_token()).apply();
                    System.out.println("======================>>>>>>>>>>>>>> presenter : "+preferences.contains("access_token")+"<<<<<<<<<<<<<<============================");
                    stylistRegisterView.showCustomerRegister(obj);

                }

            }
        };
    }

    /**
     * Maps reset-token request outcomes into RequestTokenResponse objects for showRequestToken. It
     * follows the same four fixed messages and the same body-parsing fallback as the other
     * subscribers.
     */
    public DefaultSubscriber<RequestTokenResponse> requestResetTokenSubscriber() {
        return new DefaultSubscriber<RequestTokenResponse>(mView) {

            @Override
            public void onError(Throwable e) {
                try {
                    RetrofitException error=(RetrofitException)e;

                    if (error.getKind() == RetrofitException.Kind.UNEXPECTED){
                        RequestTokenResponse response = new RequestTokenResponse();
                        response.setMessage("unexpected error occured!");
                        stylistRegisterView.showRequestToken(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.BADREQUEST){
                        RequestTokenResponse response = new RequestTokenResponse();
                        response.setMessage("Server side error occured");
                        stylistRegisterView.showRequestToken(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.NETWORK){
                        RequestTokenResponse response = new RequestTokenResponse();
                        response.setMessage("please check your internet connection");
                        stylistRegisterView.showRequestToken(response);
                    }
                    else if (error.getKind() == RetrofitException.Kind.HTTP){
                        RequestTokenResponse response = new RequestTokenResponse();
                        response.setMessage("Server side error occured!");
                        stylistRegisterView.showRequestToken(response);
                    } else {
                        // For the remaining kinds, the server body is read so that its validation
                        // message reaches the user.
                        RequestTokenResponse response = error.getErrorBodyAs(RequestTokenResponse.class);

                        if(response == null){
                            response = new RequestTokenResponse();
                            response.setMessage("unexpected error occured!");
                        }

                        stylistRegisterView.showRequestToken(response);

                    }
                } catch (IOException e1) {
                    RequestTokenResponse response = new RequestTokenResponse();
                    response.setMessage("An error occured. Please try again later.");
                    stylistRegisterView.showRequestToken(response);
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(RequestTokenResponse obj) {

                // A non-null response is shown as is. The view decides from its contents whether
                // the token was sent.
                if(obj != null) {
                    stylistRegisterView.showRequestToken(obj);
                }

            }
        };
    }

    /**
     * Email-check subscriber with its own error policy. It checks for EXPIRED instead of the four
     * kinds the others test, and it never sets a message, so the view gets either an empty
     * EmailValidateResponse or the parsed server body.
     */
    public DefaultSubscriber<EmailValidateResponse> doEmailValidateSubscriber() {
        return new DefaultSubscriber<EmailValidateResponse>(mView) {

            @Override
            public void onError(Throwable e) {
                try {
                    RetrofitException error=(RetrofitException)e;

                    // An EXPIRED failure yields a response with no fields set.
                    if (error.getKind() == RetrofitException.Kind.EXPIRED){
                        EmailValidateResponse response = new EmailValidateResponse();
                        stylistRegisterView.showEmailValidation (response);
                    }
                    else {
                        // Every other kind, including NETWORK and HTTP, tries to parse the
                        // server's error body. If that gives null, an empty response is used
                        // instead.
                        EmailValidateResponse response = error.getErrorBodyAs(EmailValidateResponse.class);

                        if(response == null){
                            response = new EmailValidateResponse();
                        }
                        stylistRegisterView.showEmailValidation(response);

                    }
                } catch (IOException e1) {
                    // Reading the body failed. The view still gets a callback, with an empty
                    // response.
                    EmailValidateResponse response = new EmailValidateResponse();
                    stylistRegisterView.showEmailValidation(response);
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(EmailValidateResponse obj) {

                if(obj != null) {
                    stylistRegisterView.showEmailValidation(obj);
                }

            }
        };
    }

    /**
     * Casts the inherited mService on each call. A service that is not an AuthService makes this
     * throw, and the surrounding try in each Observable builder catches it.
     */
    private AuthService getService() {
        return (AuthService) mService;
    }

    /**
     * Chooses the target view by runtime type and also sets the inherited mView. New subscribers
     * capture mView when they are created, so the view must be attached before an action method is
     * called.
     */
    @Override
    public void attachView(View view) {
        // A view that matches neither interface changes nothing, and mView keeps its previous
        // value.
        if(view instanceof StylistLoginView ) {
            mLoginView = (StylistLoginView) view;
            // mView receives the same object, so the DefaultSubscriber base gets the view that is
            // currently active.
            mView = mLoginView;
        }
        else if(view instanceof StylistRegisterView ) {
            stylistRegisterView = (StylistRegisterView) view;
            mView = stylistRegisterView;
        }
    }

    /**
     * The lifecycle callbacks all have empty bodies here, so start, stop and destroy change no
     * state in this presenter.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
