/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the request for a program's sound code.
 */
package com.branonex.lib;

import android.content.Context;

import com.branonex.lib.error.ClassParseException;
import com.branonex.lib.error.ClasssException;
import com.branonex.lib.error.ErrorException;

import java.io.IOException;

import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class HttpApiCatchMiV extends HttpApiCatchMi {
	HttpApiCatchMiV(Context context) {
	}

	/** Asks the server for the code of a program; the answer is JSON with "code". */
	String applyCode(String videoId, String title, String thumb, String url, String extension,
			String description, String appKey) throws ClassParseException, ClasssException, IOException,
			JSONException, ParseException, ErrorException {
		// Null fields are left out, because JSONObject.put with null removes the key.
		JSONObject json = new JSONObject();
		json.put("videoId", videoId);
		json.put("title", title);
		json.put("thumb", thumb);
		json.put("url", url);
		json.put("extension", extension);
		json.put("description", description);
		// appKey travels as a request header, not in the JSON body; an answer of status 400 or
		// more throws ErrorException.
		return doHttpRequest(createHttpPost(sServerUrl + "/applycode", new BasicNameValuePair("appKey", appKey), json),
				null);
	}
}
