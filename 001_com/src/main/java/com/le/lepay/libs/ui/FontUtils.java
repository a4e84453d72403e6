package com.le.lepay.libs.ui;

import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

public class FontUtils {
	/**
	 * Concurrent map so lookups from several threads do not corrupt the cache; two racing misses
	 * may both create the typeface, and the last put wins.
	 */
	private static ConcurrentHashMap<String, Typeface> fonts = new ConcurrentHashMap<String, Typeface>();
	/**
	 * Loads a font from the application's assets and caches it by path.
	 */
	public static Typeface getFont(String fontPath) {
		// Requires AppContextProvider to be initialized first, otherwise the lookup below throws.
		if (null == fontPath) {
			return  null ;
		}
		Typeface typeface = fonts.get(fontPath);
		if (null == typeface) {
			typeface = Typeface.createFromAsset(AppContextProvider.getApplicationContext().getAssets(), fontPath);
			fonts.put(fontPath, typeface);
		}
		return typeface;
	}
	
}
