package letv.plugin.framework.base;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The Context a plugin runs in: the host's package with the plugin's class loader and resources
 * behind it, and the id of the widget it belongs to.
 */
public abstract class WidgetContext extends ContextWrapper {

    protected WidgetContext(Context base) {
        super(base);
    }

    /**
     * The id from the widget's widget_id meta-data, used to look the widget up in WidgetManager.
     */
    public abstract int getWidgetId();
}
