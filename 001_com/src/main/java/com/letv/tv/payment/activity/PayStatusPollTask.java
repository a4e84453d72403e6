/*
 * Polls the server every five seconds until an order is reported paid, a query fails, the attempt
 * limit is hit, or the activity stops. It shares the activity's isStop flag with onDestroy and
 * with its own callbacks. On success it writes the validity dates into the activity's product and
 * sends message 0 to the activity's handler, which runs the pay-success flow. orderId, userId,
 * token and activity must be set before run is called.
 */
package com.letv.tv.payment.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.payment.http.model.OrderPayStatusModel;
import com.letv.tv.payment.http.parameter.CheckOrderPayStatusParameter;
import com.letv.tv.payment.http.request.CheckOrderPayStatusRequest;

class PayStatusPollTask implements Runnable {
    String orderId;
    String userId;
    String token;

    PayTransactionActivity activity;

    @Override
    public void run() {
        // The try surrounds the whole loop, so an interrupt during the sleep ends polling quietly.
        try {
            int pollCount = 0;
            // isStop is read before each query. A callback that sets it takes effect only after
            // the current sleep ends.
            while (!activity.isStop) {
                new CheckOrderPayStatusRequest(activity, new TaskCallBack() {
                    @Override
                    public void callback(int status, String message, String resultCode,
                                         Object result) {
                        if (status == 0 && result != null) {
                            if (result instanceof CommonResponse) {
                                OrderPayStatusModel payStatusData = (OrderPayStatusModel) ((CommonResponse) result)
                                        .getData();

                                // Status 1 is the only value treated as paid. Any other status
                                // leaves polling running.
                                if (payStatusData != null
                                        && payStatusData.getStatus() == 1) {
                                    Logger.print("PayTransactionActivity",
                                            "check order status success,"
                                                    + " status=" + payStatusData.getStatus()
                                                    + ", startDate=" + payStatusData.getStartDate()
                                                    + ", endDate=" + payStatusData.getEndDate());

                                    activity.product
                                            .setStartDate(payStatusData.getStartDate());
                                    activity.product.setEndDate(payStatusData.getEndDate());
                                    // Message 0 makes the activity's handler refresh the account,
                                    // broadcast and report the payment, open the success page and
                                    // finish.
                                    activity.handler
                                            .sendEmptyMessage(0);
                                    activity.isStop = true;
                                }
                            }
                        } else {
                            // Any failed query ends polling. isSetQuality is false, so
                            // handleErrorCode does not show the errorView for it.
                            activity.isStop = true;
                            activity.handleErrorCode(status, resultCode, message, false);
                        }
                    }
                }).execute(new CheckOrderPayStatusParameter(orderId, userId, token).combineParams());

                // Stop polling after 240 attempts
                if (pollCount >= 240) {
                    // The check runs after the request, so the query at pollCount 240 still goes
                    // out. That makes 241 queries 5 s apart, about 20 minutes in all.
                    activity.isStop = true;
                }

                pollCount++;

                Thread.sleep(5000L);
            }
        } catch (InterruptedException e) {
        }
    }
}
