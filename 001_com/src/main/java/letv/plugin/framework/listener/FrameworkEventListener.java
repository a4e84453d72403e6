package letv.plugin.framework.listener;

import letv.plugin.framework.event.FrameworkEvent;

public interface FrameworkEventListener {
    /**
     * Called once for each framework event reported to this listener.
     */
    void onFrameworkEvent(FrameworkEvent frameworkEvent);
}
