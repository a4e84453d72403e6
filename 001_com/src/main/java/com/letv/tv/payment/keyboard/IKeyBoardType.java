package com.letv.tv.payment.keyboard;

/**
 * Key kinds stored on each key model; digit keys use OPERATE_TYPE.
 */
public interface IKeyBoardType {
	public static final int TAB_TYPE = 0;
	/** define the key as number or letter */
	public static final int OPERATE_TYPE = 1;
	/** define the key can clear or delete */
	public static final int FUNCTION_TYPE = 2;
}
