/*
 * Reports device identity and hardware facts (name, type, keys, platform, region, model, versions,
 * MAC, serial, language and capability flags) and can shut down a business device. Each public
 * method checks DeviceUtil.isLetvDevice on every call, forwards to the same-named method of
 * LetvTvManager or ThirdTvManager, and returns that result unchanged, so nothing is cached between
 * calls. The integer getters are compared against the constant groups at the end of the class,
 * such as DEVICE_TYPE_*, PLATFORM_*, ZONE_* and CARRIER_STATE_*. getProductModality is compared
 * against the PRODUCT_MODALITY_* strings.
 */
package eui.tv;

import android.content.Context;

import eui.tv.letv.LetvTvManager;
import eui.tv.third.ThirdTvManager;

/**
 * 获取设备信息接口Wrap类
 * @hide
 */
public class TvManager {
    private static LogUtils sLogUtils = LogUtils.getInstance("tvmanager", "TvManager");

    /**
     * 获取设备名称
     *
     * @return 设备名称
     */
    public static String getDeviceName(Context context) {
        // Some getters take a Context and others do not; where one is given, it is only passed
        // through to the chosen backend.
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getDeviceName(context) : ThirdTvManager.getDeviceName(context);
    }


    /**
     * 返回当前设备类型
     *
     * @return {@link #DEVICE_TYPE_TV}, {@link #DEVICE_TYPE_PHONE}, {@link #DEVICE_TYPE_BOX} and {@link #DEVICE_TYPE_UNKNOWN}.
     */
    public static int getDeviceType() {
        // Compare the result against the DEVICE_TYPE_* constants. Nothing here maps or clamps the
        // backend's value, so an unlisted number passes through as is.
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getDeviceType() : ThirdTvManager.getDeviceType();
    }


    /**
     * 获取设备deviceKey
     */
    public static String getDeviceKey(Context context) {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getDeviceKey(context) : ThirdTvManager.getDeviceKey(context);
    }

    /**
     * @return {@link #PLATFORM_6A648} (mstar m6), {@link #PLATFORM_6A928}(mstar 3D), {@link #PLATFORM_6A801}(mstar 2D),
     * {@link #PLATFORM_APQ8064}, {@link #PLATFORM_APQ8096}, {@link #PLATFORM_S812} and {@link #PLATFORM_UNKNOWN}
     */
    public static int getPlatform() {
        // PLATFORM_UNKNOWN is -1 and the named platforms run from 0 to 12. A test such as result
        // >= 0 separates known from unknown only if the backend keeps to this table.
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getPlatform() : ThirdTvManager.getPlatform();
    }

    /**
     * @return {@link #CARRIER_STATE_ALLOWED} and {@link #CARRIER_STATE_DENIED}.
     */
    public static int getCarrier() {
        // getCarrier takes no Context while getCarrierState does. Both are documented as returning
        // CARRIER_STATE_* values, and NONE (-1) and DEFAULT (2) sit beside DENIED (0) and ALLOWED
        // (1), so a caller that treats the result as 0/1 must handle those two values as well.
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getCarrier() : ThirdTvManager.getCarrier();
    }

    /**
     * @return {@link #CARRIER_STATE_ALLOWED} and {@link #CARRIER_STATE_DENIED}.
     */
    public static int getCarrierState(Context context) {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getCarrierState(context) : ThirdTvManager.getCarrierState(context);
    }

    /**
     * @return {@link #ZONE_CN}, {@link #ZONE_HK}, {@link #ZONE_TW}, {@link #ZONE_KR}, {@link #ZONE_JP}, {@link #ZONE_US},{@link  #ZONE_EU},{@link  #ZONE_IN}  and {@link #ZONE_NONE}
     */
    public static int getZone() {
        // ZONE_* codes run from 0 (CN) to 9 (AU), with -1 for none. A switch on the result needs a
        // default branch, because nothing here restricts the value.
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getZone() : ThirdTvManager.getZone();
    }

    /**
     * @return {@link #VOICE_TYPE_LELE}, {@link #VOICE_TYPE_NONE} and {@link #VOICE_TYPE_YUZHISHENG}.
     */
    public static int getVoice(Context context) {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getVoice(context) : ThirdTvManager.getVoice(context);
    }

    /**
     * @return {@link #CAMERA_NONE}, {@link #CAMERA_NO1}, {@link #CAMERA_NO2} and {@link #CAMERA_NO3}.
     */
    public static int getMotionCamera(Context context) {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getMotionCamera(context) : ThirdTvManager.getMotionCamera(context);
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getModel() : ThirdTvManager.getModel();
    }

