/*
 * Polls the server once a second for the pay status of the shared order and reports success,
 * failure or timeout to the consume view. consumeProduct starts a background thread that sends one
 * status request per tick, and the inner callback stores each returned status model on the order.
 * The isStop flag is shared by the thread, the callback and endConsume: a status of 1 or the
 * timeout sets it, and endConsume sets it and also interrupts the sleeping thread.
 */
package com.letv.pay.control.presenter.consume;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.pay.control.OrderManager;
import com.letv.pay.model.Order;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.pay.model.http.parameter.CheckOrderPayStatusParameter;
import com.letv.pay.model.http.request.CheckOrderPayStatusRequest;
import com.letv.pay.model.http.response.OrderPayStatusModel;
import com.letv.pay.view.viewinterface.IConsumeView;

public class ConsumePresenter implements IConsumePresenter {

    private Order mOrder = OrderManager.getInstance().getOrder();
    private IConsumeView mConsumeView;
    private Context mContext;
    private Thread mThread;

    private boolean isStop = false;

    public ConsumePresenter(Context context, IConsumeView consumeView) {
        mContext = context;
        mConsumeView = consumeView;
    }

    @Override
    public void consumeProduct() {
        checkOrderStatus();
    }

    @Override
    public void endConsume() {
        Logger.print("ConsumePresenter", "endConsume");
        isStop = true;
        // mThread is assigned only in checkOrderStatus, so this relies on consumeProduct having
        // run first.
        mThread.interrupt();
    }

    private void checkOrderStatus() {
        // Reset so that a presenter stopped earlier can poll again.
        isStop = false;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                try {
                    while (!isStop) {

                        new CheckOrderPayStatusRequest(mContext, new GetConsumeResultCallback()).execute(new CheckOrderPayStatusParameter(mOrder.getOrderId()).combineParams());

                        // count is checked before it is incremented, so requests go out for count
                        // 0 through 10, eleven in all; on the eleventh the timeout is reported,
                        // and the loop ends after one more sleep.
                        if (count >= 10) {
                            isStop = true;
                            mConsumeView.onConsumingOverTime();
                        }
                        count ++;

                        Logger.print("ConsumePresenter", "count is " + count);
                        Thread.sleep(1000);
                    }
                } catch (Exception e) {
                    // interrupted or failed: polling simply stops
                }
            }
        });

        mThread.start();
    }

    private class GetConsumeResultCallback implements TaskCallBack {

		@Override
		public void callback(int status, String msg, String result, Object data) {
		    Logger.print("ConsumePresenter", "code : " + status + " msg : " + msg + " errorCode : " + result);
		    
            if (status == 0 && data != null && data instanceof CommonResponse) {
                OrderPayStatusModel model = (OrderPayStatusModel)((CommonResponse)data).getData();

                if (model != null) {
                    mOrder.setOrderPayStatusModel(model);
                    // Status 1 stops the polling, while status 2 reports failure but leaves isStop
                    // unset, so requests go on until success or timeout.
                    if (model.getStatus() == 1) {
                        isStop = true;
                        mConsumeView.onConsumingSucceed();
                    }
                    else if (model.getStatus() == 2) {
                        mConsumeView.onConsumingFailed();
                    }
                }
            }
		}
    }
}
