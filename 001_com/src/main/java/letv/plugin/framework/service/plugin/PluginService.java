/*
 * Runs a widget service against the widget context that WidgetManager already holds, with no
 * widget location.
 */
package letv.plugin.framework.service.plugin;

import letv.plugin.framework.core.WidgetManager;

public class PluginService extends AbsPluginService {

    public PluginService(String widgetServiceClassName, int widgetId) {
        super(widgetServiceClassName, widgetId, null);
    }

    @Override
    protected void initRequiredComponents() {
        mWidget = WidgetManager.getInstance().getWidget(widgetId);
        mWidgetContext = mWidget.getWidgetContext();
    }

}
