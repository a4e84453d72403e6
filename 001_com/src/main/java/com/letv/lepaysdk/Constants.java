/*
 * Holds the SDK-wide constants: the debug flag and log tag, version strings, the supported
 * pay-type codes, intent extra keys, result keys and the names of the device-info query
 * parameters. NetWorkURl also holds the only mutable state here, the current server host DEV_HOST,
 * which chooseHost sets from an ELePayCountry. The endpoint constants are paths that begin with
 * "/", except PROTOCOL_H5_URL, which is a full address.
 */
package com.letv.lepaysdk;

import com.letv.lepaysdk.utils.LOG;

/**
 * 常量配置
 */
public class Constants {

    //打开关闭调试日志
    public static final boolean DEBUG = true;

    public static final String TAG = "LePaySDK";

    /**
     * SDK_VERSION is assigned from this value, so changing it changes both version strings.
     */
    public static final String APP_VERSION = "2.3.0";

    //终端类型
    public static final String TERMINAL_TYPE = "TV";

    public static final String APK_PKGNAME = "com.letv.lepaysdk";

    //SDK版本号
    public static final String SDK_VERSION = APP_VERSION;

    public static final String STATE = "state";

    public static final String KEY_PROTOCOL = "protocol";

    public static final String USER_CANCEl = "用户取消";

    public static final String NetWork_DATAFault = "网络数据异常";

    /**
     * Returns the array itself and not a copy, so a caller that writes into it changes the list
     * every later caller sees.
     */
    public static String[] getPayTypeSupport() {
        return payTypeSupport;
    }

    /**
     * Pay-type codes are kept as strings, in the order they are declared here.
     */
    private static String[] payTypeSupport = new String[]{
            "22",
            "23",
            "1",
            "2",
            "12",
            "368"
    };

    //海外默认语言包
    public static class LocalType {
        /**
         * Values name the overseas default language packs and are compared as plain strings.
         */
        public static final String hk = "hk";
        public static final String America = "America";
    }
    //调用各Api参数
    public interface ApiIntentExtraKEY {
        /**
         * LEPAY_CONTEXT holds the same literal "lepay_context" that BaseActivity.checkData reads
         * to get the context key for LePayManager.
         */
        public static final String LEPAY_INFO = "lepayinfo";
        public static final String MERCHANT_NO = "merchant_no";
        public static final String LEPAY_CONFIG = "lepay_config";
        public static final String LEPAY_CONTEXT = "lepay_context";
    }
    //调用支付SDK返回参数
    public interface LePayApiResult {
        public static final String LEPAY_EPAYSTATUS = "ePayStatus";
        public static final String LEPAY_CONTENT = "content";
    }

    public static class UrlSuffixCode {

        /**
         * Every parameter name in this class begins with "d_".
         */
        public static final String DISPLAY = "d_display";
        public static final String TERMINAL = "d_terminal";
        /**
         * sdk,app版本
         */
        public static final String SDK_VER = "d_sdk_version";
        public static final String APP_VER = "d_app_version";

        /**
         * 系统版本号
         */
        public static final String OS_SDK = "d_os_version";
        /**
         * Package信息 versionCode, versionName
         */
        public static final String VERSION_CODE = "d_package_version";
        public static final String VERSION_NAME = "d_package_name";

        /**
         * 网络
         */
        public static final String NET = "d_net";
        public static final String D_OSNAME = "d_osname";
        /**
         * IMEI/设备号
         */
        public static final String IMEI = "d_imei";
        public static final String D_DEVICEID = "d_deviceid";
        /**
         * Android手机型号
         */
        public static final String MODEL = "d_model";

        /**
         * 内存大小
         */
        public static final String RAM = "d_ram";

        /**
         * IMSI
         */
        public static final String IMSI = "d_imsi";
        /**
         * wifi 的mac地址
         */
        public static final String WIFI_MAC = "d_wifi_mac";

        public static final String D_USERID = "d_userid";
    }

    public static class NetWorkURl {

        private static String HK_HOST = "https://hkpay.le.com";
        private static String US_HOST = "https://uspay.le.com";
//        U.S. 连接：https://uspay.le.com
//        港服连接：https://hkpay.le.com
        private static String GUOGUANG_HOST = "http://ipay.cp21.ott.braletor.net";
        private static String CN_HOST = "https://ipay.le.com";
        /**
         * Public, static and not final, so any code can reassign it. It starts as CN_HOST and
         * otherwise changes only when chooseHost is called.
         */
        public static String DEV_HOST = CN_HOST;

        /**
         * A null country leaves DEV_HOST unchanged. HK, US and GUOGUANG each get their own host,
         * and every other value falls to CN_HOST. For example, TW or UK selects the CN host.
         */
        public static void chooseHost(ELePayCountry eLePayCountry) {
            LOG.logD("eLePayCountry: " + eLePayCountry);
            if (eLePayCountry != null) {
                if (ELePayCountry.HK.equals(eLePayCountry)) {
                    DEV_HOST = HK_HOST;
                } else if(ELePayCountry.US.equals(eLePayCountry)){
                    DEV_HOST = US_HOST;
                }else if(ELePayCountry.GUOGUANG.equals(eLePayCountry)){
                    DEV_HOST = GUOGUANG_HOST;
                }  else {
                    DEV_HOST = CN_HOST;
                }
            }
        }
        //tv支付收银台
        public static final String SHOWCASHIER_HW_URL = "/tv/hw/showcashier";

        /**
         * The HK and US cashier paths end with "/", but SHOWCASHIER_URL and SHOWCASHIER_HW_URL do
         * not.
         */
        public static final String SHOWCASHIER_HK_URL = "/hk/tv/showcashier/";

        public static final String SHOWCASHIER_US_URL = "/us/tv/showcashier/";

        public static final String SHOWCASHIER_URL = "/tv/showcashier";
        //获取h5协议地址
        public static final String PROTOCOL_H5_URL = "http://minisite.letv.com/zt2016/5020/zt1003282241/index.shtml";
        //获取港澳台token地址
        public static final String GETTOKEN_HK_URL = "/hk/gettoken";
        public static final String GETTOKEN_US_URL = "/us/gettoken";

        // 订单查询支付结果
        public static final String QUERYSTATE_URL = "/pay/querystat";
        public static final String queryOverseaOrder = "/pay/queryOverseaOrder";

        //发送短信验证码接口地址
        public static final String sendverify_URL = "/tv/hw/sendverify";

        //验证短信验证码接口地址
        public static final String verifycode_URL = "/tv/hw/verifycode";
        public static final String SUBVERIFY_CODE_URL = "/mobilepay/verifycode";

        /**
         * Ends with "/", as GETCODE_URL also does.
         */
        public static final String GETVERIFY_CODE_URL = "/pay/app/";

        //获取该手机支持话费充值渠道
        public static final String GETPHONE_TYPE_URL = "/mobilepay/mobilefeechannel";

        //获取二维码实际地址
        public static final String GETCODE_URL = "/pay/getcodeurl/";
    }

}
