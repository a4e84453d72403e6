/*
 * Shared codes and string keys for payment and playback: integer product-type codes, keys for
 * values passed between components, and the broadcast action used to announce a payment result.
 */
package com.letv.tv.payment;

public class PaymentConstants {

	public static final int PTYPE_VIDEO_TVOD = 1;

	/**
	 * Shares the value 1 with PTYPE_VIDEO_TVOD, so the two codes cannot be told apart by value.
	 */
	public static final int PTYPE_VIDEO = 1;

	public static final int PTYPE_PACKAGE = 2;

	public static final int PTYPE_LIVE = 3;

	public static final String PRODUCT_TYPE = "product_type";

	/** 支付成功返回数据的key */
	public static final String PAY_RESULT = "pay_result";
	/** 发送支付结果广播时的action */
	public static final String ACTION_PAY_RESULT = "com.letv.tv.pay";

	public static final String FROM_TYPE = "formType";

	public static final String TRY_LOCK_STATE = "tryLockState";
	/** 播放类型 */
	public static final String PLAY_TYPE = "palyType";
	/** 付费片源：收费码流编码 */
	public static final String CHARGE_STREAM_TYPE = "chargeStreamType";

	/** 暂停类型 */
	public static final String PAUSE_TYPE = "pauseType";

	/**
	 * 20 * 60 * 1000 = 1,200,000 milliseconds, which is 20 minutes.
	 */
	public static final int VALID_TIME = 20 * 60 * 1000;
}
