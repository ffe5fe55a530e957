package com.obrenia.bizhub.model.entities.response;

import com.obrenia.bizhub.dto.User;

/**
 * Wraps a single User under the key user; a refusal carries only its message.
 */
public class UserDetailsResponse {

    User user;
    String message;

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }
}
