/*
 * Builds the parameters for the unified cashier request: the common fields plus a caller-supplied
 * user ID and purchase type, and the product ID of the order held by OrderManager at combine time.
 */
package com.letv.pay.model.http.parameter;

import com.letv.pay.control.OrderManager;
import com.letv.pay.model.http.base.LetvBaseParameter;

/**
 * Description: 统一收银台请求参数
 *
 */
public class UnityCashierParameter extends CommonHttpParameter {

    private static final long serialVersionUID = 1L;
    private final String USERID = "userid";
    private final String PURCHASE_TYPE = "purchaseType"; // 商品类型
    private final String PACKAGE_PRIORITY = "productId";

    private final String userid;
    private final int purchaseType;
    private String productId;

    private LetvBaseParameter mParameter;

    /**
     * 构造函数
     *
     * @param userid 用户ID
     * @param purchaseType 商品类型
     */
    public UnityCashierParameter(String userid, int purchaseType) {
        this.userid = userid;
        this.purchaseType = purchaseType;
    }

    @Override
    public LetvBaseParameter combineParams() {
        mParameter = super.combineParams();
        // Puts the caller's user ID under the "userid" key that the base method already filled
        // from AccountInfo.
        mParameter.put(USERID, userid);
        mParameter.put(PURCHASE_TYPE, purchaseType);
        // Sent under the key "productId"; a missing current order throws NullPointerException
        // here.
        mParameter.put(PACKAGE_PRIORITY, OrderManager.getInstance().getOrder().getProductId());
        return mParameter;
    }
}
