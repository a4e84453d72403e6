/*
 * Base screen for the cashier pages, holding the views, the current order and the cashier info
 * they share. onCreate inflates the common layout, wires the exchange button, shows the loading
 * state and takes the current order from OrderManager. Subclasses start loading through
 * getUnityCashierInfo, whose request callback routes either to onGetUnityCashierInfoSucceed or to
 * onGetUnityCashierInfoError. Success hides the error view, shows the content and copies payment
 * modes, cards and activities from the server model into this screen and its order. Failure goes
 * through handleError to the DataErrorView, whose retry action repeats the data setup and the
 * load.
 */
package com.letv.pay.view.activity.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.pay.PayUtils;
import com.letv.pay.R;
import com.letv.pay.account.AccountInfo;
import com.letv.pay.control.OrderManager;
import com.letv.pay.model.Order;
import com.letv.pay.model.PayConfig;
import com.letv.pay.model.PayConstants;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.pay.model.http.parameter.UnityCashierParameter;
import com.letv.pay.model.http.request.UnityCashierRequest;
import com.letv.pay.model.http.response.UnityCashierInfoModel;
import com.letv.pay.model.listener.OnErrorCodeListener;
import com.letv.pay.model.utils.ErrorCodeUtils;
import com.letv.pay.view.PageGridView;
import com.letv.tv.common.view.DataErrorView;

/**
 * AbsPayDeskActivity 基类 主要实现几个收银台之间的公共方法。
 * <p/>
 * 公共的收银台信息获取放在
 * {@link #getUnityCashierInfo(int)} 中。
 */
public abstract class AbsPayDeskActivity extends BasePayActivity implements DataErrorView.DataErrorListener {

