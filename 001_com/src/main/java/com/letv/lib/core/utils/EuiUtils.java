/*
 * Wraps TvManager and PictureManager calls and reflection on system classes to answer device
 * questions: platform type, ROM and release versions, device ids, Ethernet MAC, 4K and Dolby
 * Vision support, carrier state and the broadcast id. Some results are cached in static Boolean
 * fields that start null and are set on first use, while the platform checks query TvManager on
 * every call. getBroadcastId reads a system property through getSystemProperty, and both broadcast
 * checks rest on it. getDeviceId falls back to a hash of the MAC from LeCommonUtils.getMacAddress,
 * which itself calls getEthMac here.
 */
package com.letv.lib.core.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.LeStringUtils;

import eui.tv.PictureManager;
import eui.tv.TvManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
* @ClassName: EuiUtils
* @Description: 关于EUI 版本差异等工具类
*
*/
public class EuiUtils {

	private final static String TAG = "EuiUtils";

	/**
	 * Codes compared with TvManager.getPlatform(); the numbering has gaps, with no constant for 6,
	 * 9, 10 or 11.
	 */
	public static final int PLATFORM_6A918 = 1;
	public static final int PLATFORM_6A928 = 2;
	public static final int PLATFORM_6A938 = 3;
	public static final int PLATFORM_APQ8064 = 4;
	public static final int PLATFORM_APQ8094 = 5;
	public static final int PLATFORM_S812 = 8;
	public static final int PLATFORM_S905 = 7;
	public static final int PLATFORM_6A648 = 12;
	public static final int PLATFORM_V310 = 13;
	public static final int PLATFORM_6A358 = 14;
	public static final int PLATFORM_6A848 = 15;
	public static final int PLATFORM_T920 = 16;
	public static final int PLATFORM_T972 = 17;

	public static final int CARRIER_AUTH_REJECT = 0;// 没有授权
	public static final int CARRIER_AUTH_ALLOW = 1;// 拥有授权
	public static final int CARRIER_AUTH_DEFAULT = 2;// 默认授权

	/**
	 * Broadcast ids kept as strings; getBroadcastId only ever returns GUOGUANG or MGTVOTT.
	 */
	public static final String WASHU = "3";// 华数
	public static final String CNTV = "0";
	public static final String GUOGUANG = "2";// 国广
	public static final String MGTVOTT = "4";

	/**
	 * Null until the first call, then hold the computed answer for the rest of the process.
	 */
	private static Boolean cibnBroadcast = null;
	private static Boolean ggtvBroadcast = null;

	private static Boolean supportDolbyVision = null;
	private static String broadcastId;

	/**
	 * 判断是否为国广版本
	 * 
	 * @return
	 */

	public static boolean isCibnBroadcast() {
		if (cibnBroadcast == null) {
			cibnBroadcast = GUOGUANG.equals(getBroadcastId());
			Logger.print(TAG, "isCibnBroadcast  " + cibnBroadcast);
		}
		return cibnBroadcast;
	}

	public static boolean isMgtvBroadcast() {
		// Cached in ggtvBroadcast; true when getBroadcastId returns MGTVOTT ("4"), which happens
		// only when the certification property is "2".
		if (ggtvBroadcast == null) {
			ggtvBroadcast = MGTVOTT.equals(getBroadcastId());
			Logger.print(TAG, "isMgtvBroadcast  " + ggtvBroadcast);
		}
		return ggtvBroadcast;
	}

	/**
	 * @Title: getPlatformType
	 * @Description: 平台版本
	 * @return int
	 */
	public static int getPlatformType() {
		return TvManager.getPlatform();
	}

	/**
	 * @Title: is918Platform
	 * @Description: 是否是918版本
	 * @return boolean
	 */
	public static boolean is918Platform() {
		return PLATFORM_6A918 == TvManager.getPlatform();
	}

	/**
	 * @Title: is928Platform
	 * @Description: 是否a928 版本
	 * @return boolean
	 */
	public static boolean is928Platform() {
		return PLATFORM_6A928 == TvManager.getPlatform();
	}

	/**
	 * @Title: is920Platform
	 * @Description: 是否a920 版本
	 * @return boolean
	 */
	public static boolean is920Platform() {
		return PLATFORM_T920 == TvManager.getPlatform();
	}

	/**
	 * @Title: is648Platform
	 * @Description: 是否a648 版本
	 * @return boolean
	 */
	public static boolean is648Platform() {
		return PLATFORM_6A648 == TvManager.getPlatform();
	}

	/**
	 * @Title: isManualPlay
	 * @Description: 是否a920 版本
	 * @return boolean
	 */
	public static boolean isManualPlay() {
		// Same test as is920Platform: true only when the platform code is PLATFORM_T920 (16).
		return PLATFORM_T920 == TvManager.getPlatform();
	}

	/**
	 * @Title: is938Platform
	 * @Description: 是否938版本
	 * @return boolean
	 */
	public static boolean is938Platform() {
		return PLATFORM_6A938 == TvManager.getPlatform();
	}

	/**
	 * @Title: is8064Platform
	 * @Description: 是否8064版本
	 * @return boolean
	 */
	public static boolean is8064Platform() {
		return PLATFORM_APQ8064 == TvManager.getPlatform();
	}

	public static boolean is848Platform() {
		return PLATFORM_6A848 == TvManager.getPlatform();
	}

