/*
 * Runs payment for the current placed order. On creation it builds a cashier presenter from the
 * order's extend parameters and starts paying, then closes once the presenter reports a result.
 * Success moves the shared pay context into the succeeded state and lets it act before closing;
 * failure, cancel and in-progress results are only logged.
 */
package com.letv.pay.view.activity;

import android.os.Bundle;

import com.letv.core.log.Logger;
import com.letv.pay.control.OrderManager;
import com.letv.pay.control.presenter.cashier.BossCashierPresenter;
import com.letv.pay.control.presenter.cashier.ICashierPresenter;
import com.letv.pay.control.states.OnPaySucceedState;
import com.letv.pay.model.http.response.BossPayParamModel;
import com.letv.pay.view.activity.base.BasePayActivity;
import com.letv.pay.view.viewinterface.ICashierView;

public class CashierActivity extends BasePayActivity implements
		ICashierView {

	/**
	 * Stays null when no place-order model exists; it is set at most once, in initPresenter.
	 */
	private ICashierPresenter mCashierPresenter;

	@Override
	public void onPaySucceed() {
		// The state is set before handle() so the context acts on the succeeded state; the
		// activity closes only afterwards.
		mPayContext.setState(OnPaySucceedState.class);
		mPayContext.handle();
		finish();
	}

	@Override
	public void onPayFailed(String resultStatus) {
		Logger.print("CashierActivity" ,"onPayFailed");
		finish();
	}

	@Override
	public void onPayCancled(String resultStatus) {
		Logger.print("CashierActivity" ,"onPayCancled");
		finish();
	}

	@Override
	public void onPayDoing(String resultStatus) {
		Logger.print("CashierActivity" ,"onPayDoing");
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.init();
		// If there was no place-order model, initPresenter leaves the presenter null and the screen
		// closes without paying.
		if (mCashierPresenter == null) {
			finish();
			return;
		}
		mCashierPresenter.doPay();
	}

	private void init() {
		this.initPresenter();
	}

	private void initPresenter() {
		if(OrderManager.getInstance().getPlaceOrderModel()!=null){
			BossPayParamModel paramModel = OrderManager.getInstance().getPlaceOrderModel().getExtendParam();
			// This activity is passed twice, once as the context and once as the view that
			// receives the pay callbacks.
			this.mCashierPresenter = new BossCashierPresenter(
				this, this, paramModel);
		}
	}
}
