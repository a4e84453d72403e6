package eui.tv.util;

/**
 * Keys of the device facts in the property database (DBUtil).
 */
public class KeyConstant {
    /**
     * Each value equals its field name and is matched against the key column of table prop, so
     * renaming a value breaks lookups of the rows stored under it. getPropFromDB returns null for
     * a key with no row.
     */
    public static final String getDeviceChannel = "getDeviceChannel";
    public static final String getDeviceId = "getDeviceId";
    public static final String getDeviceKey = "getDeviceKey";
    public static final String getDeviceName = "getDeviceName";
    public static final String getDeviceType = "getDeviceType";
    public static final String getDimensions = "getDimensions";
    public static final String getEthMac = "getEthMac";
    public static final String getGeneralParam = "getGeneralParam";
    public static final String getHwVersion = "getHwVersion";
    public static final String getLanguage = "getLanguage";
    public static final String getModel = "getModel";
    public static final String getMotionCamera = "getMotionCamera";
    public static final String getPlatform = "getPlatform";
    public static final String getProductModality = "getProductModality";
    public static final String getReleaseVersion = "getReleaseVersion";
    public static final String getSaleArea = "getSaleArea";
    public static final String getSn = "getSn";
    public static final String getSwVersion = "getSwVersion";
    public static final String getUiType = "getUiType";
    public static final String getUiVersion = "getUiVersion";
    public static final String getVoice = "getVoice";
    public static final String getZone = "getZone";
    public static final String is4K = "is4K";
    public static final String isDtmb = "isDtmb";
    public static final String isSupportDolby = "isSupportDolby";
    public static final String isSupportDolbyVision = "isSupportDolbyVision";
    public static final String isSupportDts = "isSupportDts";
    public static final String isSupportDualDecode = "isSupportDualDecode";
    public static final String isSupportEyeProtection = "isSupportEyeProtection";
    public static final String isSupportFarSpeak = "isSupportFarSpeak";
    public static final String isSupportHDR10 = "isSupportHDR10";
    public static final String isSupportMotionSensor = "isSupportMotionSensor";
    public static final String isSupportScreenOff = "isSupportScreenOff";
}
