package letv.plugin.framework.core;

import android.content.Context;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.base.WidgetContext;

/**
 * Makes a widget's context again in a process other than the one that loaded it (a plugin service
 * in its own process).
 */
public final class WidgetReloader {
    private final Context mContext;

    public WidgetReloader(Context context) {
        mContext = context;
    }

    public WidgetContext reMakeWidgetContext(Widget widget) {
        // A null widget gives null; the context is built on this process's context, not on the one
        // that loaded the widget.
        return widget == null ? null : WidgetContextMaker.makeWidgetContext(widget, mContext);
    }
}
