/*
 * Fixed indexes for the home fragment (0) and the fast-pay fragment (1).
 */
package com.letv.lepaysdk;

public class ConstantValues {
    public static final int HOME_FRAGMENT_INDEX = 0;
    public static final int FASTPAY_FRAGMENT_INDEX = 1;
}
