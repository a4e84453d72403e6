/*
 * Helpers for subclasses that parse a JSON response text and pull out its result array: as an
 * array, as its text, as its first object, or as that object's text. Each returns null when the
 * key is absent. Each throws JSONException on text that does not parse or when result is not an
 * array.
 */
package com.letv.letvsearch.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseDataUtils {
	protected static final String jsonType = ".json";

	protected static String getJSONOfResult(String result) throws JSONException {
		JSONObject jsonObject = new JSONObject(result);
		return jsonObject.has("result") ? jsonObject.getJSONArray("result").toString() : null;
	}

	protected static String getJSONOfResultOne(String result) throws JSONException {
		JSONObject jsonObject = new JSONObject(result);
		// An empty result array makes getJSONObject(0) throw JSONException rather than return
		// null.
		return jsonObject.has("result") ? jsonObject.getJSONArray("result").getJSONObject(0)
				.toString() : null;
	}

	protected static JSONObject getJSONOfResultOneObj(String result) throws JSONException {
		JSONObject jsonObject = new JSONObject(result);
		return jsonObject.has("result") ? jsonObject.getJSONArray("result").getJSONObject(0) : null;
	}

	protected static JSONArray getJSONOfResultObj(String result) throws JSONException {
		JSONObject jsonObject = new JSONObject(result);
		return jsonObject.has("result") ? jsonObject.getJSONArray("result") : null;
	}
}
