/*
 * Runs a widget service whose widget context is rebuilt by a WidgetReloader made from the given
 * Context, keeping the passed widget location.
 */
package letv.plugin.framework.service.plugin;

import android.content.Context;

import letv.plugin.framework.core.WidgetManager;
import letv.plugin.framework.core.WidgetReloader;

public class PluginServiceSeparateProcess extends AbsPluginService {

    private final WidgetReloader widgetReloader;

    public PluginServiceSeparateProcess(String widgetServiceClassName, int widgetId,
                                        String widgetLocation, Context context) {
        super(widgetServiceClassName, widgetId, widgetLocation);
        widgetReloader = new WidgetReloader(context);
    }

    @Override
    protected void initRequiredComponents() {
        if(this.widgetReloader != null){
            mWidget = WidgetManager.getInstance().getWidget(widgetId);
            // A new context is made on every environment rebuild instead of reusing the widget's
            // own one.
            mWidgetContext = widgetReloader.reMakeWidgetContext(mWidget);
        }
    }

}
