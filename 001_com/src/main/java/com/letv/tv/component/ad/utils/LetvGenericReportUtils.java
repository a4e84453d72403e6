/*
 * Builds a generic app-behaviour report line for the "appGeneric" action from the device type,
 * platform, package name, version, type and value, and writes it to the debug log. report returns
 * false on every path, including success, invalid arguments and exceptions. reportByJson wraps a
 * single JSON object into the list that report takes.
 */
package com.letv.tv.component.ad.utils;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class LetvGenericReportUtils {

	private static final String TAG = "GenericReportUtils";
	private final static String REPORT_ACTION = "appGeneric";
	/**
	 * Cached device type; it stays empty until getDeviceType first runs.
	 */
	private static String sDevType = "";

	private static String getDeviceType() {
		// Computed once: "TV" when the upper-cased ro.product.type is TV, and "BOX" for any other
		// value, including a missing property.
		if (TextUtils.isEmpty(sDevType)) {
			String type = SystemProperties.get("ro.product.type", "").toUpperCase(Locale.getDefault());
			if ("TV".equals(type)) {
				sDevType = "TV";
			} else {
				sDevType = "BOX";
			}
		}
		return sDevType;
	}

	/**
	 * 控件行为数据上报方法
	 * 
	 * @param context
	 *            上下文
	 * @param type
	 *            控件类型
	 * @param data
	 *            上报内容
	 */
	public static boolean reportByJson(Context context, String type, JSONObject data) {
		List<String> content = null;
		// A null JSON object gives a null list, which report turns into an empty value.
		if (data != null) {
			content = new ArrayList<String>();
			content.add(data.toString());
		}
		return report(context, type, content);
	}

	public static boolean report(Context context, String type, List<String> datas) {
		if (context == null) {
			Logger.e(TAG, "context is null ...");
		} else if (TextUtils.isEmpty(type)) {
			Logger.e(TAG, "type is null ...");
		} else {
			try {
				String devType = getDeviceType(); // 设备类型
				String sPlatform = String.valueOf(0); // 平台id
				String sFrom = context.getPackageName();
				String sCode = String.valueOf(AppConfigUtils.getVersionCode()); // 应用的版本号，数字类型
				String sName = AppConfigUtils.getVersionName();
				String sType = URLEncoder.encode(type, "UTF-8");
				StringBuilder builder = new StringBuilder();
				// Entries are joined with "*" and then URL-encoded, so ["a b", "c"] becomes
				// "a+b*c".
				if (datas != null) {
					for (int i = 0; i < datas.size(); i++) {
						builder.append(datas.get(i));
						if (i != datas.size() - 1) {
							builder.append("*");
						}
					}
				}
				String sValue = URLEncoder.encode(builder.toString(), "UTF-8"); // 限制长度不超过500
				// The 500-character limit applies to the encoded text.
				if (sValue.length() > 500) {
					sValue = sValue.substring(0, 500);
				}
				StringBuffer clickStrB = new StringBuffer();
				clickStrB.append("action=").append(REPORT_ACTION).append("&")
						.append("devtype=").append(devType).append("&")
						.append("platform=").append(sPlatform).append("&")
						.append("from=").append(sFrom).append("&")
						.append("code=").append(sCode).append("&")
						.append("name=").append(sName).append("&")
						.append("type=").append(sType).append("&")
						.append("value=").append(sValue);

				Logger.d(TAG, "reportStr : " + clickStrB.toString());
			} catch (Exception e) {
				Logger.e(TAG, "Exception: " + e.getMessage());
			}
		}
		return false;
	}

}
