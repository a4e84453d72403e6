/*
 * Contract for the login backend that LeLoginUtils drives: page navigation, kick-out, reading the
 * local account, and running a login with a callback.
 */
package com.letv.lib.core.login;

import com.letv.core.model.LocalAccountInfo;

public interface ILoginHelper {

    public void initLogin();

    public boolean jumpLoginPage();

    public boolean jumpLogoutPage();

    public void kickOut();

    public void doUserLogin(LocalAccountInfo localAccountInfo, ILoginCallback callback);

    public LocalAccountInfo getLocalAccountInfo();


}
