/*
 * Runs the pay flow as one shared instance. startTransition checks login through AccountInfo, or
 * skips the check for LIVE_SDK, and moves PayContext into OnInitOrderState. finishTransition
 * closes the pay activities, reports the order's final state to the caller's callback and
 * broadcasts it. The callback set through setPayTaskCallBack is used once and then dropped.
 */
package com.letv.pay.control;

import android.content.Context;
import android.content.Intent;

import com.letv.pay.account.AccountInfo;
import com.letv.pay.control.interfaces.PayTaskCallBack;
import com.letv.pay.control.states.OnInitOrderState;
import com.letv.pay.model.PayConfig;
import com.letv.pay.model.PayConstants;
import com.letv.core.utils.ContextProvider;
import com.letv.pay.view.activity.base.PayActivityManager;

/**
 * description: 支付事务管理，提供核心支付流转
 * <p/>
 * Singleton
 */
public class PayTransactionManager {
    private final static String PAY_BROADCAST_ACTION = "com.letv.com.demo.myapplication.tv.pay";
    private String KEY_PAY_RESULT = "letv_pay_result";
    private static PayTransactionManager sInstance;
    private final PayContext mPayContext;
    // 接入方的支付结果回调
    private PayTaskCallBack mPayTaskCallBack;

    private PayTransactionManager() {
        mPayContext = new PayContext();
    }

    public static PayTransactionManager getInstance() {
        if (sInstance == null) {
            synchronized (PayTransactionManager.class) {
                if (sInstance == null) {
                    sInstance = new PayTransactionManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 获取上下文
     *
     * @return 返回Context上下文
     */
    public PayContext getPayContext() {
        return mPayContext;
    }

    /** 启动 支付流转流程*/
    public void startTransition() {
        if (AccountInfo.getInstance().isLogin() || PayConfig.getVersionType() == PayConstants.VersionType.LIVE_SDK) {
            // 已登录或为LIVE_SDK时进入下单流程
            mPayContext.setState(OnInitOrderState.class);
            // handle runs only after setState, because PayContext.handle calls the current state
            // directly.
            mPayContext.handle();
        } else if (mPayTaskCallBack != null) {
            mPayTaskCallBack.callback(PayConstants.ORDER_STATUS_ERROR_NO_LOGIN,"you must login first");
        }
    }

    /**
     * 结束 支付流转流程
     */
    public void finishTransition() {
        PayActivityManager.getInstance().finishAllPayActivitys();
        OrderManager.getInstance().clearOrder();

        // 支付结果回调
        if (mPayTaskCallBack != null) {
            // clearOrder has an empty body, so getOrder still returns the finished order and its
            // state is reported.
            int result = OrderManager.getInstance().getOrder().getOrderState();
            mPayTaskCallBack.callback(result, null);

            // 发送广播
            Context context = ContextProvider.getApplicationContext();
            Intent intent = new Intent();
            intent.setAction(PAY_BROADCAST_ACTION);
            intent.putExtra(KEY_PAY_RESULT, result);
            context.sendBroadcast(intent);

            // Clearing the callback means a second finishTransition reports nothing until
            // setPayTaskCallBack is called again.
            mPayTaskCallBack = null;
        }
    }

    public void setPayTaskCallBack(PayTaskCallBack callBack) {
        this.mPayTaskCallBack = callBack;
    }
}
