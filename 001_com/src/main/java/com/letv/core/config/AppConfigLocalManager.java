/*
 * Loads the app's bundled dynamic configuration. It reads a JSON file from the APK assets into a
 * string, parses it with fastjson into DynamicAppConfigBean and returns that bean's app-config
 * part. A read or parse failure gives null instead of an exception, and the time spent reading is
 * logged.
 */
package com.letv.core.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.letv.core.config.model.AppConfigBean;
import com.letv.core.config.model.DynamicAppConfigBean;
import com.letv.core.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class AppConfigLocalManager {

    private static final String TAG = "AppConfigLocalManager";

    /**
     * Returns null when the asset can't be read, when it is empty, or when the JSON is malformed,
     * so callers must handle null.
     */
    AppConfigBean getLocalAppConfigBean(Context context) {
        // The path is relative to the assets root of the package.
        String assetFilePath = "07_DynamicConfig.json";
        Logger.print(TAG, "getLocalAppConfigBean  assets file path :" + assetFilePath);
        String configStr = getLocalAssetsConfigStr(context, assetFilePath);
        AppConfigBean appConfigBean = null;
        if (TextUtils.isEmpty(configStr)) {
            Logger.print(TAG, "getLocalAppConfigBean  configStr is empty");
        } else {
            try {
                appConfigBean = JSON.parseObject(configStr, DynamicAppConfigBean.class).getAppconfig();
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.print(TAG, "getLocalAppConfigBean parseObject error :" + e);
                appConfigBean = null;
            }
        }
        return appConfigBean;
    }

    /**
     * Returns the whole asset as one string. It returns null for an empty path or on an
     * IOException while opening or reading.
     */
    private String getLocalAssetsConfigStr(Context context, String locationFilePath) {
        if (TextUtils.isEmpty(locationFilePath)) {
            Logger.print(TAG, "getLocalAssetsConfigStr  assetsFileName is empty");
            return null;
        }

        long startTime = SystemClock.uptimeMillis();
        String configStr = null;
        AssetManager am = context.getAssets();
        InputStream is = null;
        ByteArrayOutputStream baos = null;

        try {
            is = am.open(locationFilePath);
            // 创建一个Buffer字符串
            baos = new ByteArrayOutputStream();
            // 每次读取一个字节，如果为-1，代表全部读取完毕
            int len;

            // read() returns one byte at a time, and -1 at end of stream. Each byte is buffered,
            // and the text is only built after the last byte.
            while ((len = is.read()) != -1) {
                baos.write(len);
            }
            // toString() decodes the bytes with the platform default charset.
            configStr = baos.toString();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.print(TAG, "open assets file error :" + e);
        } finally {
            // Both streams are closed whether or not the read succeeded. A failure while closing
            // is only printed, and any string already read is still returned.
            try {
                if (baos != null) {
                    baos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // uptimeMillis counts from boot, so the measured time does not change if the wall clock is
        // adjusted.
        long useTime = SystemClock.uptimeMillis() - startTime;
        Logger.print(TAG, "getLocalAssetsConfigStr  assetsFileName :" + locationFilePath + " , use time :" + useTime);
        return configStr;
    }
}
