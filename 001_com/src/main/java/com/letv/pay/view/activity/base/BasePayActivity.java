/*
 * Base for every pay-flow screen: onCreate closes the screen when the order has no product, then
 * registers it with PayActivityManager, as a login observer, and in the PAY path track, and
 * finally reports a page view carrying that path. onDestroy undoes each registration, and the page
 * id also leaves the path as soon as the screen pauses while finishing. A back press runs the
 * default handling and then cancels the pay context.
 */
package com.letv.pay.view.activity.base;

import android.app.Activity;
import android.os.Bundle;

import com.letv.pay.PayUtils;
import com.letv.pay.account.AccountInfo;
import com.letv.pay.control.OrderManager;
import com.letv.pay.control.PayContext;
import com.letv.pay.control.PayTransactionManager;
import com.letv.pay.utils.PathTrack;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class BasePayActivity extends LetvActivity implements Observer {

    protected PayTransactionManager mTransactionManager = PayTransactionManager.getInstance();// 事务管理器
    protected PayActivityManager mActivityManager = PayActivityManager.getInstance();// Activity管理器
    /**
     * Captured once when the activity is built; onBackPressed fetches the context from the
     * transaction manager again instead of using this field.
     */
    protected PayContext mPayContext = PayTransactionManager.getInstance().getPayContext();// 上下文

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 如果订单没有商品信息，则直接关闭
        if (OrderManager.getInstance().getOrder().getProduct() == null) {
            finish();
        }
        mActivityManager.addPayActivity(this);
        AccountInfo.getInstance().addLoginObserver(this);
        PathTrack.getInstance(PathTrack.Path.PAY).onAdd(getCurPageId());
        reportPv();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the page id on a finishing pause keeps the path correct before onDestroy runs;
        // onDestroy removes it once more.
        if (isFinishing()) {
            PathTrack.getInstance(PathTrack.Path.PAY).onRemove(getCurPageId());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityManager.removePayActivity(this);
        AccountInfo.getInstance().deleteLoginObserver(this);
        PathTrack.getInstance(PathTrack.Path.PAY).onRemove(getCurPageId());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the pay context on every back press that reaches this method, after the default
        // back handling has run.
        mTransactionManager.getPayContext().cancle();
    }

    @Override
    public void update(Observable observable, Object data) {
        // 登录状态变化通知，默认不处理
    }

    /**
     * 页面上报
     */
    public void reportPv() {
        if (getCurPageId() != null && PayUtils.getPayReportInterface() != null) {
            String path = PathTrack.getInstance(PathTrack.Path.PAY).getPath();
            PayUtils.getPayReportInterface().reportPv(getCurPageId(), path);
        }
    }

    /**
     * Same backward search as getTopLivingActivity; an empty list, or one where every activity is
     * finishing, gives null.
     */
    public static Activity getTopLiveActivity() {
        List<Activity> list = getActivities();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isFinishing()) {
                return list.get(i);
            }
        }
        return null;
    }

}