    /**
     * Intent extra key under which the exchange click passes this page's id to the screen it
     * opens.
     */
    public static final String REPORT_PRE_PAGE_ID = "report_pre_page_id_key";
    protected DataErrorView mDataErrorView;
    protected RelativeLayout container;// 收银台的总体布局
    protected RelativeLayout mLayoutContent;// 界面内容布局
    protected PageGridView mPgvPaymode;
    /**
     * Built in onGetUnityCashierInfoSucceed from the channel ids the server returns; it stays null
     * until then, and also when the response has no channel list.
     */
    protected PayConstants.PayMode[] mPayModes;// 支付模式数组
    protected ImageView ivLogo;// 支付logo
    protected Button mBtnExchangeEntrance; // 乐点兑换入口按钮
    protected UnityCashierInfoModel mUnityCashierInfoModel;// 后台返回的收银台信息
    protected PageGridView mPgvPricePackage;// 价格套餐视图 公共控件
    /**
     * Taken from OrderManager in initData and taken again on every retry; the success hook writes
     * the card list and activities into this object.
     */
    protected Order mCurrentOrder;// 当前订单信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView ends by calling loadMainContent, so on first creation
        // loadMainContent runs before initData shows the loading state and before mCurrentOrder is
        // set.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_pay_desk);
        mDataErrorView = (DataErrorView) findViewById(R.id.layout_data_error);
        // Registers this activity as the error view's listener so its retry action lands in
        // retry().
        mDataErrorView.setErrorListener(this);
        mLayoutContent = (RelativeLayout) findViewById(R.id.layout_content);
        container = (RelativeLayout) findViewById(R.id.layout_container);
        mPgvPaymode = (PageGridView) findViewById(R.id.pgv_paymode);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        mBtnExchangeEntrance = (Button) findViewById(R.id.btn_exchange_entrance);
        // Only the LIVE_SDK version type hides the payment logo; every other type leaves it
        // visible.
        if (PayConfig.getVersionType() == PayConstants.VersionType.LIVE_SDK) {
            ivLogo.setVisibility(View.GONE);
        }
        loadMainContent();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mDataErrorView.showLoading();
        mCurrentOrder = OrderManager.getInstance().getOrder();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mBtnExchangeEntrance.setOnClickListener(exchangeClickListener);
        mBtnExchangeEntrance.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Only the press (ACTION_DOWN) of D-pad down is handled; the release and all other
                // keys return false and keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectIndex = 0;
                    // Moves the selection into the price package grid at its current position, or
                    // at 0 when that position is 0 or below: selected 3 gives setSelection(3),
                    // selected -1 gives setSelection(0). mPgvPricePackage is not assigned in this
                    // class, so it must be set before this key arrives.
                    if (mPgvPricePackage.getSelectedItemPosition() > 0) {
                        selectIndex = mPgvPricePackage.getSelectedItemPosition();
                    }
                    mPgvPricePackage.setSelection(selectIndex);
                    // Returning true consumes the press, so the default focus search does not also
                    // move focus.
                    result = true;
                }
                return result;
            }
        });
    }

    /**
     * 主要内容的加载， 由子类实现，调用getUnityCashierInfo
     */
    protected abstract void loadMainContent();

    protected void getUnityCashierInfo(int pdType) {
        UnityCashierRequest mUnityCashierRequest = new UnityCashierRequest(this,
                new TaskCallBack() {

                    @Override
                    public void callback(int taskId, String msg, String message, Object result) {
                        // Success needs task id 0 and a CommonResponse result; any other id, a
                        // null result or another result type goes to the error hook.
                        if (taskId == 0 && result instanceof CommonResponse && result != null) {

                            mUnityCashierInfoModel = (UnityCashierInfoModel) ((CommonResponse) result)
                                    .getData();

                            // When the response carries no data, neither the success hook nor the
                            // error hook runs, so the loading state is left showing.
                            if (mUnityCashierInfoModel != null) {
                                onGetUnityCashierInfoSucceed(mUnityCashierInfoModel);
                            }

                        } else {
                            onGetUnityCashierInfoError(taskId, msg, message);
                        }
                    }
                });
        UnityCashierParameter mUnityCashierParameter = new UnityCashierParameter(
                AccountInfo.getInstance().getUID(), pdType);
        mUnityCashierRequest.execute(mUnityCashierParameter.combineParams());
    }

    /**
     * 成功执行
     *
     * @param mUnityCashierInfoModel
     */
    protected void onGetUnityCashierInfoSucceed(UnityCashierInfoModel mUnityCashierInfoModel) {
        mDataErrorView.hide();
        mLayoutContent.setVisibility(View.VISIBLE);
        // Reads the field, which the callback has just set to the same object as the parameter.
        int[] paymentChannelList = this.mUnityCashierInfoModel.getPaymentChannelList();
        if (paymentChannelList != null) {
            mPayModes = PayConstants.PayMode.getPayModeArray(paymentChannelList);
            // The order's card list and activities are only updated when the server sent a channel
            // list.
            mCurrentOrder.setCardList(this.mUnityCashierInfoModel.getYeepaybandinfo());
            mCurrentOrder.setActivities(this.mUnityCashierInfoModel.getActivities());
        }
    }

    protected void onGetUnityCashierInfoError(int taskId, String msg, String message) {
        handleError(taskId, msg, message, true);
    }

    /**
     * isShowDataError decides whether a failure may replace the page with the error view; the
     * error code handling in ErrorCodeUtils runs either way.
     */
    protected void handleError(int taskId, final String msg, String message,
                               final boolean isShowDataError) {
        ErrorCodeUtils.handlerErrorCode(this, taskId, message, msg, new OnErrorCodeListener() {

            @Override
            public void onErrorCode(String resultCode, String reason) {
                // The SUC009 code never shows the error view; any other code shows it with the
                // server message when showing is allowed and the view exists.
                if (!ErrorCodeUtils.ErrorCodeEnum.SUC009.getResource().equals(resultCode)) {
                    if (isShowDataError && mDataErrorView != null) {
                        mDataErrorView.setErrorCode(resultCode, msg);
                        mDataErrorView.show();
                    }
                }

            }
        });
    }

    @Override
    public void retry() {
        // Reset the loading state and order first, then load again, the same steps onCreate takes
        // in the other order.
        initData();
        loadMainContent();
    }

    View.OnClickListener exchangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            reportActionExchangeEntrance();
            Intent intent = new Intent();
            intent.putExtra(REPORT_PRE_PAGE_ID, getCurPageId());
            // This is an implicit action; without an installed app that declares it, the click
            // does nothing.
            intent.setAction("com.letv.com.demo.myapplication.tv.lepointrecharge");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    private void reportActionExchangeEntrance() {
        // The report is sent only when a report interface is registered with PayUtils; otherwise
        // the click just opens the exchange screen.
        if (PayUtils.getPayReportInterface() != null) {
            PayUtils.getPayReportInterface().reportAction(getCurPageId(),
                    "1000623", "recharge", null,
                    null, "0", "0");
        }
    }
}
