/*
 * Payment result states; declaration order fixes each constant's ordinal.
 */
package com.letv.lepaysdk;

/**
 * 支付返回值状态
 */
public enum ELePayState {
	NONE,
	OK,
	FAILT,
	WAITTING,
	CANCEL,
	NONETWORK
}
