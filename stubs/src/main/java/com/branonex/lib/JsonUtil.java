/*
 * Stand-in for the SoundInk audio-watermark TV SDK (com.branonex.lib, not served): JSON answers of the SDK server.
 */
package com.branonex.lib;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtil {
	/** The code the server gave for the program; 0 when there is none. */
	static int parseCode(String json) {
		try {
			return new JSONObject(json).optInt("code", 0);
		} catch (JSONException e) {
			return 0;
		}
	}

	/** The "message" of an error answer. */
	static String parseErrorMessage(String json) throws JSONException {
		return new JSONObject(json).getString("message");
	}
}
