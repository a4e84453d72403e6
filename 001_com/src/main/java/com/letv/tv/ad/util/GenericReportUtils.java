/*
 * Builds a URL-style query string for a generic statistics event. The string holds the device
 * type, device model, package name, app version, and a URL-encoded event type and payload, and it
 * is written to the debug log. reportByJson wraps one JSONObject into a one-element list and hands
 * it to report. report returns false for a null context or empty type, returns false after
 * building the string, and returns false when an exception is caught while building.
 */
package com.letv.tv.ad.util;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.DevicesUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 大数据通用统计上报
 */
public class GenericReportUtils {

    private static final String TAG = "GenericReportUtils";

    private static final String REPORT_ACTION = "appGeneric";

    private static final String REPORT_TYPE = "tvAction";

    /**
     * Lazy cache of the device type, where an empty string means not yet computed. Concurrent
     * first calls may each compute it, but they write the same value.
     */
    private static volatile String sDevType = "";

    /**
     * 获取设备信息
     */
    private static String getDeviceType() {
        if (TextUtils.isEmpty(sDevType)) {
            // The ro.product.type system property is upper-cased and compared to "TV". Any other
            // value, including a missing property, gives "BOX".
            if ("TV".equals(SystemProperties.get("ro.product.type", "").toUpperCase(Locale.getDefault()))) {
                sDevType = "TV";
            } else {
                sDevType = "BOX";
            }
        }

        return sDevType;
    }

    /**
     * @param type    不能为空
     * @param value   要统计内容
     */
    public static boolean reportByJson(final Context context, final String type, final JSONObject value) {

        List<String> data = null;
        // A null JSONObject gives null data, which report treats as an empty payload, so the value
        // field ends up empty.
        if (null != value) {
            data = new ArrayList<String>();
            data.add(value.toString());
        }
        return report(context, type, data);
    }

    /**
     * @param type    不能为空
     * @param data    要统计内容  可以为空
     */

    public static boolean report(final Context context, final String type, List<String> data) {

        if (context == null) {
            Logger.e(TAG, "context is null ...");
            return false;
        }
        if (TextUtils.isEmpty(type)) {
            Logger.e(TAG, "type is null ...");
            return false;
        }

        try {

            final String devType = getDeviceType();

            final String from = context.getPackageName();
            final String code = String.valueOf(AppConfigUtils.getAppVersionCode());
            final String name = AppConfigUtils.getAppVersionName();
            // encode type and attach
            final String enType = URLEncoder.encode(type, "UTF-8");
            String enAttach;

            StringBuilder tempValue = new StringBuilder();
            if (data != null) {

                // Items are joined with '*' before encoding. For example, ["a","b","c"] becomes
                // a*b*c, a single item gets no separator, and an empty list gives an empty string.
                for (int i = 0; i < data.size(); i++) {
                    tempValue.append(data.get(i));
                    if (i != data.size() - 1)
                        tempValue.append("*");
                }

            }
            enAttach = URLEncoder.encode(tempValue.toString(), "UTF-8");

            // attach: cannot large than 500
            if (enAttach.length() > 500) {
                enAttach = enAttach.substring(0, 500);
            }

            StringBuffer tempReportContentStringBuffer = new StringBuffer();

            String reportContentString;
            // Fields appear in a fixed order: action, devtype, platform, from, code, name, type,
            // value. Only type and value are URL-encoded; the other fields are appended as they
            // are.
            tempReportContentStringBuffer.append(
                    "action=").append(REPORT_ACTION).append("&");

            tempReportContentStringBuffer.append(
                    "devtype=").append(devType).append("&");

            tempReportContentStringBuffer.append(
                    "platform=").append(DevicesUtils.getDeviceModel()).append("&");

            tempReportContentStringBuffer.append(
                    "from=").append(from).append("&");

            tempReportContentStringBuffer.append(
                    "code=").append(code).append("&");

            tempReportContentStringBuffer.append(
                    "name=").append(name).append("&");

            tempReportContentStringBuffer.append(
                    "type=").append(enType).append("&");

            tempReportContentStringBuffer.append(
                    "value=").append(enAttach);

            reportContentString = tempReportContentStringBuffer.toString();
            // The finished string goes only to the debug log here.
            Logger.d(TAG, "reportStr : " + reportContentString);
        } catch (Exception e) {
            Logger.e(TAG, "Exception: " + e.getMessage());
        }
        // Reached after both a successful build and a caught exception, so the result is false
        // either way.
        return false;
    }
}
