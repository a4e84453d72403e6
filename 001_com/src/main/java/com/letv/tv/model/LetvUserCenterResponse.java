package com.letv.tv.model;

import java.io.Serializable;

/** The user-center answer of an account (UserDAO). */
public class LetvUserCenterResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
