package com.letv.tv.model;

import java.io.Serializable;

/** The JSON "bean" column of the box's shared account row (T2UserInfo); no caller reads its fields. */
public class T2UserBean implements Serializable {

    /**
     * Changing this value makes accounts already serialized in the preferences unreadable.
     */
    private static final long serialVersionUID = 1L;
}
