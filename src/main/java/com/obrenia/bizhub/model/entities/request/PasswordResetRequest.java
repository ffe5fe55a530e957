/*
 * Body of the last reset step, with field names used as the JSON keys. email and token must be the
 * ones used in the earlier request and verify steps. Both password fields are sent, and nothing
 * here checks that they match.
 */
package com.obrenia.bizhub.model.entities.request;

/**
 * New password for the account of email, authorised by the token mailed to it.
 */
public class PasswordResetRequest {

    private String email;
    private String token;
    private String password;
    private String password_confirmation;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_confirmation(String password_confirmation) {
        this.password_confirmation = password_confirmation;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }

    public String getPassword_confirmation() {
        return password_confirmation;
    }
}
