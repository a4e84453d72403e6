package com.letv.tv.model;

import java.io.Serializable;

/** The answer to a registration or an account query (UserDAO). */
public class LetvUserResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null when the answer carries no account. The getter returns the held object, not a copy.
     */
    private LetvUserInfo bean;

    public LetvUserInfo getBean() {
        return bean;
    }

    public void setBean(LetvUserInfo bean) {
        this.bean = bean;
    }
}
