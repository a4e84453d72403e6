/*
 * Typed lookups on an org.json JSONObject that return the caller's default when the key is absent
 * or its value can't be read as the requested type. Every Throwable is swallowed, including one
 * from a null jsonObj, so these methods never throw.
 */
package com.letv.core.utils;

import org.json.JSONObject;

public class JsonUtils {
    
	public static String getString(JSONObject jsonObj, String key, String def) {
		try {
			if (jsonObj.has(key))
				def = jsonObj.getString(key);
		} catch (Throwable e) {
		}
		return def;
	}

	public static int getInt(JSONObject jsonObj, String key, int def) {
		try {
			// A key that exists but holds something unreadable as an int, such as "abc", throws
			// inside getInt; the catch then leaves def as the result.
			if (jsonObj.has(key))
				def = jsonObj.getInt(key);
		} catch (Throwable e) {
		}
		return def;
	}

	public static double getDouble(JSONObject jsonObj, String key, double def) {
		try {
			if (jsonObj.has(key))
				def = jsonObj.getDouble(key);
		} catch (Throwable e) {
		}
		return def;
	}

	public static long getLong(JSONObject jsonObj, String key, long def) {
		try {
			if (jsonObj.has(key))
				def = jsonObj.getLong(key);
		} catch (Throwable e) {
		}
		return def;
	}

	public static boolean getBoolean(JSONObject jsonObj, String key, boolean def) {
		try {
			if (jsonObj.has(key))
				def = jsonObj.getBoolean(key);
		} catch (Throwable e) {
		}
		return def;
	}
}
