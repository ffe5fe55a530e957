/*
 * Holds the outcome of a login as text fields: token, token type, expiry, user id and type, plus a
 * message and an error string. Every field starts null and setters store values unchanged, so a
 * field that is never set reads null.
 */
package com.obrenia.bizhub.model.entities.response;

public class LoginResponse {

    private String access_token;
    private String token_type;
    /**
     * Expiry is text, so no time format is parsed or checked here.
     */
    private String expires_at;
    private String message;
    private String uid;
    private String user_type;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExpires_at(String expires_at) {
        this.expires_at = expires_at;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getExpires_at() {
        return expires_at;
    }

    public String getMessage() {
        return message;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_type() {
        return user_type;
    }

    /**
     * Declared after the accessors; in Java, field order does not affect setError or getError.
     */
    private String error;

    public String getError() {
        return error;
    }
}
