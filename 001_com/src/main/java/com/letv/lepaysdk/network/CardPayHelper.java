package com.letv.lepaysdk.network;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.listener.PaymentListener;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.view.DialogUtils;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.util.List;

/**
 * The cashier screens' pay calls: each runs one request of the pay session's {@link NetworkManager}
 * off the UI thread and hands its answer to the listener on the UI thread, and the dialogs that end
 * a payment (its outcome, the wait for a card payment, leaving the cashier).
 */
public class CardPayHelper {
    private final Context mContext;
    private final NetworkManager mNetworkManager;

    public CardPayHelper(Context context) {
        this(context, null);
    }

    /** With the pay session's key, the requests are signed with that session's trade. */
    public CardPayHelper(Context context, String contextKey) {
        mContext = context;
        NetworkManager manager = contextKey == null ? null : LePayManager.getInstance().getmNetworkManager(contextKey);
        mNetworkManager = manager != null ? manager : new NetworkManager(context);
    }

    private interface Call {
        Message run() throws Exception;
    }

    /** The answer as a JSON object: ok when the request got one. */
    private void requestJson(final Call call, final TaskListener<JSONObject> listener) {
        run(call, new Deliver() {
            @Override
            public void deliver(Message message) {
                TaskResult<JSONObject> result = new TaskResult<JSONObject>();
                result.setOk(message.arg1 == 0 && message.obj instanceof JSONObject);
                result.setResult(message.obj instanceof JSONObject ? (JSONObject) message.obj : null);
                result.setDesc(message.getData().getString(Result.ResultConstant.errormsg));
                listener.onFinish(result);
            }
        }, listener);
    }

    /** The answer's error code and message: ok when the server accepted the query. */
    private void requestBundle(final Call call, final TaskListener<Bundle> listener) {
        run(call, new Deliver() {
            @Override
            public void deliver(Message message) {
                TaskResult<Bundle> result = new TaskResult<Bundle>();
                result.setOk(message.arg1 == 0);
                result.setResult(message.getData());
                result.setDesc(message.getData().getString(Result.ResultConstant.errormsg));
                listener.onFinish(result);
            }
        }, listener);
    }

    private interface Deliver {
        void deliver(Message message);
    }

    private void run(final Call call, final Deliver deliver, final TaskListener<?> listener) {
        AsyncTask<Void, Void, Message> task = new AsyncTask<Void, Void, Message>() {
            @Override
            protected void onPreExecute() {
                listener.onPreExcuete();
            }

            @Override
            protected Message doInBackground(Void... params) {
                try {
                    return call.run();
                } catch (Exception e) {
                    Message message = new Message();
                    message.arg1 = -1;
                    message.getData().putString(Result.ResultConstant.errormsg, "网络数据异常");
                    return message;
                }
            }

            @Override
            protected void onPostExecute(Message message) {
                deliver.deliver(message);
            }
        };
        ThreadUtil.execUi(task);
    }

    /** The QR code of a pay channel for the order. */
    public void pay(final String channel, final String orderNo, final String merchantBusinessId,
                    TaskListener<JSONObject> listener) {
        requestJson(new Call() {
            @Override
            public Message run() throws Exception {
                return mNetworkManager.createPay(channel, orderNo, merchantBusinessId);
            }
        }, listener);
    }

    /** The QR code of an instalment plan of the order. */
    public void pay(final String channel, final String orderNo, final String merchantBusinessId, final String num,
                    final String sellerPercent, TaskListener<JSONObject> listener) {
        requestJson(new Call() {
            @Override
            public Message run() throws Exception {
                return mNetworkManager.createPay(channel, orderNo, merchantBusinessId, num, sellerPercent);
            }
        }, listener);
    }

    /** A phone-bill payment of the order. */
    public void pay(final String phone, final String channel, final String orderNo, final String merchantBusinessId,
                    TaskListener<JSONObject> listener) {
        requestJson(new Call() {
            @Override
            public Message run() throws Exception {
                return mNetworkManager.createPay(phone, channel, orderNo, merchantBusinessId);
            }
        }, listener);
    }

