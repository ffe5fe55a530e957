package com.obrenia.bizhub.model.entities.response;

import com.obrenia.bizhub.dto.User;

/**
 * Wraps a single User under the key user.
 */
public class UserDetailsResponse {

    User user;

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
