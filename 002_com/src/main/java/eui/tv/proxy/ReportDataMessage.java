/*
 * Payload for type 1; runLoop sends its event name, label and params through reportPageWithParams.
 */
package eui.tv.proxy;

import java.util.Map;

final class ReportDataMessage {
    private String eventName;
    private String eventLabel;
    private Map<String, String> params;

    final String getEventName() {
        return eventName;
    }

    final String getEventLabel() {
        return eventLabel;
    }

    final Map<String, String> getParams() {
        return params;
    }
}
