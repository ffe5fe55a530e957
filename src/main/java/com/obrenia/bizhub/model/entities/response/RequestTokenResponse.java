package com.obrenia.bizhub.model.entities.response;

/**
 * Answer to a reset token request; message tells whether the token was mailed.
 */
public class RequestTokenResponse {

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
