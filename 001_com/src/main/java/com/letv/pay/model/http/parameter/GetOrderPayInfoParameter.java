/*
 * Builds the parameters for fetching an order's payment information. The three constructors all
 * snapshot the username, login time and UID from AccountInfo when the object is built. They differ
 * only in how much order detail they take. combineParams adds the account fields only while logged
 * in, adds device, site and TV IDs from the current order for the "wasu" channel, and always
 * writes the product and order fields, null ones included.
 */
package com.letv.pay.model.http.parameter;

import com.letv.pay.account.AccountInfo;
import com.letv.pay.control.OrderManager;
import com.letv.pay.model.Order;
import com.letv.pay.model.PayConfig;
import com.letv.pay.model.http.base.LetvBaseParameter;

/**
 * 【功能简述】
 * 
 * 获取订单的支付信息参数类
 *
 */
public class GetOrderPayInfoParameter extends CommonHttpParameter {
    private static final long serialVersionUID = 1L;

    private final String USERNAME = "username"; // 用户名
    private final String LOGIN_TIME = "loginTime";
    private final String USER_ID = "userid";
    private final String PURCHASE_TYPE = "purchaseType"; // 商品类型
    private final String PRODUCTID = "productid"; // 购买商品
    private final String CORDERID = "corderid"; // 订单ID
    private final String PRICE = "price"; // 订单费用
    private final String PRODUCT_NAME = "productName";
    private final String ACTIVITY_IDS = "activityIds"; // 活动ids
    private final String BINDID = "bindid";
    // Wasu增加字段
    private final String DEVICES_ID = "device_id";
    private final String SITE_ID = "site_id";
    private final String TV_ID = "tv_id";

    private final String username;
    private final String loginTime;
    private final String userid;
    private final int purchaseType;
    private final String productid;
    private final int paymentChannel;
    private String corderid;
    private String price;
    private String productName;
    private String activityids;
    private String bindid;
    private LetvBaseParameter mParameter;

    /**
     * Leaves the order ID, price, product name and activity IDs null; they are still put into the
     * parameters.
     */
    public GetOrderPayInfoParameter(int purchaseType, String productid, int paymentChannel) {
        username = AccountInfo.getInstance().getLoginName();
        loginTime = AccountInfo.getInstance().getLoginTime();
        userid = AccountInfo.getInstance().getUID();
        this.purchaseType = purchaseType;
        this.productid = productid;
        this.paymentChannel = paymentChannel;
    }

    public GetOrderPayInfoParameter(int purchaseType, String productid, int paymentChannel, String corderid,
            String price, String productName, String activityids) {
        username = AccountInfo.getInstance().getLoginName();
        loginTime = AccountInfo.getInstance().getLoginTime();
        userid = AccountInfo.getInstance().getUID();
        this.purchaseType = purchaseType;
        this.productid = productid;
        this.paymentChannel = paymentChannel;
        this.corderid = corderid;
        this.price = price;
        this.productName = productName;
        this.activityids = activityids;
    }

    /**
     * 构造函数
     *
     * @param order Order模型
     */
    public GetOrderPayInfoParameter(Order order) {
        username = AccountInfo.getInstance().getLoginName();
        loginTime = AccountInfo.getInstance().getLoginTime();
        userid = AccountInfo.getInstance().getUID();
        purchaseType = order.getProduct().getPtype();
        productid = order.getProduct().getPid();
        paymentChannel = order.getPayMode().getPayChannelId();
        corderid = order.getOrderId();
        // String concatenation turns the price into text, e.g. 19.9 becomes "19.9".
        price = "" + order.getCurrentPrice();
        productName = order.getProduct().getProductName();
        activityids = order.getActivityIds();
    }

    @Override
    public LetvBaseParameter combineParams() {
        mParameter = super.combineParams();

        // The account values come from the constructor snapshot, while the login check is made at
        // combine time.
        if (AccountInfo.getInstance().isLogin()) {
            mParameter.put(USERNAME, username);
            mParameter.put(LOGIN_TIME, loginTime);
            // Uses the same "userid" key that the base method already put.
            mParameter.put(USER_ID, userid);
        }

        // The channel is compared exactly and is case-sensitive; the IDs come from the order held
        // by OrderManager, not from the constructor.
        if ("wasu".equals(PayConfig.getCommonParams().getBsChannel())) {
            Order order = OrderManager.getInstance().getOrder();
            mParameter.put(DEVICES_ID, order.getDevice_id());
            mParameter.put(SITE_ID, order.getSite_id());
            mParameter.put(TV_ID, order.getTv_id());
        }

        // purchaseType is put as an int; the other values are strings.
        mParameter.put(PURCHASE_TYPE, purchaseType);
        mParameter.put(PRODUCTID, productid);
        mParameter.put(CORDERID, corderid);
        mParameter.put(PRICE, price);
        mParameter.put(PRODUCT_NAME, productName);
        mParameter.put(ACTIVITY_IDS, activityids);
        mParameter.put(BINDID, bindid);

        return mParameter;
    }

}
