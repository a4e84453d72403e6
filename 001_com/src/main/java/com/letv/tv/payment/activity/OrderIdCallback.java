/*
 * Receives the result of the order-id request for PayTransactionActivity. On success it stores the
 * returned id in the activity's order and starts payment. The activity's errorView is hidden
 * first, and every result is then passed to handleErrorCode.
 */
package com.letv.tv.payment.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.payment.http.model.ConsumptionOrderIdModel;

class OrderIdCallback implements TaskCallBack {
    PayTransactionActivity activity;

    @Override
    public void callback(int status, String message, String resultCode, Object result) {

        if(activity.errorView != null) {
            activity.errorView.hide();
        }

        if (status == 0 && result != null && result instanceof CommonResponse) {
            // The response data is cast straight to ConsumptionOrderIdModel, so the request must
            // return that model. A null model skips payment without any message here.
            ConsumptionOrderIdModel orderIdModel = (ConsumptionOrderIdModel) ((CommonResponse) result)
                    .getData();
            if (orderIdModel != null) {
                activity.order.setOrderId(orderIdModel.getOrderId());
                Logger.print("PayTransactionActivity",
                        "get orderId success, orderId=" + activity.order);

                activity.startPay();
            }
        }
       // This runs after success too, with isSetQuality true, so an error code can be shown in the
       // activity's errorView.
       activity.handleErrorCode(status, resultCode, message, true);
    }
}
