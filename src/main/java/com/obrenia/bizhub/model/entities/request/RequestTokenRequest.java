/*
 * Holds a single email string, stored and returned without any checks.
 */
package com.obrenia.bizhub.model.entities.request;

public class RequestTokenRequest {

    String email;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
