/*
 * Builds a short source code string from an app sign and the device model. The model comes from a
 * cached SharedPreferences value or, failing that, from the getprop system property output.
 * setDevicesFrom must run before getDevicesFrom returns anything other than null. getDeviceName
 * returns the last model found, or "X60" before any lookup.
 */
package com.letv.letvsearch.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.letv.core.utils.SystemUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SearchBusinessUtils {
	private static SearchBusinessUtils instance;
	private String devicesFrom;
	public static final String LESO = "leso";
	public static final String TVBOX = "tvbox";

	private String deviceType = "X60";

	private static final String X60 = "X60";
	private static final String S50 = "S50";
	private static final String S40 = "S40";
	private static final String C1 = "C1";
	private static final String C1S = "C1S";

	public static SearchBusinessUtils getInstance() {
		if (instance == null) {
			instance = new SearchBusinessUtils();
		}
		return instance;
	}

	public void setDevicesFrom(String devicesSign, Context mContext) {
		// An empty sign gives "tv0100" without reading the model.
		if (TextUtils.isEmpty(devicesSign)) {
			devicesFrom = "tv0100";
		} else {
			String deviceType = getDeviceType(mContext);

			if (!TextUtils.isEmpty(deviceType)) {
				deviceType = deviceType.toUpperCase();

				String appType = null;

				// appType is "01" for the "leso" sign and "02" for any other sign.
				if (LESO.equals(devicesSign)) {
					appType = "01";
				} else {
					appType = "02";
				}

				// Example: sign "tvbox" on a C1S model gives "box" + "02" + "02" = "box0202"; an
				// unrecognised model falls back to "tv0100".
				if (X60.equals(deviceType)) {
					devicesFrom = "tv" + appType + "01";
				} else if (S50.equals(deviceType)) {
					devicesFrom = "tv" + appType + "02";
				} else if (S40.equals(deviceType)) {
					devicesFrom = "tv" + appType + "03";
				} else if (C1.equals(deviceType)) {
					devicesFrom = "box" + appType + "01";
				} else if (C1S.equals(deviceType)) {
					devicesFrom = "box" + appType + "02";
				} else {
					devicesFrom = "tv0100";
				}
			} else {
				// With no model known, only the sign decides: "tv0100" for "leso", "tv0200"
				// otherwise.
				if ("leso".equals(devicesSign)) {
					devicesFrom = "tv0100";
				} else {
					devicesFrom = "tv0200";
				}
			}
		}
	}

	public String getDevicesFrom() {
		return devicesFrom;
	}

	private String getDeviceType(Context mContext) {
		String result = getDeviceNameFromLocal(mContext);

		// A cached name wins; getprop runs only when nothing is stored.
		if (TextUtils.isEmpty(result)) {
			result = callCmd("getprop", "ro.letv.product.name");

			if (!TextUtils.isEmpty(result)) {
				// Example: "[ro.letv.product.name]: [X60]" starts the value 4 characters past the
				// key, skipping "]: [", and the end index drops the closing "]", giving "X60";
				// only a parsed value is cached.
				if (result.length() > 0
						&& result.contains("ro.letv.product.name")) {
					// getprop prints lines like "[key]: [value]"
					result = result.substring(result
							.indexOf("ro.letv.product.name")
							+ "ro.letv.product.name".length() + 4,
							result.length() - 1);

					setDeviceNameToLocal(mContext, result);
				}

				deviceType = result;
			}
		} else {
			deviceType = result;
		}
		return result;
	}

	private String callCmd(String cmd, String filter) {
		String result = "";
		try {
			Process proc = Runtime.getRuntime().exec(cmd);
			InputStreamReader is = new InputStreamReader(proc.getInputStream());
			BufferedReader br = new BufferedReader(is);
			String line;

			// Lines are read until one contains filter; if output ends first the result is null,
			// while an exception leaves it as the empty string.
			do {
				line = br.readLine();
			} while (line != null && !line.contains(filter));

			result = line;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getDeviceName() {
		return deviceType;
	}

	private String getDeviceNameFromLocal(Context mContext) {
		SharedPreferences sharedPreferences = mContext
				.getSharedPreferences("devicename", Context.MODE_PRIVATE);
		// Returns null when no name has been stored yet.
		return sharedPreferences.getString("name", null);

	}

	private void setDeviceNameToLocal(Context mContext, String name) {
		SharedPreferences sharedPreferences = mContext
				.getSharedPreferences("devicename", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("name", name);
		editor.commit();
	}
	
    public String getMac() {
	   return SystemUtil.getMacAddress();
   }
}
