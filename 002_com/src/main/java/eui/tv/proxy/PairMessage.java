/*
 * Key and value payload for type 2, sent through reportError.
 */
package eui.tv.proxy;

final class PairMessage {
	private String key;
	private String value;

	final String getKey() {
		return key;
	}

	final String getValue() {
		return value;
	}
}
