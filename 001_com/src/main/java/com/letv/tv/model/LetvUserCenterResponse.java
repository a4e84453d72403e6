package com.letv.tv.model;

import java.io.Serializable;

/** The user-center answer of an account (UserDAO): its user name, which the registration signs in with. */
public class LetvUserCenterResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Starts null and is set only through setUsername. A sign-in using it must check for null
     * first.
     */
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
