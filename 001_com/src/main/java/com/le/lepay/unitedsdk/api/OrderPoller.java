/*
 * Polls a product's order status on a Handler until a paid order shows up or the allowed number of
 * polls runs out. configure must run first to set the product, user data, context and timing.
 * start then schedules the poll task, which queries the server each refresh interval and reposts
 * itself. A paid status triggers onPaid once; running past the poll limit posts message 1, which
 * stops the task and calls onTimeout. stop cancels pending polls and clears the paid flag so a
 * later start can report payment again. All state lives in the one shared instance.
 */
package com.le.lepay.unitedsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.le.lepay.unitedsdk.http.HttpClient.RequestCallback;
import com.le.lepay.unitedsdk.log.LOG;
import com.le.lepay.unitedsdk.model.BurrowInfo;
import com.le.lepay.unitedsdk.model.CashierInfo;
import com.le.lepay.unitedsdk.model.CommonResponse;
import com.le.lepay.unitedsdk.model.OrderStatus;
import com.le.lepay.unitedsdk.util.NetworkChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单轮询管理器
 * 负责定期查询订单支付状态，支持超时控制
 * API层，负责网络请求
 */
public class OrderPoller {

    private static OrderPoller instance = new OrderPoller();

    public static OrderPoller getInstance() {
        return instance;
    }

    private CashierInfo.SpuDetail spuDetail;
    private Context context;
    private BurrowInfo burrowInfo;
    private OrderPollListener listener;

    private OrderPoller() {
    }

    /**
     * Number of polls sent since start; compared with maxRunCount by the task and by
     * isPollingExhausted.
     */
    private int runCount = 0;
    /**
     * Defaults to 2000 ms; configure replaces it only with a positive refresh timer, so it stays
     * above zero.
     */
    private long refreshInterval = 2000;
    private long pollingTimeout = 60000;
    /**
     * Derived in configure as pollingTimeout / refreshInterval.
     */
    private int maxRunCount = 0;
    // 是否支付，避免重复回调onPaid
    private boolean finished = false;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * first loads this class; message 1 is the timeout signal from pollTask.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    handler.removeCallbacks(pollTask);
                    // listener is the one passed to the latest start.
                    listener.onTimeout();
                    break;
            }

        }
    };

    private Runnable pollTask = new Runnable() {
        public void run() {
            // Example: a 60000 ms timeout and a 2000 ms interval give maxRunCount 30. Runs with
            // runCount 0 through 30 each query, 31 queries in all, and the run that finds runCount
            // 31 sends the timeout message.
            if (runCount <= maxRunCount) {
                Log.e("Ta", "runCount: " + runCount);
                queryOrderStatus(spuDetail.obtainSkuIds(), spuDetail.getUniqkey(), false);
                // The query is asynchronous, so this check sees only a payment reported by an
                // earlier response. After one arrives, an already scheduled run still sends one
                // more query and then stops reposting, without timing out.
                if (!finished) {
                    handler.postDelayed(this, refreshInterval);
                    runCount++;
                }
            } else {
                Log.e("Ta", "removeCallbacks runCount: " + runCount);
                handler.sendEmptyMessage(1);
            }

        }
    };

    /**
     * isNotify decides whether failures reach onError; the poll task passes false, so errors and
     * unpaid results stay silent during polling.
     */
    private void queryOrderStatus(String spuIds, String uniqKey, boolean isNotify) {
        if(!NetworkChecker.isNetworkAvailable(context)){
            if(isNotify){
                listener.onError(0);
            }
            return;
        }
        ApiClient.getInstance(context, burrowInfo.getCode_no()).requestOrderStatus(new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("maskUid", burrowInfo.getMaskUid());
                map.put("skuId", spuIds);
                map.put("uniqKey", uniqKey);
                return map;
            }

            @Override
            public void onSuccess(String data) {
                try {
                    CommonResponse<List<OrderStatus>> orderStatusResult = JSON.parseObject(data, new TypeReference<CommonResponse<List<OrderStatus>>>() {
                    });

                    // Code 0 is success; the first entry with status 1 is reported, and the scan
                    // stops there.
                    if (orderStatusResult.getCode() == 0) {
                        List<OrderStatus> orderStatusList = orderStatusResult.getData();
                        int size = orderStatusList.size();
                        if (size > 0) {
                            for(int i = 0; i < size; i++)
                            {
                                synchronized (this){
                                    OrderStatus orderStatus = orderStatusList.get(i);
                                    if (orderStatus.getStatus() == 1) { // 订单支付状态: 1表示已支付
                                        // finished blocks a second onPaid when several responses
                                        // report payment.
                                        if(!finished) {
                                            finished = true;
                                            listener.onPaid(orderStatus);
                                        }
                                        break;
                                    }
                                }
                            }

                            if (isNotify) {
                                listener.onError(0);
                            }
                        } else if (isNotify) {
                            listener.onError(0);
                        }
                    } else if (isNotify) {
                        listener.onError(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.logE("data error");
                    if (isNotify) {
                        listener.onError(0);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (isNotify) {
                    listener.onError(0);
                }
            }
        });
    }


    public void configure(Context mContext, CashierInfo.SpuDetail detail, BurrowInfo bInfo){
        spuDetail = detail;
        burrowInfo = bInfo;
        context = mContext;

        long refreshTimer = spuDetail.getRefreshTimer();
        // A refresh timer of 0 or below keeps the current interval, e.g. 2000 ms on first use.
        refreshInterval = refreshTimer <= 0 ? refreshInterval : refreshTimer;

        pollingTimeout = spuDetail.getPollingTimer();
        // Integer division drops the remainder: a 5000 ms timeout at a 2000 ms interval gives 2.
        maxRunCount = (int) (pollingTimeout / refreshInterval);
        LOG.logD("refreshTimer: " + refreshInterval + ",pollingTimer: " + pollingTimeout + ",count: " + maxRunCount);
    }


    /**
     * Resets the count and cancels any pending task before scheduling; the first query comes one
     * interval after start. finished is not reset here. Nothing is scheduled when the sku ids or
     * the unique key are empty, and the listener is then never called.
     */
    public void start(OrderPollListener listener) {
        this.listener = listener;
        handler.removeCallbacks(pollTask);
        runCount = 0;
        if(!TextUtils.isEmpty(spuDetail.obtainSkuIds()) && !TextUtils.isEmpty(spuDetail.getUniqkey())){
            handler.postDelayed(pollTask, refreshInterval);    //刷新数据的间隔，单位毫秒
        }
    }


    /**
     * True once runCount has passed maxRunCount, that is, after the last query has been sent.
     */
    public boolean isPollingExhausted() {
        return runCount > maxRunCount;
    }

    /**
     * Cancels only the poll task; a timeout message already queued is still delivered.
     */
    public void stop() {
        finished = false;
        handler.removeCallbacks(pollTask);
    }

    public interface OrderPollListener {
        /**
         * 轮询到已支付订单时的回调函数
         */
        void onPaid(OrderStatus orderStatus);

        /**
         * 网络链接异常等导致无法返回数据时的回调函数
         */
        void onError(int code);

        /**
         * 轮询超时的回调函数
         */
        void onTimeout();
    }

}
