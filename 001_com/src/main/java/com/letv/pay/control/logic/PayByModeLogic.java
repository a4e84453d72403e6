/*
 * Drives one payment in two steps: first it fetches the order's payment info, then it polls the
 * order's pay status about once a second. Polling ends when a final status arrives, a status
 * request fails, the poll limit runs out or the caller stops it. startPayByModeLogic must run
 * first, because it stores the context, listener and order that every later step reads. Results go
 * to the IPayByModeInterface listener. The volatile isStop flag is shared by the polling thread,
 * the status callback and stopPayByModeLogic.
 */
package com.letv.pay.control.logic;

import android.content.Context;

import com.letv.pay.control.interfaces.IPayByModeInterface;
import com.letv.pay.model.Order;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.pay.model.http.parameter.CheckOrderPayStatusParameter;
import com.letv.pay.model.http.parameter.GetOrderPayInfoParameter;
import com.letv.pay.model.http.request.CheckOrderPayStatusRequest;
import com.letv.pay.model.http.request.GetOrderPayInfoRequest;
import com.letv.pay.model.http.response.OrderPayInfoModel;
import com.letv.pay.model.http.response.OrderPayStatusModel;
import com.letv.pay.utils.ThreadUtils;

public class PayByModeLogic {

    protected Context mContext;
    protected Order mOrder;
    /**
     * Loop condition written by the polling thread, the status callback and stopPayByModeLogic;
     * volatile lets each of them see the others' writes.
     */
    protected volatile boolean isStop = false;
    protected IPayByModeInterface mPayByModeInterface;

    public void startPayByModeLogic(Context mContext, IPayByModeInterface mPayByModeInterface, Order mOrder) {
        this.mPayByModeInterface = mPayByModeInterface;
        this.mContext = mContext;
        this.mOrder = mOrder;
        placeOrder();
    }

    /**
     * 下单，构建订单
     */
    public void placeOrder() {
        getOrderPayInfo();
    }

    /**
     * 获取支付信息后开始检验订单状态
     */
    public void pay() {
        checkOrder();
    }

    /**
     * 查询订单状态
     */
    public void checkOrder() {
        checkOrderStatus();
    }

    /**
     * 取消定时器等操作
     */
    public void stopPayByModeLogic() {
        // Only ends the polling loop once its current sleep finishes; a request already sent can
        // still call back and report to the listener.
        isStop = true;
    }

    /**
     * 获取订单支付信息
     */
    private void getOrderPayInfo() {
        GetOrderPayInfoRequest request = new GetOrderPayInfoRequest(mContext, new TaskCallBack() {

            @Override
            public void callback(int errorCode, String errorDescription, String errorDetail, Object bindObject) {
                // A nonzero code, null data or a response of another type goes to
                // onGetPayInfoError, and no polling starts.
                if (errorCode == 0 && bindObject != null && bindObject instanceof CommonResponse) {
                    OrderPayInfoModel orderPayInfoModel = (OrderPayInfoModel) ((CommonResponse<?>) bindObject).getData();
                    mPayByModeInterface.onGetPayInfoSucceed(orderPayInfoModel);
                    // The order id must be set before pay(), because every status request in
                    // checkOrderStatus is built from mOrder.getOrderId().
                    mOrder.setOrderId(orderPayInfoModel.getCorderid());
                    pay();
                } else {
                    mPayByModeInterface.onGetPayInfoError(errorCode, errorDescription, errorDetail);
                }
            }
        });
        GetOrderPayInfoParameter parameter = new GetOrderPayInfoParameter(mOrder);
        request.execute(parameter.combineParams());
    }


    /**
     * 定时器每秒查询订单状态，约10次后自动停止
     */
    private void checkOrderStatus() {
        // Cleared first so that a flag left true by an earlier round, or by stopPayByModeLogic,
        // does not end the new loop at once.
        isStop = false;
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                final int MAX_COUNT = 10;
                int count = 0;
                // Any exception thrown in the loop, including an interrupt during the sleep, is
                // caught below and silently ends polling.
                try {
                    while (!isStop) {
                        CheckOrderPayStatusRequest request = new CheckOrderPayStatusRequest(mContext, new GetOrderPayInfoCallBack());
                        CheckOrderPayStatusParameter parameter = new CheckOrderPayStatusParameter(mOrder.getOrderId());
                        request.execute(parameter.combineParams());
                        // Trace: requests go out at count 0 through 10 and the flag is set at 10,
                        // so there are at most 11 queries about a second apart, and the loop exits
                        // after the last sleep.
                        if (count >= MAX_COUNT) {
                            isStop = true;
                        }
                        count++;
                        Thread.sleep(1000);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 查询订单状态回调
     */
    private class GetOrderPayInfoCallBack implements TaskCallBack {
        @Override
        public void callback(int errorCode, String errorDescription, String errorDetail, Object bindObject) {
            // A zero code whose data is not a CommonResponse or is null changes nothing, so
            // polling simply continues.
            if (errorCode == 0 && bindObject != null) {
                if (bindObject instanceof CommonResponse) {
                    @SuppressWarnings("unchecked")
                    CommonResponse<OrderPayStatusModel> commonResponse = (CommonResponse<OrderPayStatusModel>) bindObject;
                    OrderPayStatusModel obj = commonResponse.getData();
                    if (obj != null) {
                        mOrder.setOrderPayStatusModel(obj);
                        // Status 1 counts as success and 2 as failure; any other status leaves
                        // isStop false, so the next scheduled query still runs.
                        if (obj.getStatus() == 1) {
                            isStop = true;
                            mPayByModeInterface.onPaySucceed();
                        } else if (obj.getStatus() == 2) {
                            isStop = true;
                            // errorCode is always 0 on this path, so the listener gets a failure
                            // with code 0 and the request's description.
                            mPayByModeInterface.onPayFailed(errorCode, errorDescription, errorDetail);
                        }
                    }
                }
            } else {
                // A failed status request ends polling at once instead of waiting for the next
                // query.
                isStop = true;
                mPayByModeInterface.onPayFailed(errorCode, errorDescription, errorDetail);
            }
        }
    }

}
