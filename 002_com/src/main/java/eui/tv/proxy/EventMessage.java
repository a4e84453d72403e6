/*
 * Payload of type 4, the only kind ThirdReportManager.enqueue creates; runLoop passes its four
 * fields to reportEventDetail.
 */
package eui.tv.proxy;

import java.util.Map;

final class EventMessage {
	private String category;
	private String action;
	private String label;
	private Map<String, String> params;

	EventMessage(String category, String action, String label, Map<String, String> params) {
		this.category = category;
		this.action = action;
		this.label = label;
		// The map is kept by reference, not copied.
		this.params = params;
	}

	final String getCategory() {
		return category;
	}

	final String getAction() {
		return action;
	}

	final String getLabel() {
		return label;
	}

	final Map<String, String> getParams() {
		return params;
	}
}
