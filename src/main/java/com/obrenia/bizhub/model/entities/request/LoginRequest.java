package com.obrenia.bizhub.model.entities.request;

/**
 * Login body: the email and password the user typed.
 */
public class LoginRequest {

    /**
     * Serialized as the JSON body of doLoginAPI. The field names are the keys the server reads.
     */
    private String email;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
