/*
 * Holds build flags, server addresses and the user-facing payment texts. getErrorMessage turns a
 * payment status code into a localized string resource. getTipMessage picks the notice shown for
 * card saving and authorization from whether the card is new and whether the payment is a
 * subscription. Both read their strings through the Activity passed in.
 */
package com.letv.lepaysdk.utils;

import android.app.Activity;

import com.letv.lepaysdk.R;

public class StaticData {

	public static class Config {
		public static final boolean IS_HOST = false;
		public static final boolean ISDEBUG = false;
		public static final boolean ISLOG = false;
		public static final boolean IS_JUMP = false;
	}
	
	public static final String SERVER_HOST = "203.0.113.17";
	public static final String SERVER_US = "payments.example";
	public static final String ENCODING = "utf-8";
	
	/**支付失败相关参数*/
	private static final String sError_201_211 = "We are unable to process your payment at this time.please try another card.";		
	private static final String sError_105_other = "We are unable to process your payment at this time.Please try again later.";
	
	/**绑卡支付显示的状态提示信息*/
	private static final String MESSAGE_NEWCARD_NOT_SUBSCRIPTION = "Save this payment method";
	private static final String MESSAGE_NEWCARD_SUBSCRIPTION = "Save this payment method for subscription";
	private static final String MESSAGE_OLDCARD_NOT_SUBSCRIPTION = "By clicking “Pay Now”, you authorize this charge.";
	private static final String MESSAGE_OLDCARD_SUBSCRIPTION = "By clicking “Pay Now”, you authorize this recurring charges.";
	
	/**根据状态码获取错误提示文案*/
	public static String getErrorMessage(final int status_code, Activity activity){
		String message="";
		if (activity==null) {
			message=sError_105_other;
		}else if (status_code == 20001) {
			message=activity.getString(R.string.lepay_uspay_20001);
		}else if (status_code == 20002) {
			message=activity.getString(R.string.lepay_uspay_20002);
		}else if (status_code == 20003) {
			message=activity.getString(R.string.lepay_uspay_20003);
		}else if (status_code == 20004) {
			message=activity.getString(R.string.lepay_uspay_20004);
		}else if (status_code == 20005) {
			message=activity.getString(R.string.lepay_uspay_20005);
		}else if (status_code == 20006) {
			message=activity.getString(R.string.lepay_uspay_20006);
		}else if (status_code == 20007) {
			message=activity.getString(R.string.lepay_uspay_20007);
		}else if (status_code == 20008) {
			message=activity.getString(R.string.lepay_uspay_20002);
		}else if (status_code == 20009) {
			message=activity.getString(R.string.lepay_uspay_20009);
		}else if (status_code == 20010) {
			message=activity.getString(R.string.lepay_uspay_20010);
		}else if (status_code == 20011) {
			message=activity.getString(R.string.lepay_uspay_20002);
		}else if (status_code == 22222) {
			message=activity.getString(R.string.lepay_uspay_22222);
		}else {
			message=activity.getString(R.string.lepay_uspay_20006);
		}
		return message;
	}
	
	/**获取绑卡和不绑卡的提示信息*/
	public static String getTipMessage(Activity activity,final boolean isNewCard,final boolean isSuscription){
		String message="";
		if(isNewCard){
			if(isSuscription){
				message=activity.getString(R.string.lepay_uspay_MESSAGE_NEWCARD_SUBSCRIPTION);
			}else{
				message=activity.getString(R.string.lepay_uspay_MESSAGE_NEWCARD_NOT_SUBSCRIPTION);
			}
		}else{
			if(isSuscription){
				message=activity.getString(R.string.lepay_uspay_MESSAGE_OLDCARD_SUBSCRIPTION);
			}else{
				message=activity.getString(R.string.lepay_uspay_MESSAGE_OLDCARD_NOT_SUBSCRIPTION);
			}
		}
		return message;
	}
}
