package com.letv.tv.model;

import java.io.Serializable;

/** The answer to a sign-in: the user and the sign-in time (UserDAO). */
public class LoginCsResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
