/*
 * Builds the parameters for placing an order. The constructor copies the price, activity IDs,
 * callback URL and order ID from the order, and the product fields from the cart's current product
 * model. combineParams adds these to the common fields, together with the account nickname read at
 * call time.
 */
package com.letv.pay.model.http.parameter;

import com.letv.pay.account.AccountInfo;
import com.letv.pay.model.Order;
import com.letv.pay.model.PayConstants;
import com.letv.pay.model.ShoppingCart;
import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.response.ProductItemModel;

/**
 * description: 下单请求参数
 *
 */
public class PlaceOrderParameter extends CommonHttpParameter {
    private static final long serialVersionUID = 1L;

    private final static String PURCHASE_TYPE = "purchaseType";
    private final static String PRODUCTID = "productid";
    private final static String CORDERID = "corderid";
    private final static String PRICE = "price";
    private final static String PRODUCT_NAME = "productName";
    private final static String ACTIVITY_IDS = "activityIds";
    private final static String CALL_BACK_URL = "call_back_url";
    private final static String DISPLAY_NAME = "displayName";

    private LetvBaseParameter mParameter;
    private String price;
    private String productid;
    private String productName;
    private int purchaseType;
    private String activityids;
    private String corderid;
    private String callBackUrl;
    private ProductItemModel currentProduct;

    public PlaceOrderParameter(Order order, ShoppingCart cart) {
        // If either argument is null, every field keeps its default, so combineParams sends null
        // strings and purchaseType 0.
        if (null == order || null == cart) {
            return;
        }

        // Uses the final price, not the current price used by GetOrderPayInfoParameter.
        price = String.valueOf(order.getFinalPrice());
        activityids = order.getActivityIds();
        callBackUrl = order.getCallBackUrlUrl();
        corderid = order.getOrderId();
        currentProduct = cart.getProductItemModel();

        // Without a product model, the product ID and name stay null and purchaseType stays 0.
        if (null != currentProduct) {
            productid = currentProduct.getProductId();
            productName = currentProduct.getProductName();
            // For example, a VIP payment whose product reports type 1 still sends 2.
            if (PayConstants.PayType.PAY_VIP == order.getPayType()) {
                // 会员购买固定使用类型2
                purchaseType = 2;
            } else {
                purchaseType = currentProduct.getPurchaseType();
            }
        }
    }

    @Override
    public LetvBaseParameter combineParams() {
        mParameter = super.combineParams();
        mParameter.put(PURCHASE_TYPE, purchaseType);
        mParameter.put(PRODUCTID, productid);
        mParameter.put(CORDERID, corderid);
        mParameter.put(PRICE, price);
        mParameter.put(PRODUCT_NAME, productName);
        mParameter.put(ACTIVITY_IDS, activityids);
        mParameter.put(CALL_BACK_URL, callBackUrl);
        // The nickname is read when the parameters are built, not when the object is constructed.
        mParameter.put(DISPLAY_NAME, AccountInfo.getInstance().getNickname());
        return mParameter;
    }
}
