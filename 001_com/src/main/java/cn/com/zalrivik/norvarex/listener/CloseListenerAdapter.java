/*
 * Routes a widget close event to one general close listener, or, when none is set, uses the widget
 * type to pick a link-close callback.
 */
package cn.com.zalrivik.norvarex.listener;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.interf.IWidgetCloseListener;

public class CloseListenerAdapter implements IWidgetCloseListener<WidgetInfo> {

    private OnOutsideLinkClickListener mOnOutsideLinkClickListener;
    private IWidgetCloseListener mWidgetCloseListener;

    public void setWidgetCloseListener(IWidgetCloseListener widgetCloseListener) {
        this.mWidgetCloseListener = widgetCloseListener;
    }

    public void setOnOutsideLinkClickListener(OnOutsideLinkClickListener onOutsideLinkClickListener) {
        this.mOnOutsideLinkClickListener = onOutsideLinkClickListener;
    }

    @Override
    public void onClose(WidgetInfo widgetInfo) {
        // A general listener, once set, takes priority and receives every event, including a null
        // widgetInfo, and the type switch is skipped.
        if (mWidgetCloseListener != null) {
            mWidgetCloseListener.onClose(widgetInfo);
        } else {
            if (widgetInfo != null) {
                WidgetInfo.WidgetType widgetType = widgetInfo.getWidgetType();
                // Only INFO widgets trigger onLinkClose, and every other type is ignored.
                switch (widgetType) {
                    case INFO:
                        if (mOnOutsideLinkClickListener != null) {
                            mOnOutsideLinkClickListener.onLinkClose();
                        }
                        break;
                }
            }
        }
    }
}
