package com.obrenia.bizhub.model.entities.response;

/**
 * Answer to a logout; message tells the outcome.
 */
public class LogoutResponse {

    /**
     * Null when the body lacks message. Error bodies can also be read into this type through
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
