/*
 * Holds the process-wide LePayConfig in a lazily created singleton. LePayApi.initConfig replaces
 * the config, and getInstance().getConfig() reads the current one back.
 */
package com.le.lepay.unitedsdk.config;

/*
 * 初始化配置
*/
public class LePay {

    private static LePay sInstance;

    private LePayConfig config;

    public LePay() {
        config = new LePayConfig();
    }

    public static LePay getInstance() {
        if (sInstance == null) {
            sInstance = new LePay();
        }
        return sInstance;
    }

    public LePayConfig getConfig() {
        return config;
    }

    public void setConfig(LePayConfig config) {
        this.config = config;
    }
}
