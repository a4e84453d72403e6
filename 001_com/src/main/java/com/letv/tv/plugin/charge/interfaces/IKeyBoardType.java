/*
 * Key type codes 0 to 2 for tab, operate and function keys.
 */
package com.letv.tv.plugin.charge.interfaces;

public interface IKeyBoardType {
    public static final int TAB_TYPE = 0;
    public static final int OPERATE_TYPE = 1;
    public static final int FUNCTION_TYPE = 2;
}
