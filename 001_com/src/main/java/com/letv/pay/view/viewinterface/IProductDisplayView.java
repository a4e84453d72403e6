/*
 * Callbacks that deliver a product and its display info to the view, or the HTTP code, error code
 * and message when the update fails.
 */
package com.letv.pay.view.viewinterface;

import com.letv.pay.model.http.response.ProductDisplayInfoModel;
import com.letv.pay.model.http.response.ProductItemModel;

public interface IProductDisplayView {
    void onProductInfoUpdate(ProductItemModel product, ProductDisplayInfoModel model);

    // 更新失败
    void onProductInfoUpdateFailed(int httpCode, String errorCode, String errorMsg);
}
