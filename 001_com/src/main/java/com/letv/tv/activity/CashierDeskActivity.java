/*
 * Parses a JSON jump payload into order fields, then goes to the pay desk step if logged in, or
 * starts a login whose callback re-checks and proceeds or finishes. The screen finishes itself
 * whenever it is restarted and dismisses the shared progress dialog on destroy.
 */
package com.letv.tv.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;
import com.letv.core.login.LeLoginCallbackImpl;
import com.letv.core.login.loginInterface.ILoginCallback;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.utils.ProgressDialogUtils;

public class CashierDeskActivity extends LetvBackActvity {
	private String mPackagePriority;
	private String mActivities;
	private String mPosition;
	private String mCallBackUrl;
	private String mFromPageId;
	public static final String PAY_CHANNEL = "pay_channel";
	/**
	 * Login state is checked again after the flow ends, so a login that did not succeed closes the
	 * screen.
	 */
	private final ILoginCallback mLoginCallBack = new LeLoginCallbackImpl() {

		@Override
		public void callBack() {
			if (LoginUtils.isLogin()) {
				gotoPayDesk();
			} else {
				finishCashierDesk();
			}
		}
	};

	/**
	 * An Application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is added only in
	 * that case.
	 */
	public static void open(Context context, String fromId, String jump) {
		Intent intent = new Intent(context, CashierDeskActivity.class);
		intent.putExtra("report_pre_page_id_key", fromId);
		intent.putExtra("jump", jump);
		boolean isApplication = (context instanceof Application);
		if (isApplication) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String jump = intent.getStringExtra("jump");
		Logger.print("DetailMorePartActivity", "onCreate jump = " + jump);
		try {
			// Expected shape is {"type":n,"value":{orderType,activityIds,position,id|url}}, where
			// type 21 reads id and other types read url. A null or malformed payload, or a missing
			// type, throws and is caught, leaving fields null while the login check still runs.
			JSONObject json = JSON.parseObject(jump).getJSONObject("value");
			mPackagePriority = json.getString("orderType");
			mActivities = json.getString("activityIds");
			mPosition = json.getString("position");
			int type = JSON.parseObject(jump).getInteger("type");
			if (21 == type) {
				mCallBackUrl = json.getString("id");
			} else {
				mCallBackUrl = json.getString("url");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mFromPageId = intent.getStringExtra("report_pre_page_id_key");
		if (LoginUtils.isLogin()) {
			gotoPayDesk();
		} else {
			LeLoginUtils.login(mLoginCallBack);
		}
	}

	private void gotoPayDesk() {
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProgressDialogUtils.dismissDialog();
	}

	private void finishCashierDesk() {
		finish();
	}

	@Override
	public int getPopWindowFlag() {
		// The mask clears the bit with value 8 and the sign bit from the parent's flags, keeping
		// all others.
		return super.getPopWindowFlag() & 0x7ffffff7;
	}
}
