/*
 * Loads product display info for the shared order, stores the chosen product in the shopping cart
 * and opens the trade view. getProductInfo sends a request only when a context is set and the
 * order's pay type is PAY_VIP, using the order's activity ids as parameters. The inner callback
 * passes either the parsed model or the error fields on to the display view.
 */
package com.letv.pay.control.presenter.productdisplay;

import android.app.Activity;
import android.content.Context;

import com.letv.pay.control.OrderManager;
import com.letv.pay.model.Order;
import com.letv.pay.model.PayConstants;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.pay.model.http.parameter.GetProductIDisplayInfoParameter;
import com.letv.pay.model.http.request.GetProductDisplayInfoRequest;
import com.letv.pay.model.http.response.ProductDisplayInfoModel;
import com.letv.pay.model.http.response.ProductItemModel;
import com.letv.pay.view.viewimplements.TradeView;
import com.letv.pay.view.viewinterface.IProductDisplayView;

public class ProductDisplayPresenter implements IProductDisplayPresenter {

    private Order mOrder = OrderManager.getInstance().getOrder();
    private IProductDisplayView mProductDisplayView;
    
    private Context mContext;
    
    public ProductDisplayPresenter(Context context, IProductDisplayView productDisplayView) {
        mContext = context;
        mProductDisplayView = productDisplayView;
    }

    @Override
    public void getProductInfo() {
        if (mContext != null) {
            // For any other pay type no request is made and the view gets no callback.
            if (PayConstants.PayType.PAY_VIP == OrderManager.getInstance().getOrder().getPayType()) {
                //获取会员单价
                new GetProductDisplayInfoRequest(mContext, new GetProductDisplayInfoCallBack()).execute(new GetProductIDisplayInfoParameter(mOrder.getActivityIds()).combineParams());
            }
        }        
    }
    
    @Override
    public void addToShopCart(ProductItemModel productItemModel) {
        OrderManager.getInstance().getShoppingCart().setProductItemModel(productItemModel);        
    }
    
    @Override
    public void gotoShopCart() {
        // mContext must be an Activity here, or the cast throws ClassCastException.
        new TradeView((Activity)mContext).init();
    }

    private class GetProductDisplayInfoCallBack implements TaskCallBack {

        @Override
        public void callback(int status, String msg, String result, Object data) {
            if (mContext != null && mProductDisplayView != null) {
                // A non-zero status, null data or a reply that is not a CommonResponse all go to
                // the failure callback; on success the model, which may be null, is passed as the
                // second argument with null as the first.
                if (status == 0 && data != null && data instanceof CommonResponse) {
                    ProductDisplayInfoModel model = (ProductDisplayInfoModel)((CommonResponse)data).getData();
                    mProductDisplayView.onProductInfoUpdate(null, model);
                }
                else {
                    mProductDisplayView.onProductInfoUpdateFailed(status, msg, result);
                }
            }
        }
    }
}
