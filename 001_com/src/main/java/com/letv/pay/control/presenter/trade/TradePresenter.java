/*
 * Turns the shopping-cart item into an order, submits it to the server and opens the cashier.
 * settleAccount copies the cart item's name, price, description, duration and image onto the
 * shared order, and placeOrder sends a request built from that order and the cart. On a usable
 * reply the callback stores the server order id on the order and the reply model in OrderManager
 * before telling the trade view. gotoCashier switches to CashierActivity through
 * PayActivityManager.
 */
package com.letv.pay.control.presenter.trade;

import android.content.Context;

import com.letv.pay.control.OrderManager;
import com.letv.pay.model.Order;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.pay.model.http.parameter.PlaceOrderParameter;
import com.letv.pay.model.http.request.PlaceOrderRequest;
import com.letv.pay.model.http.response.PlaceOrderModel;
import com.letv.pay.model.http.response.ProductItemModel;
import com.letv.core.utils.ParseUtil;
import com.letv.pay.view.activity.CashierActivity;
import com.letv.pay.view.activity.base.PayActivityManager;
import com.letv.pay.view.viewinterface.ITradeView;

public class TradePresenter implements ITradePresenter {

    private Order mOrder = OrderManager.getInstance().getOrder();
    private Context mContext;

    private ITradeView mTradeView;

    public TradePresenter(Context context, ITradeView tradeView) {
        mContext = context;
        mTradeView = tradeView;
    }

    @Override
    public void settleAccount() {
        ProductItemModel productItemModel = OrderManager.getInstance().getShoppingCart().getProductItemModel();
        // With no item in the cart the order is left unchanged.
        if (productItemModel != null) {
            mOrder.setOrderName(productItemModel.getProductName());
            // The price string is parsed to a float, with 0 passed to ParseUtil as the default
            // value.
            mOrder.setFinalPrice(ParseUtil.parseFloat(productItemModel.getCurrentPrice(), 0));
            mOrder.setExtraText(productItemModel.getDesc());
            mOrder.setValidityDuration(productItemModel.getDuration());
            mOrder.setOrderImg(productItemModel.getImg());
        }
    }

    @Override
    public void placeOrder() {
        // Without a context nothing is sent and the view gets no callback.
        if (mContext != null) {
            new PlaceOrderRequest(mContext, new PlaceOrderCallBack()).execute(new PlaceOrderParameter(OrderManager.getInstance().getOrder(), OrderManager.getInstance().getShoppingCart()).combineParams());
        }
    }

    @Override
    public void gotoCashier() {
        PayActivityManager.getInstance().gotoSomeActivity(CashierActivity.class);
    }

    private class PlaceOrderCallBack implements TaskCallBack {

        @Override
        public void callback(int status, String msg, String result, Object data) {
            // If either the context or the view is null, the reply is dropped.
            if (mContext != null && mTradeView != null) {
                // A successful reply with no order model is reported through the failure
                // callback.
                if (status == 0 && data != null && data instanceof CommonResponse) {
                    PlaceOrderModel model = (PlaceOrderModel)((CommonResponse)data).getData();
                    if (model != null) {
                        // The id and the model are stored before the view is told of success, so
                        // both are in place when onPlaceOrderSucceed runs.
                        mOrder.setOrderId(model.getCorderid());
                        OrderManager.getInstance().setPlaceOrderModel(model);
                        mTradeView.onPlaceOrderSucceed();
                    } else {
                        mTradeView.onPlaceOrderFailed(status, msg, result);
                    }
                }
                else {
                    mTradeView.onPlaceOrderFailed(status, msg, result);
                }
            }
        }
    }

}
