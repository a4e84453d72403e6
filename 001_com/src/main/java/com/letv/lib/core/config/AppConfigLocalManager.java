/*
 * Loads the app and device configuration bundled with the package from JSON assets parsed with
 * fastjson. getAppConfigBean reads the appconfig object out of DynamicConfig.json.
 * getDeviceConfigBean tries a copy cached through SpUtils first, then the entry in
 * DeviceConfig.json whose model equals EuiUtils.getModel(), then a built-in default. The cache is
 * tied to the app version code, so each upgrade forces one fresh read of the asset, which is then
 * written back. Both paths read assets through getLocalAssetsConfigStr, and read or parse failures
 * are logged and turned into null rather than thrown.
 */
package com.letv.lib.core.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.log.Logger;
import com.letv.lib.core.config.model.AppConfigBean;
import com.letv.lib.core.config.model.DeviceConfigBean;
import com.letv.lib.core.config.model.DynamicAppConfigBean;
import com.letv.lib.core.utils.EuiUtils;
import com.letv.lib.core.utils.LeCommonUtils;
import com.letv.lib.core.utils.LeJsonUtil;
import com.letv.core.utils.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 获取本地默认配置
 */
class AppConfigLocalManager {

    private static final String TAG = "AppConfigLocalManager";

    /**
     * Store name under which the device config JSON is kept; the matching version int is saved and
     * read with the SpUtils calls that take no store name, and both sides use them alike.
     */
    private static final String SP_NAME = "config";

    private static final String DEVICE_CONFIG_ASSETS_NAME = "DeviceConfig.json";

    /**
     * Returns null when the asset is missing, empty or fails to parse; otherwise it returns the
     * value of the top-level appconfig key, which is itself null if that key is absent.
     */
    AppConfigBean getAppConfigBean(Context mContext) {
        AppConfigBean bean = null;

        String fileName = "DynamicConfig.json";
        Logger.print(TAG, "getLocalAppConfigBean  assets file path :" + fileName);
        String configStr = getLocalAssetsConfigStr(mContext, fileName);

        if (TextUtils.isEmpty(configStr)) {
            Logger.print(TAG, "getLocalAppConfigBean  configStr is empty");
            return bean;
        }

        try {
            DynamicAppConfigBean dynamicAppConfig = JSON.parseObject(configStr, DynamicAppConfigBean.class);
            bean = dynamicAppConfig.getAppconfig();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.print(TAG, "getLocalAppConfigBean parseObject error :" + e);
        }
        return bean;
    }


    /**
     * Never returns null, because the lookup falls through cache, asset and default in that order.
     * Only an asset hit is cached, so a model absent from the asset is rebuilt as the default on
     * every call. Example: after an upgrade from version code 10 to 11 the stored 10 no longer
     * matches, so the asset is read again and saved with 11.
     */
    DeviceConfigBean getDeviceConfigBean(Context mContext) {
        DeviceConfigBean localConfig;

        localConfig = getLocalDeviceConfigFromSP();
        if (localConfig != null) {
            Logger.print(TAG, "getLocalDeviceConfigFromSP " + localConfig);
            return localConfig;
        }

        localConfig = getLocalDeviceConfigFromAssets(mContext);
        if (localConfig != null) {
            Logger.print(TAG, "getLocalDeviceConfigFromAssets " + localConfig);
            saveLocalDeviceConfigToSP(localConfig);
        } else {
            localConfig = DeviceConfigBean.buildDefConfigBean(EuiUtils.getModel());
        }
        return localConfig;
    }

