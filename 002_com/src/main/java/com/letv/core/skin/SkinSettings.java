/*
 * Public entry point for reading skin settings; each call returns a fresh copy of the state loaded
 * by SkinSettingsHolder, so edits to it stay local.
 */
package com.letv.core.skin;

import android.annotation.SuppressLint;

import java.util.HashMap;

public final class SkinSettings {
	
	private static String  appPackage = "com.yr.smblog";
	
    private static int initCount = 0;
    
    @SuppressLint("UseSparseArrays")
	private static final HashMap<Integer, Object> objectCache =
            new HashMap<Integer, Object>();
	
	/**
	 * 获取皮肤配置。
	 */
	public static SkinSettingsState getSkinSettings() {
		return SkinSettingsHolder.copyShared();
	}
}
