/*
 * Payload for type 5 messages in ThirdReportManager, which passes its name, key list, value list
 * and extra maps unchanged to reportBatch.
 */
package eui.tv.proxy;

import java.util.HashMap;
import java.util.List;

final class BatchMessage {
	private String name;
	private List<String> keys;
	private List<String> values;
	private List<HashMap<String, String>> extras;

	final String getName() {
		return name;
	}

	final List<String> getKeys() {
		return keys;
	}

	final List<String> getValues() {
		return values;
	}

	final List<HashMap<String, String>> getExtras() {
		return extras;
	}
}
