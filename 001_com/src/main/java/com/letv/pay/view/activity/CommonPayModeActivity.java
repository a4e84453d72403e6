/*
 * Shows the payment screen for the order's pay mode by loading an ALI_PAY or WEIXIN_PAY fragment
 * into the container. Key-up events go to that fragment first. When the fragment leaves a key
 * unhandled, menu opens the user agreement (except in the LIVE_SDK version) and back or escape
 * asks whether to quit. Confirming the quit closes the screen, clears the order id and cancels the
 * shared pay context.
 */
package com.letv.pay.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.letv.pay.R;
import com.letv.pay.control.OrderManager;
import com.letv.pay.control.PayTransactionManager;
import com.letv.pay.model.PayConfig;
import com.letv.pay.model.PayConstants;
import com.letv.pay.view.activity.base.BasePayActivity;
import com.letv.pay.view.activity.base.PayActivityManager;
import com.letv.pay.view.fragment.AliPayFrament;
import com.letv.pay.view.fragment.BasePayModeFragment;
import com.letv.pay.view.fragment.WeixinPayFragment;

public class CommonPayModeActivity extends BasePayActivity {

	/**
	 * Read once when the activity object is constructed, so a later change to the order's pay mode
	 * does not switch the fragment shown here.
	 */
	private final PayConstants.PayMode payMode = OrderManager.getInstance()
			.getOrder().getPayMode(); // 根据不同的支付方式加载不同的界面

	private BasePayModeFragment mPayModeFragment; // 当前

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pay_mode);
		// With a null pay mode no fragment is started, and mPayModeFragment stays null so key
		// handling skips the fragment.
		if (this.payMode != null) {
			this.selectPayModeFragment();
		}

	}

	private void selectPayModeFragment() {
		// Reset first so that a mode with no case below leaves no earlier fragment in the field.
		this.mPayModeFragment = null;
		switch (this.payMode) {
			case ALI_PAY : {
				this.mPayModeFragment = new AliPayFrament();
				break;
			}
			case WEIXIN_PAY : {
				this.mPayModeFragment  = new WeixinPayFragment();
				break;
			}
			default :
				break;
		}
		PayActivityManager.getInstance().startFragment(this,
				R.id.fragment_container, this.mPayModeFragment);
	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean retValue = false;
		// The fragment gets the key first; when it consumes it, menu and back handling below is
		// skipped. Without a fragment, the key goes straight to the handling below.
		if (this.mPayModeFragment != null
				&& this.mPayModeFragment.fragmentKeyEvent(keyCode, event)) {
			retValue = true;
			return retValue;
		}
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU : {	
				// 对于内部支付的需求，Menu键没有用
				if(PayConfig.getVersionType() != PayConstants.VersionType.LIVE_SDK){
					PayActivityManager.getInstance().gotoUserAgreementActivity();
				}
				// Menu counts as handled in every version, so it never reaches the superclass,
				// even under LIVE_SDK where nothing opens.
				retValue = true;
				break;
			}
			case KeyEvent.KEYCODE_ESCAPE:
			case KeyEvent.KEYCODE_BACK: {
				// Back and escape never close the screen directly; only the dialog's confirm
				// button does.
				this.showQuitDialog();
				retValue = true;
				break;
			}
			default : {
				retValue = super.onKeyUp(keyCode, event);
				break;
			}
		}
		return retValue;
	}

	protected void showQuitDialog() {
		new AlertDialog.Builder(this)
				.setMessage(R.string.payment_quit_dialog_message)
				.setPositiveButton(this.getString(R.string.confirm),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
								// After finish() the order keeps an empty id and the shared pay
								// context is cancelled.
								OrderManager.getInstance().getOrder()
										.setOrderId("");
								PayTransactionManager.getInstance()
										.getPayContext().cancle();
							}
						})
				.setNegativeButton(this.getString(R.string.cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Cancel only closes the dialog; the pay screen stays open.
								dialog.dismiss();
							}
						}).show();
	}
}
