package letv.plugin.framework.core;

import android.content.Context;

import letv.plugin.framework.base.WidgetContext;

/**
 * The WidgetContext that WidgetContextMaker builds around a context whose LoadedApk and Resources
 * are the plugin's.
 */
final class WidgetContextWrapper extends WidgetContext {
    private final int mWidgetId;

    WidgetContextWrapper(int widgetId, Context base) {
        super(base);
        mWidgetId = widgetId;
    }

    @Override
    public int getWidgetId() {
        return mWidgetId;
    }
}