    /** Has the phone-bill channel send its code to the phone. */
    public void getVerifyCode(final String channel, final String orderNo, final String merchantBusinessId,
                              final String phone, TaskListener<JSONObject> listener) {
        requestJson(new Call() {
            @Override
            public Message run() throws Exception {
                return mNetworkManager.creatCode(channel, orderNo, merchantBusinessId, phone);
            }
        }, listener);
    }

    /** Confirms a phone-bill payment with the code the phone got. */
    public void payVerifyCode(final List<NameValuePair> params, final String paymentNo, final String code,
                              TaskListener<JSONObject> listener) {
        requestJson(new Call() {
            @Override
            public Message run() throws Exception {
                return mNetworkManager.payVerifyCode(params, paymentNo, code);
            }
        }, listener);
    }

    /** Whether the order is paid. */
    public void queryOrderState(final String orderNo, final String merchantBusinessId, final String querySign,
                                TaskListener<Bundle> listener) {
        requestBundle(new Call() {
            @Override
            public Message run() throws Exception {
                return mNetworkManager.createQueryOrderState(orderNo, merchantBusinessId, querySign);
            }
        }, listener);
    }

    /** Whether an overseas order is paid. */
    public void createQueryHwOrderState(final String orderId, TaskListener<Bundle> listener) {
        requestBundle(new Call() {
            @Override
            public Message run() throws Exception {
                return mNetworkManager.createQueryHwOrderState(orderId);
            }
        }, listener);
    }

    /**
     * Tells the user how the payment ended (with the amount when it is paid); on OK the pay
     * session gets the outcome and the cashier closes.
     */
    public void showPayStatus(final String contextKey, final ELePayState state, String price) {
        String title = state == ELePayState.OK ? "支付成功" : "支付失败";
        String description = state == ELePayState.OK && price != null ? "支付金额：" + price : null;
        DialogUtils.openCommonDialog(mContext, title, 0, description, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.commonDialog.dismiss();
                finishCashier(contextKey, state, state == ELePayState.OK ? "支付成功" : "支付失败");
            }
        }, null, null, null);
    }

    /**
     * The overseas outcome: the message (or, when paid, the total) and the tax line; on OK the pay
     * session gets the outcome and the cashier closes.
     */
    public void showHWPayStatusDialog(final String contextKey, final String message, final ELePayState state,
                                      String total, String tax) {
        String shown = state == ELePayState.OK ? total : message;
        String description = tax == null ? shown : shown + "\n" + tax;
        DialogUtils.openCommonDialog(mContext, state == ELePayState.OK ? "支付成功" : "支付失败", 0, description, "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.commonDialog.dismiss();
                        finishCashier(contextKey, state, message);
                    }
                }, null, null, null);
    }

    /** Asks whether to leave the cashier; leaving cancels the payment. */
    public void showExitPayDialog(final String contextKey, String message) {
        DialogUtils.openCommonDialog(mContext, message, 0, null, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.commonDialog.dismiss();
                finishCashier(contextKey, ELePayState.CANCEL, "用户取消");
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.commonDialog.dismiss();
            }
        }, null);
    }

    /** While a card payment is under way: the user says it is done, or sends it again. */
    public void paymentWaiting(final PaymentListener listener) {
        DialogUtils.openCommonDialog(mContext, "支付处理中", 0, "请在支付完成后选择“已完成支付”", "已完成支付",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.commonDialog.dismiss();
                        listener.paymentSuccess();
                    }
                }, "重新支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.commonDialog.dismiss();
                        listener.send();
                    }
                }, null);
    }

    private void finishCashier(String contextKey, ELePayState state, String message) {
        LePay.getInstance(mContext).finishPay(contextKey, state, message);
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
