/*
 * Key and value payload for type 6, sent through reportPage.
 */
package eui.tv.proxy;

final class SimpleMessage {
    private String key;
    private String value;

    final String getKey() {
        return key;
    }

    final String getValue() {
        return value;
    }
}
