/*
 * Fixed values written into event properties: the app identifier and the keyboard-type codes.
 */
package com.letv.search.core.bigdata.event;

public class PropsValue {

    public static final String APP_ID = "PanoSearch_TV";

    // 键盘类型
    public final static String KEYBOARD_FULL = "1";
    public final static String KEYBOARD_T9 = "2";
}
