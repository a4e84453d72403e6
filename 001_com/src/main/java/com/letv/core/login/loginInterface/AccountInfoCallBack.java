/*
 * Single-method callback that receives an account-info result as an integer state.
 */
package com.letv.core.login.loginInterface;

public interface AccountInfoCallBack {
    
    public abstract void callback(int state);

}
