package com.letv.letvsearch.model;

import android.content.pm.ResolveInfo;

/**
 * An app of the search's app page: an installed one (its launcher ResolveInfo) or one of the app
 * store's answer (name, icon and package, parsed by fastjson).
 */
public class AppInfo {
	private String name;
	private String icon;
	private String packageName;
	/**
	 * Set only for an installed app; an app from the store's answer has a name, icon and package
	 * instead.
	 */
	private ResolveInfo mResolveInfo;
	private boolean localApp;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * The accessor names keep the m of the field, so a bean mapper sees the property as
	 * mResolveInfo.
	 */
	public ResolveInfo getmResolveInfo() {
		return mResolveInfo;
	}

	public void setmResolveInfo(ResolveInfo mResolveInfo) {
		this.mResolveInfo = mResolveInfo;
	}

	public void setLocalApp(boolean localApp) {
		this.localApp = localApp;
	}
}
