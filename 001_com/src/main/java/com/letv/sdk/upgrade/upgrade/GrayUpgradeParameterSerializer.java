/*
 * Stores, in the private SharedPreferences file "gray_upgrade_parameter", the values needed for a
 * later gray-upgrade report, and reads them back. saveParameters writes all five values in one
 * edit, with DeviceParameters held as a fastjson string. getSavedParameters rebuilds a Parameter
 * only if every value is present and the JSON parses, and returns null otherwise. clearParameters
 * empties the file. Instances hold only the context, so separate instances share the same stored
 * data.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.utils.Logger;

/**
 * 序列化请求灰度升级统计接口所需要的几个跟设备有关的参数
 */
public class GrayUpgradeParameterSerializer {
    private final Context mAppContext;

    private static final String PREF_KEY_APPLICATION_NAME = "applicationName";
    private static final String PREF_KEY_DEVICE_PARAMETERS = "deviceParameters";
    private static final String PREF_KEY_APP_TYPE = "appType";
    private static final String PREF_KEY_UPGRADED_VERSION_ID = "upgradedVersionId";
    private static final String PREF_KEY_GRAY_UPGRADE_REPORT_WHEN = "whenReport";

    private final Logger mLogger = new Logger("GrayUpgradeParameterSerializer");

    private GrayUpgradeParameterSerializer(Context appContext) {
        mAppContext = appContext;
    }

    public static GrayUpgradeParameterSerializer newInstance(Context appContext) {
        return new GrayUpgradeParameterSerializer(appContext);
    }

    public void saveParameters(Parameter parameter) {
        // DeviceParameters is stored as JSON text because SharedPreferences holds only strings and
        // primitives. getSavedParameters parses it back with fastjson.
        String deviceParameters = JSON.toJSONString(parameter.deviceParameters);

        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a read right after this call already sees the new values.
        getSharedPref().edit()
                .putString(PREF_KEY_APPLICATION_NAME, parameter.applicationName)
                .putString(PREF_KEY_DEVICE_PARAMETERS, deviceParameters)
                .putInt(PREF_KEY_APP_TYPE, parameter.appType)
                .putString(PREF_KEY_UPGRADED_VERSION_ID, parameter.upgradedVersionId)
                .putInt(PREF_KEY_GRAY_UPGRADE_REPORT_WHEN, parameter.grayUpgradeReportWhen)
                .apply();
    }

    @Nullable
    public Parameter getSavedParameters() {
        Parameter result = null;

        String applicationName = getSharedPref().getString(PREF_KEY_APPLICATION_NAME, null);
        String deviceParametersText = getSharedPref().getString(PREF_KEY_DEVICE_PARAMETERS, null);
        // Both ints default to -1 as the "missing" marker. A value actually saved as -1 therefore
        // looks absent and makes the whole read return null.
        int appType = getSharedPref().getInt(PREF_KEY_APP_TYPE, -1);
        String upgradedVersionId = getSharedPref().getString(PREF_KEY_UPGRADED_VERSION_ID, null);
        int grayUpgradeReportWhen = getSharedPref().getInt(PREF_KEY_GRAY_UPGRADE_REPORT_WHEN, -1);

        // All five values must be present. For example, a stored set with no upgradedVersionId
        // yields null even when the other four are valid.
        boolean isAllValid = applicationName != null && deviceParametersText != null && appType != -1
                && upgradedVersionId != null && grayUpgradeReportWhen != -1;
        if (isAllValid) {
            DeviceParameters deviceParameters;
            try {
                deviceParameters = JSON.parseObject(deviceParametersText,
                        new TypeReference<DeviceParameters>() {});
            } catch (JSONException e) {
                mLogger.w("Error when parsing saved parameter string '" + deviceParametersText
                        + "', error: " + e);
                // result is still null at this point, so unparseable JSON reads as "nothing
                // saved". The stored text stays in preferences until clearParameters runs.
                return result;
            }

            result = new Parameter(applicationName, deviceParameters, appType, upgradedVersionId,
                    grayUpgradeReportWhen);
        }

        return result;
    }

    public void clearParameters() {
        // clear() removes every key in this preferences file, not only the five keys written by
        // saveParameters.
        getSharedPref().edit().clear().apply();
    }

    private SharedPreferences getSharedPref() {
        return mAppContext.getSharedPreferences("gray_upgrade_parameter", Context.MODE_PRIVATE);
    }

    /**
     * Immutable snapshot of one saved set. The constructor is package-private, so code outside the
     * package gets instances only from getSavedParameters.
     */
    public static class Parameter {
        public final String applicationName;
        public final DeviceParameters deviceParameters;
        public final int appType;
        public final String upgradedVersionId;
        public final int grayUpgradeReportWhen;

        Parameter(String applicationName, DeviceParameters deviceParameters, int appType,
                  String upgradedVersionId, int grayUpgradeReportWhen) {
            this.applicationName = applicationName;
            this.deviceParameters = deviceParameters;
            this.appType = appType;
            this.upgradedVersionId = upgradedVersionId;
            this.grayUpgradeReportWhen = grayUpgradeReportWhen;
        }
    }
}
