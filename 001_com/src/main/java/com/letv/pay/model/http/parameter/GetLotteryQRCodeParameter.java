/*
 * Builds the parameters for a lottery QR code request: the common fields plus a username, login
 * time, token and product ID that the caller supplies.
 */
package com.letv.pay.model.http.parameter;

import com.letv.pay.model.http.base.LetvBaseParameter;

/**
 * 获取彩种的二维码
 *
 */
public class GetLotteryQRCodeParameter extends CommonHttpParameter {

    private static final long serialVersionUID = 1L;

    private final String username;
    private final String loginTime;
    private final String token;
    private final String productId;

    private static final String USERNAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String TOKEN = "token";
    private static final String PRODUCT_ID = "productId";

    /**
     * 构造函数
     *
     * @param productId 彩种ID
     */
    public GetLotteryQRCodeParameter(String username, String loginTime, String token, String productId) {
        this.username = username;
        this.loginTime = loginTime;
        this.token = token;
        this.productId = productId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter par = super.combineParams();
        // These caller values go under the same "username" and "loginTime" keys that the base
        // method already filled from AccountInfo.
        par.put(USERNAME, username);
        par.put(LOGIN_TIME, loginTime);
        par.put(TOKEN, token);
        par.put(PRODUCT_ID, productId);
        return par;
    }
}
