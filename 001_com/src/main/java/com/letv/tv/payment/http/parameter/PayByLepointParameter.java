package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.parameter.HttpCommonParameter;

/**
 * Request parameters for paying a product with lepoint, added on top of the common parameters.
 * The price is sent in hundredths.
 */
public class PayByLepointParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;
    /**
     * These strings are the request's key names. Renaming one changes what the request sends.
     */
    private static final String ORIGINAL = "original";
    private static final String PRODUCT_ID = "productId";
    private static final String PAY_TYPE = "payType";
    /**
     * The key spells paytypeId with a lower-case t, unlike the field name pattern of the others.
     */
    private static final String PAY_TYPE_ID = "paytypeId";
    private static final String PLATFORM = "platform";
    private static final String PACKAGE_ID = "packageId";
    private static final String MESSAGE = "message";
    private final String userId;
    private final String ticket;
    /**
     * This is the price in hundredths. For example, 19.90 is sent as 1990.
     */
    private final int original;
    private final String productId;
    private final String payType;
    private final int paytypeId;
    private final int platform;
    private final int packageId;
    private final String message;

    public PayByLepointParameter(String userId, String ticket, int original, String productId,
            String payType, int paytypeId, int platform, int packageId, String message) {
        this.userId = userId;
        this.ticket = ticket;
        this.original = original;
        this.productId = productId;
        this.payType = payType;
        this.paytypeId = paytypeId;
        this.platform = platform;
        this.packageId = packageId;
        this.message = message;
    }

    public RequestParams2 build() {
        RequestParams2 parameter = combineParams();
        // The user id and ticket identify the payer; the remaining keys describe what is bought
        // and how.
        parameter.put(USERID, userId);
        parameter.put(USERTOKEN, ticket);
        parameter.put(ORIGINAL, original);
        parameter.put(PRODUCT_ID, productId);
        parameter.put(PAY_TYPE, payType);
        parameter.put(PAY_TYPE_ID, paytypeId);
        parameter.put(PLATFORM, platform);
        parameter.put(PACKAGE_ID, packageId);
        parameter.put(MESSAGE, message);
        return parameter;
    }
}
