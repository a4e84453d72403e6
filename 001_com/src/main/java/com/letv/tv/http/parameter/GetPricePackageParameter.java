/*
 * Sends a single price package type, supplied by the caller, alongside the common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class GetPricePackageParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;
    private static final String PRICE_PACKAGE_TYPE = "pricePackageType";
    
    private final int pricePackageType;

    /**
     * 
     * @param pricePackageType 套餐类型
     */
    public GetPricePackageParameter(int pricePackageType) {
        this.pricePackageType = pricePackageType;
    }
    
    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        // The type is put as an int exactly as passed, with no range check.
        params.put(PRICE_PACKAGE_TYPE, pricePackageType);
        return params;
    }
}
