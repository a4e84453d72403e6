/*
 * Integer operation-type codes for none, auto login, login and kick-out, with the distinct values
 * 0, 1, 2 and 4.
 */
package com.letv.core.login.bean;

public class LoginConstants {

    public static final int OPERATION_TYPE_NONE = 0;
    public static final int OPERATION_TYPE_AUTO_LOGIN = 1;
    public static final int OPERATION_TYPE_LOGIN = 2;
    public static final int OPERATION_TYPE_KICKOUT = 4;

}
