/*
 * Serializable holder of app launch parameters with plain getters and setters, so it can be
 * carried as one value.
 */
package com.letv.b.a.params;

import java.io.Serializable;

public final class IntentParams2 implements Serializable
{
	/**
	 * Fixed version id for Java serialization. Changing it makes earlier serialized copies fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int launchMode;
	private String action;
	private String storePackageName;
	private String appPackageName;
	private String className;
	private String appName;
	private int minVersionCode;
	private int versionCode;
	private String label;

	public final String getAppPackageName()
	{
		return appPackageName;
	}

	public final void setAppPackageName(String appPackageName)
	{
		this.appPackageName = appPackageName;
	}

	public final String getAppName()
	{
		return appName;
	}

	public final void setAppName(String appName)
	{
		this.appName = appName;
	}

	public final String getLabel()
	{
		return label;
	}

	public final void setStorePackageName(String storePackageName)
	{
		this.storePackageName = storePackageName;
	}

	public final int getMinVersionCode()
	{
		return minVersionCode;
	}

	public final int getVersionCode()
	{
		return versionCode;
	}

	public final void setLabel(String label)
	{
		this.label = label;
	}

	@Override
	public final String toString()
	{
		// The printed prefix is IntentParams, and appName appears as appname. versionCode and
		// label are not printed, while launchMode, action and className are.
		return "IntentParams{" +
				"launchMode=" + launchMode +
				", action='" + action + '\'' +
				", storePackageName='" + storePackageName + '\'' +
				", appPackageName='" + appPackageName + '\'' +
				", className='" + className + '\'' +
				", appname='" + appName + '\'' +
				", minVersionCode=" + minVersionCode +
				'}';
	}
}
