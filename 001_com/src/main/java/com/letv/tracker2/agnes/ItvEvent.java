package com.letv.tracker2.agnes;

import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.EventType;

/**
 * An event that is not sent at once: Agnes.report(ItvEvent) adds it to the batch file of the current
 * send interval, and the whole batch goes out when the interval ends. Built like an Event.
 */
public class ItvEvent extends Event {

    /**
     * Package-private like the other constructors, so only the agnes package creates interval
     * events. Each passes its arguments unchanged to the matching Event constructor.
     */
    ItvEvent(String appId, String appRunId, Version appVer, EventType etype) {
        super(appId, appRunId, appVer, etype);
    }

    ItvEvent(String appId, String appRunId, Version appVer, String stype) {
        super(appId, appRunId, appVer, stype);
    }

    ItvEvent(String appId, String appRunId, Version appVer, String widgetId, EventType etype) {
        super(appId, appRunId, appVer, widgetId, etype);
    }

    ItvEvent(String appId, String appRunId, Version appVer, String widgetId, String stype) {
        super(appId, appRunId, appVer, widgetId, stype);
    }
}
