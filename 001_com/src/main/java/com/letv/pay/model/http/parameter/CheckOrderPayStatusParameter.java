/*
 * Builds the parameters for checking an order's payment status: the common fields from
 * CommonHttpParameter plus the order ID, with username and loginTime read from AccountInfo again
 * when combineParams runs.
 */
package com.letv.pay.model.http.parameter;

import com.letv.pay.account.AccountInfo;
import com.letv.pay.model.http.base.LetvBaseParameter;

/**
 * 【功能简述】
 * 
 * 查询订单成功参数类
 *
 */
public class CheckOrderPayStatusParameter extends CommonHttpParameter {
    private static final long serialVersionUID = 1L;

    private final String USERNAME = "username";
    private final String LOGIN_TIME = "loginTime";
    private final String ORDER_ID = "orderId";

    private final String orderId;

    /**
     * The order ID is kept unchanged and sent as given, including null.
     */
    public CheckOrderPayStatusParameter(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter baseParams = super.combineParams();
        baseParams.put(ORDER_ID, orderId);
        baseParams.put(USERNAME, AccountInfo.getInstance().getLoginName());
        baseParams.put(LOGIN_TIME, AccountInfo.getInstance().getLoginTime());
        return baseParams;
    }

}
