package com.obrenia.bizhub.model.entities.response;

/**
 * Answer to a token check; message tells whether the token is valid.
 */
public class TokenVerifyResponse {

    /**
     * Null when the body lacks message. An error body can be read into this type with
     * getErrorBodyAs.
     */
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
