/*
 * Carries one email address as a settable text field, with no validation.
 */
package com.obrenia.bizhub.model.entities.request;

public class EmailValidateRequest {

    String email;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
