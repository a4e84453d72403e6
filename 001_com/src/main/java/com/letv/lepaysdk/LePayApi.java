package com.letv.lepaysdk;

import android.content.Context;

/**
 * The SDK's entry for an app: the config for the next payments, and a payment of a signed trade.
 */
public class LePayApi {
    private static LePayConfig sConfig = new LePayConfig();

    public static void initConfig(Context context, LePayConfig config) {
        // A null config is ignored and the previous one kept.
        if (config != null) {
            sConfig = config;
        }
    }

    public static void doPay(Context context, String tradeInfo, LePay.ILePayCallback callback) {
        // The config current at this call goes to the cashier. A later initConfig affects only
        // later payments.
        LePay.getInstance(context).doPay(tradeInfo, sConfig, callback);
    }
}
