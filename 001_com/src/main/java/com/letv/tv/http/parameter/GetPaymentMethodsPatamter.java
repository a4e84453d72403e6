/*
 * Passes a purchase type and a product id, as given to the constructor, into the payment-methods
 * request.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class GetPaymentMethodsPatamter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;
    
    private final String PURCHASETYPES = "purchaseTypes";
    private final String PRODUCTID = "productid";
    private int mPurchaseType;
    private String mProductId;

    public GetPaymentMethodsPatamter(final int purchaseType, final String productid) {
        mPurchaseType = purchaseType;
        mProductId = productid;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        // The purchase type goes in as an int, and the product id is sent as the raw string with
        // no conversion or check.
        params.put(PURCHASETYPES, mPurchaseType);
        params.put(PRODUCTID, mProductId);
        return params;
    }
}