	/**
	 * @Title: getRomVersion
	 * @Description: 获取ROM版本
	 * @return String
	 */
	public static String getRomVersion() {
		String uiVersion = null;
		uiVersion = TvManager.getUiVersion();
		return uiVersion;
	}

	/**
	 * @Title: isEUIBelow59S
	 * @Description: 判断eui版本是否小于59S
	 * @return boolean
	 */
	public static boolean isEUIBelow59S() {
		String restVersion = TvManager.getReleaseVersion();
		// Lexicographic string comparison, not numeric: "6.0.060S" sorts after "6.0.059S" and
		// gives false, while a null or empty release version counts as below.
		return TextUtils.isEmpty(restVersion) || (restVersion.compareTo("6.0.059S")) < 0;
	}

	/** 根据系统认证属性获取广电id */
	public static String getBroadcastId() {
		// A property value of "2" yields MGTVOTT ("4"); any other value, including "" or null when
		// the reflection fails, yields GUOGUANG ("2").
		String carrierReginId = EuiUtils.getSystemProperty("persist.letv.certification");
		String coutryBroadcastId = GUOGUANG.equals(carrierReginId) ? MGTVOTT : GUOGUANG;
		return coutryBroadcastId;
	}

	/**
	 * SalesArea 销售区域
	 */

	public static String getSalesArea() {
		return "CN";
	}

	public static String getTerminalSeries() {
		return Build.MODEL;
	}

	public static String getTerminalBrand() {
		return "letv";
	}

	/**
	 * 国家代码
	 */

	public static String getCountryCode() {
		return "cn";
	}

	public static String getDeviceId() {
		// When TvManager has no id, the MAC is hashed with LeStringUtils.md5Helper; if there is no
		// MAC either, the result is "".
		String result = TvManager.getDeviceId();
		if (TextUtils.isEmpty(result)) {
			String mac = LeCommonUtils.getMacAddress();
			if (TextUtils.isEmpty(mac)) {
				return "";
			} else {
				return LeStringUtils.md5Helper(mac);
			}
		}
		return result;
	}

	public static String getModel() {
		return TvManager.getModel();
	}

	public static String getEthMac() {
		String ethMac = TvManager.getEthMac();
		if (TextUtils.isEmpty(ethMac)) {
			return "";
		} else if (ethMac.contains("000000000000")) {
			return "";
		}
		return ethMac;
	}

	public static int getPDevType() {
		// Starts at 2 and remaps only two device types: -1 gives 7 and 3 gives 5, while any other
		// value, e.g. 0, keeps 2.
		int result = 2;
		int deviceType = TvManager.getDeviceType();
		switch (deviceType) {
		case -1:
			result = 7;
			break;
		case 3:
			result = 5;
			break;
		default:
			break;
		}
		return result;
	}

	public static String getDeviceKey() {
		String deviceKey = TvManager.getDeviceKey(ContextProvider.getAppContext());
		return deviceKey;
	}

	public static boolean isSupport4K() {
		return PictureManager.is4K();
	}

	public static Boolean isSupportDolbyVision() {
		// The answer arrives through onResult, and the method returns whatever the cache holds at
		// that moment, which is null until the callback has run.
		if (supportDolbyVision == null) {
			PictureManager
					.isSupportDolbyVision(ContextProvider.getApplicationContext(), new PictureManager.PictureCallback() {
						@Override
						public void onResult(boolean supported) {
							supportDolbyVision = Boolean.valueOf(supported);
						}
					});
		}
		return supportDolbyVision;
	}

	public static int getCarrierState() {
		return TvManager.getCarrierState(ContextProvider.getAppContext());
	}

	public static String getSystemProperty(String prop) {
		String value = null;
		try {
			// Reflects on android.os.SystemProperties.get(String, String) with "" as the default;
			// the result is null only when the reflection throws, which is logged.
			Method getProp = Class.forName("android.os.SystemProperties").getDeclaredMethod("get",
					String.class, String.class);
			value = (String) getProp.invoke(null, prop, "");
		} catch (Exception e) {
			Logger.print(TAG, "Exception when invoke SystemProperties.get(): " + e);
		}
		return value;
	}

	/**
	 * Calls SettingUtil.getInstance().startSettingNetwork(context, 2) by reflection; the result
	 * stays false when the call completes and becomes true when any of the four caught exceptions
	 * occurs.
	 */
	public static boolean jumpNetworkSetting(Context context) {
		boolean result = false;
		try {
			Class<?> clazz = Class.forName("letv.setting.SettingUtil");
			Method getInstance = clazz.getDeclaredMethod("getInstance");
			Object settingUtil = getInstance.invoke(null);
			clazz.getMethod("startSettingNetwork", new Class[]{Context.class, Integer.TYPE})
					.invoke(settingUtil, new Object[]{context, 2});
		} catch (ClassNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
			result = true;
		} catch (NoSuchMethodException e) {
			ThrowableExtension.printStackTrace(e);
			result = true;
		} catch (IllegalAccessException e) {
			ThrowableExtension.printStackTrace(e);
			result = true;
		} catch (InvocationTargetException e) {
			// Prints the cause, the exception thrown inside getInstance or startSettingNetwork,
			// not the reflective wrapper.
			ThrowableExtension.printStackTrace(e.getCause());
			result = true;
		}
		return result;
	}
}
