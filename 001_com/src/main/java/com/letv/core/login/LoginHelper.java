/*
 * A base login flow that sends two independent HTTP requests built from a LocalAccountInfo. One is
 * a token login keyed by uid; the other is an account-info query keyed by username and login time.
 * Each TaskCallBack treats taskType 0 as success, casts the data to a CommonResponse of the
 * expected type and passes its payload on. Any other taskType is reported through
 * onGetUserInfoError, with the request URL as the second argument. Subclasses supply the rest of
 * ILoginHelper.
 */
package com.letv.core.login;

import com.letv.core.http.parameter.TokenLoginParameter;
import com.letv.core.http.parameter.UserAccountParameter;
import com.letv.core.http.request.TokenLoginRequest;
import com.letv.core.http.request.UserAccountRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.login.Interface.ILoginCallback;
import com.letv.core.login.Interface.ILoginHelper;
import com.letv.core.model.LocalAccountInfo;
import com.letv.core.model.TokenLoginInfo;
import com.letv.core.model.UserAccountInfo;
import com.letv.core.utils.ContextProvider;

public abstract class LoginHelper implements ILoginHelper{
    @Override
    public void doUserLogin(LocalAccountInfo info,ILoginCallback callback){
        // Both requests start without waiting for each other. The callback therefore gets two
        // separate results in whatever order they finish, and one can succeed while the other
        // fails.
        doTokenLogin(info, callback);
        doGetAccountInfo(info, callback);
    }

    /**
     * 查询账户信息接口
     * 
     * @param info
     * @param callback
     */
    public void doGetAccountInfo(LocalAccountInfo info, final ILoginCallback callback) {
        UserAccountRequest request = new UserAccountRequest(ContextProvider.getApplication(), new TaskCallBack() {
            @Override
            public void callback(int taskType, String url, String error, Object data) {
                if (0 == taskType) {// 请求完成
                    @SuppressWarnings("unchecked")
                    CommonResponse<UserAccountInfo> response = (CommonResponse<UserAccountInfo>) data;
                    callback.onGetUserAccountInfo(response.getData());
                    Logger.write("LoginHelper", "UserAccountRequest onSuccess:" + response.getData());
                } else {
                    Logger.write("LoginHelper", "UserAccountRequest error" + error);
                    // The URL, not an error code, fills the second argument of onGetUserInfoError.
                    callback.onGetUserInfoError(error, url);
                }
            }
        });
        // Username and login time come from the cached account and may be empty strings.
        UserAccountParameter userAccountParameter = new UserAccountParameter(info.getUsername(), info.getLoginTime());
        request.execute(userAccountParameter.combineParams());
    }

    /**
     * use token get the user login info
     * 
     * @param info
     * @param callback
     */
    public void doTokenLogin(LocalAccountInfo info, final ILoginCallback callback) {
        TokenLoginRequest request = new TokenLoginRequest(ContextProvider.getApplication(), new TaskCallBack() {
            @Override
            public void callback(int taskType, String url, String error, Object data) {
                if (0 == taskType) {// 请求完成
                    @SuppressWarnings("unchecked")
                    CommonResponse<TokenLoginInfo> response = (CommonResponse<TokenLoginInfo>) data;
                    callback.onGetTokenLoginInfo(response.getData());
                    Logger.write("LoginHelper", "TokenLoginRequest onSuccess:" + response.getData());
                } else {
                    Logger.write("LoginHelper", "TokenLoginRequest error" + error);
                    callback.onGetUserInfoError(error, url);
                }
            }
        });
        // Only the uid is sent, so this request works whenever a uid is cached.
        TokenLoginParameter tokenLoginParameter = new TokenLoginParameter(info.getUid());
        request.execute(tokenLoginParameter.combineParams());
    }
}
