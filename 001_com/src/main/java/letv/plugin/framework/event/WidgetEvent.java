package letv.plugin.framework.event;

import letv.plugin.framework.base.Widget;

/**
 * An event of one widget; the tens digit is the phase (1 start, 2 load, 3 stop, 4 unload), the
 * units digit the step (0 in progress, 1 error, 2 success).
 */
public class WidgetEvent {
    /**
     * Tens digit is the phase and units digit the step, so 22 is a successful load and 31 a failed
     * stop.
     */
    private final int mEventType;
    private final int mError;
    private final Widget mWidget;

    public WidgetEvent(int eventType, int error, Widget widget) {
        mEventType = eventType;
        mError = error;
        mWidget = widget;
    }

    public int getEventType() {
        return mEventType;
    }

    public Widget getWidget() {
        return mWidget;
    }
}
