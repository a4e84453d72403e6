/*
 * Drives one purchase for an activity and acts as the callback target for both presenters. init
 * creates a TradePresenter that settles the account and then places an order. When the order
 * succeeds, the extend parameters of the placed order are read from OrderManager and a
 * BossCashierPresenter is started to pay. A successful payment moves the shared PayContext to
 * OnPaySucceedState, runs it and finishes the activity; failures show a toast.
 */
package com.letv.pay.view.viewimplements;

import android.app.Activity;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.pay.R;
import com.letv.pay.control.OrderManager;
import com.letv.pay.control.PayContext;
import com.letv.pay.control.PayTransactionManager;
import com.letv.pay.control.presenter.cashier.BossCashierPresenter;
import com.letv.pay.control.presenter.cashier.ICashierPresenter;
import com.letv.pay.control.presenter.trade.ITradePresenter;
import com.letv.pay.control.presenter.trade.TradePresenter;
import com.letv.pay.control.states.OnPaySucceedState;
import com.letv.pay.model.http.response.BossPayParamModel;
import com.letv.pay.model.utils.ErrorCodeUtils;
import com.letv.core.utils.StringUtils;
import com.letv.pay.view.viewinterface.ICashierView;
import com.letv.pay.view.viewinterface.ITradeView;
import com.letv.core.view.LetvToast;

public class TradeView implements ICashierView, ITradeView {
    private Activity mActivity;

    /**
     * Taken from the PayTransactionManager singleton when the view is constructed, so it is the
     * context shared with the rest of the payment flow.
     */
    private PayContext mPayContext = PayTransactionManager.getInstance().getPayContext();

    // control
    private ITradePresenter mTradePresenter;
    private ICashierPresenter mCashierPresenter;

    public TradeView(Activity activity) {
        mActivity = activity;
    }

    /**
     * Must be called after construction; both presenters are null until init and
     * onPlaceOrderSucceed run. Settling comes before placing the order.
     */
    public void init() {
        mTradePresenter = new TradePresenter(mActivity, this);
        mTradePresenter.settleAccount();
        mTradePresenter.placeOrder();
    }

    @Override
    public void onPlaceOrderSucceed() {
        Logger.print("TradeView", "onPlaceOrderSucceed");
        // Depends on OrderManager already holding the placed order model when this callback fires.
        BossPayParamModel bossPayParamModel = OrderManager.getInstance().getPlaceOrderModel().getExtendParam();
        mCashierPresenter = new BossCashierPresenter(mActivity, this, bossPayParamModel);
        mCashierPresenter.doPay();
    }

    @Override
    public void onPlaceOrderFailed(int httpcode, String errorCode, String errorMessage) {
        // Only the error code decides the toast; the HTTP code and message are ignored.
        ErrorCodeUtils.showCommonToast(mActivity, errorCode);
    }

    @Override
    public void onPaySucceed() {
        Logger.print("TradeView", "onPaySucceed");
        // The state is set before handle so handle runs the success state.
        mPayContext.setState(OnPaySucceedState.class);
        mPayContext.handle();

        // The activity closes only after the success state has been handled.
        mActivity.finish();
    }

    @Override
    public void onPayFailed(String errorMsg) {
        Logger.print("TradeView", "onPayFailed and msg is " + errorMsg);
        // A null or blank message is replaced by the default goto_cashier_failed text, so the
        // toast is never empty.
        if (StringUtils.equalsNull(errorMsg)) {
            errorMsg = mActivity.getString(R.string.goto_cashier_failed);
        }
        LetvToast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayCancled(String errorMsg) {
        // A cancel is only logged; no message is shown and the activity stays open.
        Logger.print("TradeView", "onPaycancled and msg is " + errorMsg);
	}

    @Override
    public void onPayDoing(String errorMsg) {
        // A pending payment is only logged, with no change to the UI.
        Logger.print("TradeView", "onPaydoing and msg is " + errorMsg);
	}
}
