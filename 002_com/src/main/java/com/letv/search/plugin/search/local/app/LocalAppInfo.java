/*
 * Wraps an installed package's PackageInfo together with a display label as an AppEntry. The label
 * goes both to the AppEntry constructor, which makes it the entry's section title, and to
 * appLabel, which getLabel and getAppLabel return.
 */
package com.letv.search.plugin.search.local.app;

import android.content.pm.PackageInfo;

import com.letv.search.plugin.search.model.AppEntry;

/**
 * 表示本地已安装应用程序信息。
 */
public final class LocalAppInfo extends AppEntry {
    // 本地程序包信息
    private PackageInfo packageInfo;
    // 应用别名
    private String      appLabel;

    /**
     * 创建对象
     * @param label
     *            应用程序别名
     * @param packageInfo
     *            程序包信息
     */
    public LocalAppInfo(String label, PackageInfo packageInfo) {
        super(label);

        this.appLabel = label;
        this.packageInfo = packageInfo;
    }

    /**
     * Returns the label fixed at construction; setLabelText in the base class changes only the
     * label buffer, not this value.
     */
    @Override
    public final String getLabel() {
        return appLabel;
    }

    /**
     * 返回程序包别名
     * @return the appLabel
     */
    public final String getAppLabel() {
        return appLabel;
    }

    /**
     * 返回程序包信息
     */
    public final PackageInfo getPackageInfo() {
        return packageInfo;
    }

    @Override
    public final String toString() {
        final StringBuffer sb = new StringBuffer("LocalAppInfo{");
        sb.append("packageInfo=").append(packageInfo);
        sb.append(", appLabel='").append(appLabel).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
