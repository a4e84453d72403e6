/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: JSON answers of the SDK server.
 */
package com.branonex.lib;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtil {
	/** The code the server gave for the program; 0 when there is none. */
	static int parseCode(String json) {
		try {
			// A missing or non-numeric code gives 0, the same as text that is no JSON.
			return new JSONObject(json).optInt("code", 0);
		} catch (JSONException e) {
			return 0;
		}
	}

	/** The "message" of an error answer. */
	static String parseErrorMessage(String json) throws JSONException {
		// Throws when the text is no JSON or has no "message".
		return new JSONObject(json).getString("message");
	}
}
