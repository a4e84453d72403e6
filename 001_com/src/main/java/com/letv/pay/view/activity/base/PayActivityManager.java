/*
 * Singleton that starts pay screens from the application context and tracks the pay activities
 * that are alive. BasePayActivity adds itself in onCreate and removes itself in onDestroy, so the
 * list is in creation order and getTopPayActivity returns the last one added. The cashier to open
 * is looked up from the order's pay type in a map filled with defaults at construction and
 * overridable through addPayDesk; addPayMode fills a second map keyed by pay mode. Every goto
 * method adds FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
 * context that is not an activity.
 */
package com.letv.pay.view.activity.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;

import com.letv.pay.control.OrderManager;
import com.letv.pay.model.PayConstants;
import com.letv.core.utils.ContextProvider;
import com.letv.pay.view.activity.CommonPayModeActivity;
import com.letv.pay.view.activity.ConsumeResultActivity;
import com.letv.pay.view.activity.ProductShowActivity;
import com.letv.pay.view.activity.UserAgreementActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * Activity管理者
 * 
 */
public class PayActivityManager {
	public static final int RESULT_CODE_SELECT_CARD = 1;
	private static PayActivityManager sInstance;
	private final Context mContext;
	private final OrderManager mOrderManager;
	private final List<BasePayActivity> mPayActivitys;
	/**
	 * Pay type to cashier activity class; PAY_VIP and PAY both start out mapped to
	 * ProductShowActivity.
	 */
	private final Map<PayConstants.PayType, Class> mPayDeskMap;
	private final Map<PayConstants.PayMode, Class> mPayModeMap;

	private PayActivityManager() {
		mContext = ContextProvider.getApplicationContext();
		mOrderManager = OrderManager.getInstance();
		mPayActivitys = new ArrayList<BasePayActivity>();
		mPayDeskMap = new HashMap<PayConstants.PayType, Class>();
		mPayModeMap = new HashMap<PayConstants.PayMode, Class>();
		initDefaultMapData();
	}

	/**
	 * The instance is built on the first call; the synchronized block keeps two threads from each
	 * building one.
	 */
	public static PayActivityManager getInstance() {
		if (sInstance == null) {
			synchronized (PayActivityManager.class) {
				if (sInstance == null) {
					sInstance = new PayActivityManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 打开收银台Activity
	 */
	public void gotoPayDeskActivity() {
		// A pay type with no mapped cashier class starts nothing.
		PayConstants.PayType payType = mOrderManager.getOrder().getPayType();
		Class payDeskClass = mPayDeskMap.get(payType);
		if (payDeskClass != null) {
			Intent intent = new Intent(mContext, payDeskClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 
	 * 打开支付方式选择activity
	 */
	public void gotoPayModeActivity() {
		Intent intent = new Intent(mContext, CommonPayModeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	public void gotoUserAgreementActivity() {
		Intent intent = new Intent(mContext, UserAgreementActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	public void gotoPayResultActivity() {
		Intent intent = new Intent(mContext, ConsumeResultActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	public void gotoSomeActivity(Class clazz) {
		Intent intent = new Intent(mContext, clazz);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	public void addPayActivity(BasePayActivity payActivity) {
		if (payActivity != null) {
			mPayActivitys.add(payActivity);
		}
	}

	public void removePayActivity(BasePayActivity payActivity) {
		mPayActivitys.remove(payActivity);
	}

	/**
	 * Needs at least one registered activity; on an empty list get(-1) throws
	 * IndexOutOfBoundsException.
	 */
	public BasePayActivity getTopPayActivity() {
		return mPayActivitys.get(mPayActivitys.size() - 1);
	}
	
	/**
	 * Callers get the live list itself, so changes they make affect the tracking here.
	 */
	public List<BasePayActivity> getAllPayActivitys(){
	    return mPayActivitys;
	}
	
	public void finishAllPayActivitys(){
	    // Walking from the last entry to the first keeps the remaining indices valid even if an
	    // entry is removed during the loop.
	    for(int i = mPayActivitys.size() - 1; i >= 0; i--){
	        mPayActivitys.get(i).finish();
	    }
	}

	/**
	 * 添加支付类型映射收银台
	 * 
	 * @param payType
	 * @param deskClass
	 */
	public void addPayDesk(PayConstants.PayType payType, Class deskClass) {
		mPayDeskMap.put(payType, deskClass);
	}

	public void addPayMode(PayConstants.PayMode payMode, Class fragment) {
		mPayModeMap.put(payMode, fragment);
	}

	/**
	 * 开启Fragment
	 * 
	 * @param act
	 * @param containerId
	 * @param fragment
	 */
	public void startFragment(Activity act, int containerId, Fragment fragment) {
		// Adds the fragment to the container; commit schedules the transaction rather than running
		// it at once.
		FragmentManager manager = act.getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(containerId, fragment);
		transaction.commit();
	}

	/**
	 * Called from the constructor; a later addPayDesk for the same type replaces these defaults.
	 */
	private void initDefaultMapData() {
		addPayDesk(PayConstants.PayType.PAY_VIP, ProductShowActivity.class);
		addPayDesk(PayConstants.PayType.PAY, ProductShowActivity.class);
	}
}
