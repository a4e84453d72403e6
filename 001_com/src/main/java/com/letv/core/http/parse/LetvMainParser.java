/*
 * Abstract parser base whose no-argument constructor passes type 0 to LetvBaseParser, and which
 * adds a null-tolerant JSON key check.
 */
package com.letv.core.http.parse;

import org.json.JSONObject;

public abstract class LetvMainParser extends LetvBaseParser {
	public LetvMainParser() {
		super(0);
	}

	public LetvMainParser(int type) {
		super(type);
	}

	/**
	 * 判断是否包含某个key
	 */
	public boolean has(JSONObject object, String key) {
		return object != null && object.has(key);
	}
}
