/*
 * Installs a config into the LePay singleton, or a default LePayConfig when given null.
 */
package com.le.lepay.unitedsdk.config;

/*
 * 配置支付sdk
*/
public class LePayApi {

    /**
     * 初始化配置
     */
    public static void initConfig(LePayConfig config) {
        LePay.getInstance().setConfig(config == null ? new LePayConfig() : config);
    }

}
