/*
 * Payload for type 3; runLoop passes its category, action and params to reportErrorWithParams.
 */
package eui.tv.proxy;

import java.util.Map;

final class ReportMessage {
	private String category;
	private String action;
	private Map<String, String> params;


	final String getCategory() {
		return category;
	}

	final Map<String, String> getParams() {
		return params;
	}

	final String getAction() {
		return action;
	}
}