    /**
     * 获取设备渠道号
     */
    public static String getDeviceChannel() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getDeviceChannel() : ThirdTvManager.getDeviceChannel();
    }


    /**
     * 读取系统UI版本
     */
    public static String getUiVersion() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getUiVersion() : ThirdTvManager.getUiVersion();
    }

    /**
     * 读取系统UI型号
     */
    public static String getUiType() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getUiType() : ThirdTvManager.getUiType();
    }

    /**
     * 读取地区型号
     */
    public static String getSaleArea(Context context) {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getSaleArea(context) : ThirdTvManager.getSaleArea(context);
    }

    /**
     * 读取硬件版本
     */
    public static String getHwVersion() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getHwVersion() : ThirdTvManager.getHwVersion();
    }

    /**
     * 获取固件发布版本
     */
    public static String getReleaseVersion() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getReleaseVersion() : ThirdTvManager.getReleaseVersion();
    }

    /**
     * 读取固件软件版本号
     */
    public static String getSwVersion() {

        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getSwVersion() : ThirdTvManager.getSwVersion();
    }


    /**
     * 获取以太网mac值
     */
    public static String getEthMac() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getEthMac() : ThirdTvManager.getEthMac();
    }

    /**
     * 获取UA字符串
     */
    public static String getUA(Context context) {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getUA(context) : ThirdTvManager.getUA(context);
    }

    /**
     * 获取sn号
     */
    public static String getSn() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getSn() : ThirdTvManager.getSn();
    }

    /**
     * 获取deviceId
     */
    public static String getDeviceId() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getDeviceId() : ThirdTvManager.getDeviceId();
    }

    /**
     * 获取系统语言
     */
    public static String getLanguage() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getLanguage() : ThirdTvManager.getLanguage();
    }

    /**
     * 获取通用参数,业务平台接口的通用参数使用
     */
    public static String getGeneralParam() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getGeneralParam() : ThirdTvManager.getGeneralParam();
    }

    /**
     * 获取配置文件中domainKey对应的域名
     *
     * @param keyEx key键值
     * @return 对应的域名
     */
    public static String getDomain(Context context, String keyEx) {
        // keyEx is passed through unchanged; the backend decides what a null or unknown key
        // yields.
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getDomain(context, keyEx) : ThirdTvManager.getDomain(context, keyEx);
    }


    /**
     * 判断是否是DTMB版本
     */
    public static boolean isDtmb() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.isDtmb() : ThirdTvManager.isDtmb();
    }

    /**
     * 获取远场语音是否支持
     */
    public static boolean isSupportFarSpeak() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.isSupportFarSpeak() : ThirdTvManager.isSupportFarSpeak();
    }

    /**
     * 获取运动传感器是否支持
     */
    public static boolean isSupportMotionSensor() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.isSupportMotionSensor() : ThirdTvManager.isSupportMotionSensor();
    }

    /**
     * 获取本产品的类型
     *
     * @return {@link #PRODUCT_MODALITY_SPLIT}, {@link #PRODUCT_MODALITY_AIO} and {@link #PRODUCT_MODALITY_SOUNDBAR}
     */
    public static final String getProductModality() {
        // Returns a String, not an int, so compare it with equals against PRODUCT_MODALITY_SPLIT,
        // AIO or SOUNDBAR rather than with ==.
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getProductModality() : ThirdTvManager.getProductModality();
    }

    /**
     * 是否支持双路解码
     */
    public static boolean isSupportDualDecode() {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.isSupportDualDecode() : ThirdTvManager.isSupportDualDecode();
    }

    /**
     * These are the permission names that getPermissionsDevice takes. They are plain string
     * constants, and nothing here checks them against the caller's granted permissions.
     */
    public static final String TV_PERMISSION_GET_DEVICEKEY = "tv.permission.GET_DEVICEKEY";
    public static final String TV_PERMISSION_GET_ANTITHEFTKEY = "tv.permission.GET_ANTITHEFTKEY";
    public static final String TV_PERMISSION_GET_SECRETKEY = "tv.permission.GET_SECRETKEY";

    /**
     * 根据包名获取厂商权益Key
     *
     * @param context     上下文信息
     * @param packageName 包名
     * @return 获取的厂商对应的权益Key
     */
    public static String getAntitheftKey(Context context, String packageName) {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getAntitheftKey(context, packageName) : ThirdTvManager.getAntitheftKey(context, packageName);
    }

    /**
     * 获取特定权限所需的值
     *
     * @param permission 权限，如{@link #TV_PERMISSION_GET_ANTITHEFTKEY},{@link #TV_PERMISSION_GET_DEVICEKEY}, {@link #TV_PERMISSION_GET_SECRETKEY}
     * @param packageName 包名
     */
    public static String getPermissionsDevice(Context context, String permission, String packageName) {
        // permission is meant to be one of the TV_PERMISSION_* constants above, but this method
        // forwards it without comparing it to them.
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.getPermissionsDevice(context, permission, packageName) : ThirdTvManager.getPermissionsDevice(context, permission, packageName);
    }

    /**
     * 获取是否为EUI设备
     */
    public static boolean isEuiDevice(Context context) {
        return (DeviceUtil.isLetvDevice) ? LetvTvManager.isEuiDevice(context) : ThirdTvManager.isEuiDevice(context);
    }

    /**
     * 关闭业务设备
     *
     * @param context 上下文
     * @param isReset 是否是复位/普通关机
     */
    public static void shutdownBusinessDevice(Context context, boolean isReset) {
        // isReset tells the backend whether this is a reset or an ordinary shutdown. Nothing is
        // returned, so success is not reported here.
        if (DeviceUtil.isLetvDevice) {
            LetvTvManager.shutdownBusinessDevice(context, isReset);
        } else {
            ThirdTvManager.shutdownBusinessDevice(context, isReset);
        }
    }

    /**
     * Codes returned by getDeviceType; 0 means the type is unknown.
     */
    public static final int DEVICE_TYPE_UNKNOWN = 0;
    public static final int DEVICE_TYPE_TV = 1;
    public static final int DEVICE_TYPE_PHONE = 2;
    public static final int DEVICE_TYPE_BOX = 3;

    /**
     * Codes returned by getVoice; 0 means no voice support.
     */
    public static final int VOICE_TYPE_NONE = 0;
    public static final int VOICE_TYPE_LELE = 1;
    public static final int VOICE_TYPE_YUZHISHENG = 2;

    /**
     * Codes returned by getMotionCamera; 0 means no camera and 1 to 3 are the numbered cameras.
     */
    public static final int CAMERA_NONE = 0;
    public static final int CAMERA_NO1 = 1;
    public static final int CAMERA_NO2 = 2;
    public static final int CAMERA_NO3 = 3;

    /**
     * Codes returned by getPlatform. The numbering does not follow the names: PLATFORM_6A648 is 12
     * while PLATFORM_6A801 is 0, so compare by constant and never by order.
     */
    public static final int PLATFORM_UNKNOWN = -1;//未知方案
    public static final int PLATFORM_6A801 = 0;
    public static final int PLATFORM_6A918 = 1;
    public static final int PLATFORM_6A928 = 2;
    public static final int PLATFORM_6A938 = 3;
    public static final int PLATFORM_APQ8064 = 4;
    public static final int PLATFORM_APQ8094 = 5;
    public static final int PLATFORM_APQ8096 = 6;
    public static final int PLATFORM_S905 = 7;
    public static final int PLATFORM_S812 = 8;
    public static final int PLATFORM_M6 = 9;
    public static final int PLATFORM_6A938F = 10;
    public static final int PLATFORM_S905X = 11;
    public static final int PLATFORM_6A648 = 12;

    /**
     * Carrier state codes. NONE is -1, so these cannot serve as array indexes without an offset.
     */
    public static final int CARRIER_STATE_DENIED = 0;
    public static final int CARRIER_STATE_ALLOWED = 1;
    public static final int CARRIER_STATE_DEFAULT = 2;
    public static final int CARRIER_STATE_NONE = -1;

    /**
     * Product form strings that getProductModality returns.
     */
    public static final String PRODUCT_MODALITY_SPLIT = "SPLIT";
    public static final String PRODUCT_MODALITY_SOUNDBAR = "SOUNDBAR";
    public static final String PRODUCT_MODALITY_AIO = "AIO";

    /**
     * Sales zone codes from getZone, 0 to 9, with -1 for none.
     */
    public static final int ZONE_CN = 0;//中国
    public static final int ZONE_HK = 1;//中国香港
    public static final int ZONE_TW = 2;//中国台湾
    public static final int ZONE_RU = 3;//俄罗斯
    public static final int ZONE_KR = 4;//韩国
    public static final int ZONE_JP = 5;//日本
    public static final int ZONE_US = 6;//美国
    public static final int ZONE_EU = 7;//欧洲
    public static final int ZONE_IN = 8;//印度
    public static final int ZONE_AU = 9;//澳大利亚
    public static final int ZONE_NONE = -1;//(未知支持地区)
}
