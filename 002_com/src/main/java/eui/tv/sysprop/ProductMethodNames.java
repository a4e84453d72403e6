/*
 * Name strings for device attributes, used as keys when querying system properties;
 * TvModelProvider passes modelMethod to SystemPropertyProvider, which compares it with the propkey
 * column. The fields are public and not final, so any code can reassign one and change which key
 * later lookups match.
 */
package eui.tv.sysprop;

public final class ProductMethodNames {
	public static String deviceNameMethod = "getDeviceName";//获得设备名称
	public static String deviceTypeMethod = "getDeviceType"; //获得设备类型
	public static String deviceKeyMethod = "getDeviceKey";//获得设备密钥
	public static String platformMethod = "getPlatform";//获得平台id名称
	public static String zoneMethod = "getZone";//获得版本区域
	public static String voiceMethod = "getVoice";//电视是否有声控功能
	public static String motionCameraMethod = "getMotionCamera";//电视是否带有摄像头(体感)
	/**
	 * Must match the stored propkey exactly, since SystemPropertyProvider compares with a
	 * case-sensitive equals.
	 */
	public static String modelMethod = "getModel";//获得电视的版本型号
	public static String deviceChannelMethod = "getDeviceChannel";//设备内的渠道号
	public static String uiVersionMethod = "getUiVersion";//获得当前ui版本
	public static String uiTypeMethod = "getUiType";//返回ui的类型
	public static String saleAreaMethod = "getSaleArea";//返回销售区域
	public static String hwVersionMethod = "getHwVersion";//获得硬件版本
	public static String releaseVersionMethod = "getReleaseVersion";//获得电视当前的版本
	public static String swVersionMethod = "getSwVersion";//获得电视当前的系统版本
	public static String ethMacMethod = "getEthMac"; //获得以太网mac地址
	public static String snMethod = "getSn"; //获得电视卡sn
	public static String deviceIdMethod = "getDeviceId";//获得唯一deviceID
	/**
	 * Follows the same lower-camel getter naming as the other keys.
	 */
	public static String languageMethod = "getLanguage";
	public static String generalParamMethod = "getGeneralParam";// 获得相应的公共参数
	public static String isDtmbMethod = "isDtmb"; //是否是DTMB类型电视
	public static String isSupportFarSpeakMethod = "isSupportFarSpeak"; //远场语音功能
	public static String isSupportMotionSensorMethod = "isSupportMotionSensor"; //体感语音功能
	public static String productModalityMethod = "getProductModality"; //返回当前电视的型号
	public static String isSupportDualDecodeMethod = "isSupportDualDecode"; //返回是否支持双核解码
	public static String isSupportDolbyMethod = "isSupportDolby"; //返回是否支持杜比音效
	public static String isSupportDtsMethod = "isSupportDts"; //返回是否支持dts音效
	public static String isSupportEyeProtectionMethod = "isSupportEyeProtection"; //返回是否需要开启护眼功能
	public static String isSupportScreenOffMethod = "isSupportScreenOff"; //返回是否支持熄屏功能
	public static String dimensionsMethod = "getDimensions"; //获得屏幕的规格尺寸
	public static String is4kMethod = "is4K"; //是否为4K设备
	public static String isSupportHdr10Method = "isSupportHDR10"; //是否支持HDR10
	public static String isSupportDolbyVisionMethod = "isSupportDolbyVision"; //是否支持杜比视频
}
