/*
 * Builds an action=appGeneric statistics query string from a report type and a list of values,
 * then writes it to the debug log. reportByJson wraps one JSON object as a one-item list and
 * passes it to report. report checks its inputs, gathers the device type, package name and app
 * version, joins and URL-encodes the values, and appends each field in a fixed order. The device
 * type is read once and cached in a static field that all calls share.
 */
package com.letv.sdk.component.ad.utils;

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

/**
 * 乐视通用的统计
 *
 * 通用站外合作统计 action=appGeneric
 */
public class LetvGenericReportUtils {

    private static final String REPORT_ACTION = "appGeneric";
    private static final String TAG = "GenericReportUtils";

    private static int sVersionCode = 0;
    private static volatile String sVersionName = "";
    private static volatile int sPlatform = 0;
    private static volatile String sDevType = "";

    private static final String REPORT_TYPE = "tvAction";

    /**
     * Reads the ro.product.type property in upper case, so any casing of tv gives TV and anything
     * else, including an empty property, gives BOX; the empty check on the cache means the
     * property is read only until a value is stored.
     */
    private static String getDeviceType() {
        if (TextUtils.isEmpty(sDevType)) {
            String deviceModel = SystemProperties.get("ro.product.type", "").toUpperCase(Locale.getDefault());
            if ("TV".equals(deviceModel)) {
                sDevType = "TV";
            } else {
                sDevType = "BOX";
            }
        }
        return sDevType;
    }

    /**
     * 将value组成一个json的字符串，通过各种统计接口进行统计
     * @param context
     * @param type
     * @param value
     * @return
     */
    public static boolean reportByJson(Context context, String type, JSONObject value) {
        // A null object leaves the list null, which report turns into an empty value field rather
        // than an error.
        List<String> list = null;
        if (value != null) {
            list = new ArrayList<String>();
            list.add(value.toString());
        }
        return report(context, type, list);
    }

    /**
     * 通用统计，拼出上报串并打印
     * @param context     context
     * @param type        类型
     * @param value       值列表
     * @return false
     */
    public static boolean report(Context context, String type, List<String> value) {
        if (context == null) {
            Logger.e(TAG, "context is null ...");
            return false;
        }

        if (TextUtils.isEmpty(type)) {
            Logger.e(TAG, "type is null ...");
            return false;
        }

        try {
            String devType = getDeviceType();
            String from = context.getPackageName();
            String code = String.valueOf(AppConfigUtils.getAppVersionCode());
            String name = AppConfigUtils.getAppVersionName();

            // Only type and value are URL-encoded; from, code and name are appended exactly as
            // returned.
            String encodeType = URLEncoder.encode(type, "UTF-8");
            StringBuilder sValue = new StringBuilder();
            // Items are joined with an asterisk, which URLEncoder leaves unchanged, so the list
            // ["a","b"] ends up as value=a*b.
            if (value != null) {
                for (int i = 0; i < value.size(); ++i) {
                    sValue.append(value.get(i));
                    if (i != value.size() - 1) {
                        sValue.append("*");
                    }
                }
            }

            String encodeValue = URLEncoder.encode(sValue.toString(), "UTF-8");
            // The 500-character cap counts the encoded text, so each double quote in a JSON value
            // already takes three characters as %22.
            if (encodeValue.length() > 500) {
                encodeValue = encodeValue.substring(0, 500);
            }
            StringBuffer strB = new StringBuffer();
            strB.append("action=").append(REPORT_ACTION).append("&");
            strB.append("devtype=").append(devType).append("&");
            strB.append("platform=").append(0).append("&");
            strB.append("from=").append(from).append("&");
            strB.append("code=").append(code).append("&");
            strB.append("name=").append(name).append("&");
            strB.append("type=").append(encodeType).append("&");
            strB.append("value=").append(encodeValue);

            String reportStr = strB.toString();
            Logger.d(TAG, "reportStr : " + reportStr);

        } catch (final Exception e) {
            Logger.e(TAG, "Exception: " + e.getMessage());
        }

        return false;
    }
}
