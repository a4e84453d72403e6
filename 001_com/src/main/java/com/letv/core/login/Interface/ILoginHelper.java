/*
 * Contract for login actions; doUserLogin takes local account info and reports its outcome through
 * the given ILoginCallback.
 */
package com.letv.core.login.Interface;

import com.letv.core.model.LocalAccountInfo;

public interface ILoginHelper {

    void doUserLogin(LocalAccountInfo localAccountInfo, ILoginCallback iLoginCallback);

    void kickOut();

    void initLogin();

    void jumpLoginPage();

    LocalAccountInfo getLocalAccountInfo();

}
