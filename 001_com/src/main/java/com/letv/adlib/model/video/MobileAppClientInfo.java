/*
 * Client info for mobile apps, filled from a caller-supplied map: the user id comes from the "lc"
 * entry, cut to 32 characters, and the play id from "uuid", with "" returned when an entry is
 * absent.
 */
package com.letv.adlib.model.video;

import java.util.Map;

public class MobileAppClientInfo extends BaseClientInfo {
	public Map<String, String> dynamicParams;

	@Override
	public String getUserUniqueId() {
		String result = dynamicParams.get("lc");

		if (result != null && result.length() > 32)
			result = result.substring(0, 32);

		return result == null ? "" : result;
	}

	@Override
	public String getUserPlayVideoId() {
		String result = dynamicParams.get("uuid");
		return result == null ? "" : result;
	}
}
