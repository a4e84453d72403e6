/*
 * Asks the package manager for installed packages, either to list launchable apps other than the
 * host app or to check for one package name. Exceptions from the package manager are printed, and
 * the query then counts as returning nothing.
 */
package com.letv.search.plugin.util2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.search.local.app.LocalAppInfo;

import java.util.ArrayList;
import java.util.List;

public final class InstalledAppUtils {
	/**
	 * Keeps only packages that have a launch intent and drops the host package, whose name comes
	 * from HostConfigManager. The label is loaded for every package before this filter runs. A
	 * failed query returns an empty list, not null.
	 */
	public static List<LocalAppInfo> getInstalledApps() {
		PackageManager packageManager = null;
		List<PackageInfo> packages = null;
		try {
			packageManager = ContextHolder.getContext().getPackageManager();
			packages = packageManager.getInstalledPackages(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<LocalAppInfo> apps = new ArrayList<LocalAppInfo>();
		if (null != packageManager && null != packages && packages.size() > 0) {
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				String appLabel = (String) packageInfo.applicationInfo.loadLabel(packageManager);
				if (hasLaunchIntent(packages.get(i).packageName)) {
					String packageName = packages.get(i).packageName;
					if (StringUtils2.isEmpty(packageName)
							|| !packageName.equals(HostConfigManager.getHostPackageName())) {
						apps.add(new LocalAppInfo(appLabel, packageInfo));
					}
				}
			}
		}
		return apps;
	}

	/**
	 * Scans every installed package in turn. An empty name and a failed query both give false.
	 */
	public static boolean isPackageInstalled(String packageName) {
		if (StringUtils2.isEmpty(packageName)) {
			return false;
		}
		List<PackageInfo> list = null;
		try {
			list = ContextHolder.getContext().getPackageManager().getInstalledPackages(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (list != null) {
			for (PackageInfo packageInfo : list) {
				if (packageName.equals(packageInfo.packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A package counts as launchable when the package manager returns a launch intent for it. An
	 * exception counts as not launchable.
	 */
	private static boolean hasLaunchIntent(String packageName) {
		if (StringUtils2.isEmpty(packageName)) {
			return false;
		}
		try {
			PackageManager pm = ContextHolder.getContext().getPackageManager();
			return pm.getLaunchIntentForPackage(packageName) != null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
