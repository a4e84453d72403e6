/*
 * Provides a HashMap whose put and get can be redirected to a second map, so typed models can read
 * and write a plain map received from elsewhere without copying it. parse builds such a view by
 * creating the model class and putting the reserved key with the foreign map. The typed getters
 * return a value only when the stored object has a matching boxed type and otherwise fall back to
 * null or a default.
 */
package com.letv.search.core.plugin.bridge;

import android.support.annotation.NonNull;

import java.util.HashMap;

public class ForwardMap extends HashMap<Object, Object> {

	private static final String KEY_SET_REAL_MAP = "KEY_SET_REAL_MAP";

	/**
	 * Points at this map itself until KEY_SET_REAL_MAP is put. After the switch, entries stored
	 * here earlier are no longer returned by get, and only put, get and toString follow the
	 * redirect, so size, containsKey and iteration still see this map's own entries.
	 */
	private HashMap<Object, Object> mRealMap = this;

	// Putting KEY_SET_REAL_MAP replaces the backing map; other entries go to the backing map.
	@Override
	public Object put(Object key, Object value) {
		Object ret = this;

		if (KEY_SET_REAL_MAP.equals(key)) {
			// This branch returns this map rather than a previous value, and the value must be a
			// HashMap or the cast throws ClassCastException.
			mRealMap = (HashMap<Object, Object>) value;
		} else {
			ret = mRealMap != this ? mRealMap.put(key, value) : super.put(key,
					value);
		}

		return ret;
	}

	@Override
	public Object get(Object key) {
		return mRealMap != this ? mRealMap.get(key) : super.get(key);
	}

	public int getInt(Object key, int def) {
		Object val = this.get(key);
		if (val instanceof Integer) {
			return (Integer) val;
		}

		return def;
	}

	public String getString(Object key) {
		Object val = this.get(key);
		if (val instanceof String) {
			return (String) val;
		}

		return null;
	}

	public long getLong(Object key, long def) {
		Object val = this.get(key);
		// Widens an Integer: 5 gives 5L. A Double or String gives def.
		if (val instanceof Long || val instanceof Integer) {
			return ((Number) val).longValue();
		}

		return def;
	}

	public double getDouble(Object key, double def) {
		Object val = this.get(key);
		if (val instanceof Double || val instanceof Float) {
			return ((Number) val).doubleValue();
		}

		return (Double) def;
	}

	public double getFloat(Object key, float def) {
		Object val = this.get(key);
		if (val instanceof Float || val instanceof Double) {
			return ((Number) val).floatValue();
		}

		return (double) def;
	}

	/**
	 * Returns val itself when it already has type cls. For any other HashMap, it makes a new cls
	 * through its no-argument constructor and redirects it to val; for example, parse(plainMap,
	 * AlbumJumpModel.class) gives a model whose getAlbumId reads plainMap.get("albumId"). It
	 * returns null for a non-map value or when instantiation fails.
	 */
	public static <T extends HashMap> T parse(Object val, @NonNull Class<T> cls) {
		T ret = null;

		if (cls.isInstance(val)) {
			ret = (T) val;

		} else if (val instanceof HashMap) {
			try {
				ret = cls.newInstance();
				ret.put(KEY_SET_REAL_MAP, val);
			} catch (InstantiationException | IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	@Override
	public String toString() {
		// Prints the backing map once redirected, so the text matches what get would return.
		return mRealMap != this ? mRealMap.toString() : super.toString();
	}
}
