package letv.plugin.framework.listener;

import letv.plugin.framework.event.WidgetEvent;

public interface WidgetEventListener {
    /**
     * Called once per widget event; its type packs both phase and step.
     */
    void onWidgetEvent(WidgetEvent widgetEvent);
}
