package com.letv.tv.payment.keyboard;

/**
 * Tab ids stored on each key model; only SMALL_TAB is assigned here.
 */
public interface IKeyBoardTab {
	/** tab for small letter */
	public static final int SMALL_TAB = 0;
	/** tab for capital letter */
	public static final int CAPITAL_TAB = 1;
	/** tab for special words */
	public static final int SPECIAL_TAB = 2;
}
