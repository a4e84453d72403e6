package com.le.lepay.unitedsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 本地服务器地址覆盖
 *
 * 读取已安装的 com.letv.lepay.ChangeServerAddress 应用数据目录下的配置文件，用其中的地址覆盖默认地址。
 *
 * 文件路径：{该应用数据目录}/files/lds.cfg
 *
 * 文件内容：单行 URL，须以 http:// 或 https:// 开头
 *
 * 文件不存在、内容无效或读取失败时返回传入的默认地址。
 */
public class LocalServerOverride {

    public static String readServerOverride(Context context, String fallback)
    {
        String url = null;
        BufferedReader reader = null;

        try {
            // Throws NameNotFoundException when the package is not installed, and the catch below
            // turns that into the fallback.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo("com.letv.lepay.ChangeServerAddress", PackageManager.GET_META_DATA);

            String configPath = appInfo.dataDir + "/files/lds.cfg";
            File configFile = new File(configPath);

            if (configFile.exists()) {
                reader = new BufferedReader(new FileReader(configFile));
                // Only the first line counts; readLine returns null for an empty file, which then
                // falls through to the fallback.
                url = reader.readLine();

                // 验证 URL 格式
                if (url != null && (!"".equals(url))) {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = null;
                    }
                } else {
                    url = null;
                }
            }

        } catch (Exception e) {
            url = null;
        } finally {
            // Errors from close are swallowed so they cannot replace a URL that was already
            // chosen.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }

        if (url == null) {
            return fallback;
        }
        return url;
    }
}