    /**
     * The version is written only after the JSON string is stored; if serialization throws, the
     * early return leaves the old version in place, so a cache from an earlier app version still
     * fails the version check.
     */
    private void saveLocalDeviceConfigToSP(DeviceConfigBean deviceConfigBean) {
        if (deviceConfigBean != null) {
            try {
                String configStr = JSON.toJSONString(deviceConfigBean);
                SpUtils.putString(SP_NAME, "device_config_info", configStr);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            SpUtils.putInt("device_config_version", LeCommonUtils.getAppVersionCode());
        }
    }

    /**
     * Returns the cached config only when a version was stored (-1 means never), that version
     * equals the current app version code, and the stored string parses; every other case yields
     * null so the caller falls back to the asset.
     */
    private DeviceConfigBean getLocalDeviceConfigFromSP() {
        int version = SpUtils.getInt("device_config_version", -1);
        if (version == -1) {
            return null;
        }

        int verCode = LeCommonUtils.getAppVersionCode();
        if (version != verCode) {
            return null;
        }

        String configStr = SpUtils.getString(SP_NAME, "device_config_info", null);
        if (TextUtils.isEmpty(configStr)) {
            return null;
        }

        try {
            return LeJsonUtil.getBean(configStr, DeviceConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Picks the first entry in the asset's devices list whose model equals the current model
     * exactly, case included. An empty model, a missing or unparsable asset, an empty list or no
     * match all end in null.
     */
    private DeviceConfigBean getLocalDeviceConfigFromAssets(Context mContext) {
        // 根据model 判断是否3d，是否是盒子
        String deviceModel = EuiUtils.getModel();
        if (TextUtils.isEmpty(deviceModel)) {
            Logger.print(TAG, "getLocalDeviceConfigFromAssets error deviceModel is empty");
            return null;
        }

        String fileName = DEVICE_CONFIG_ASSETS_NAME;

        Logger.print(TAG, "getLocalDeviceConfigFromAssets  assets file name :" + fileName);

        String configStr = getLocalAssetsConfigStr(mContext, fileName);

        if (TextUtils.isEmpty(configStr)) {
            Logger.print(TAG, "getLocalDeviceConfigFromAssets error configStr is empty");
            return null;
        }

        try {
            // Expects a JSON object such as {"devices":[{"model":...,"tvBox":...}]}, mapped onto
            // LocalDeviceConfigList.
            LocalDeviceConfigList localDeviceConfigList = JSON.parseObject(configStr, new TypeReference<LocalDeviceConfigList>() {
            });

            if (localDeviceConfigList != null) {
                List<DeviceConfigBean> devices = localDeviceConfigList.getDevices();

                if (devices != null && devices.size() > 0) {
                    for (DeviceConfigBean config : devices) {
                        String deviceModelConfig = config.getModel();
                        if (deviceModelConfig != null && deviceModelConfig.equals(deviceModel)) {
                            return config;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.print(TAG, "getLocalDeviceConfigFromAssets parseObject error :" + e);
        }
        // Reached both when no entry matches and after a parse error.
        Logger.print(TAG, "getLocalDeviceConfigFromAssets error not config :" + deviceModel);
        return null;
    }


    /**
     * Reads a whole asset into a String. It returns null for an empty name or on any IOException,
     * such as a missing file, and logs the elapsed time either way.
     */
    private String getLocalAssetsConfigStr(Context mContext, String assetsFileName) {
        if (TextUtils.isEmpty(assetsFileName)) {
            Logger.print(TAG, "getLocalAssetsConfigStr  assetsFileName is empty");
            return null;
        }
        long startTime = SystemClock.uptimeMillis();
        AssetManager am = mContext.getAssets();
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        String configStr = null;
        try {
            is = am.open(assetsFileName);

            baos = new ByteArrayOutputStream();
            int c;
            while ((c = is.read()) != -1) {
                baos.write(c);
            }
            // Decodes with the platform default charset, so any non-ASCII text in the asset must
            // be in that encoding.
            configStr = baos.toString();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.print(TAG, "open assets file error :" + e);
        } finally {
            // Both streams are closed in the finally block so they are released even when reading
            // fails; a failure while closing is only printed.
            try {
                if (baos != null)
                    baos.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger.print(TAG, "getLocalAssetsConfigStr  assetsFileName :" + assetsFileName + " , use time :" + (SystemClock.uptimeMillis() - startTime));
        return configStr;
    }


    /**
     * Holder for the asset's top-level devices array, used as the parse target in
     * getLocalDeviceConfigFromAssets.
     */
    private static class LocalDeviceConfigList {
        private List<DeviceConfigBean> devices;

        public List<DeviceConfigBean> getDevices() {
            return devices;
        }

        public void setDevices(List<DeviceConfigBean> devices) {
            this.devices = devices;
        }
    }

}
