/*
 * Declares callbacks for email validation, registration, token request, token verification and
 * password reset, each taking that step's response object, alongside View's message and error
 * methods.
 */
package com.obrenia.bizhub.mvp.views;

import com.obrenia.bizhub.model.entities.response.EmailValidateResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;

public interface StylistRegisterView extends View {
    void showEmailValidation(EmailValidateResponse emailValidateResponse);
    /**
     * Registration results arrive as a LoginResponse, the same type that
     * StylistLoginView.showLogin receives.
     */
    void showCustomerRegister(LoginResponse loginResponse);
    void showRequestToken(RequestTokenResponse requestTokenResponse);
    void showVerifyToken(TokenVerifyResponse tokenVerifyResponse);
    void ShowPasswordResetResponse(PasswordResetResponse passwordResetResponse);
}
