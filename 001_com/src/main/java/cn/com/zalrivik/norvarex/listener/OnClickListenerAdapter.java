/*
 * Dispatches a widget click to one general click listener if set; otherwise INFO widgets open
 * their URL through the outside-link listener, and all other types go to the tag listener.
 */
package cn.com.zalrivik.norvarex.listener;

import android.support.annotation.Nullable;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.interf.IWidgetClickListener;

public class OnClickListenerAdapter implements IWidgetClickListener<WidgetInfo> {

    private OnOutsideLinkClickListener mOnOutsideLinkClickListener;
    private OnTagClickListener mOnTagClickListener;
    /**
     * When set, this listener overrides both typed listeners above.
     */
    private IWidgetClickListener mWidgetClickListener;

    public void setOnOutsideLinkClickListener(OnOutsideLinkClickListener onOutsideLinkClickListener) {
        this.mOnOutsideLinkClickListener = onOutsideLinkClickListener;
    }

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.mOnTagClickListener = tagClickListener;
    }

    public void setWidgetClickListener(IWidgetClickListener widgetClickListener) {
        this.mWidgetClickListener = widgetClickListener;
    }

    @Override
    public void onClick(@Nullable WidgetInfo widgetInfo) {
        // The general listener gets every click, null widgetInfo included, and the typed listeners
        // are then skipped.
        if (mWidgetClickListener != null) {
            mWidgetClickListener.onClick(widgetInfo);
        } else {
            // With no general listener, a null widgetInfo is dropped.
            if (widgetInfo != null) {
                WidgetInfo.WidgetType widgetType = widgetInfo.getWidgetType();
                switch (widgetType) {
                    case INFO:
                        if (mOnOutsideLinkClickListener != null) {
                            // The widget's own URL is handed over, so the link target comes from
                            // its WidgetInfo.
                            mOnOutsideLinkClickListener.onLinkShow(widgetInfo.getUrl());
                        }
                        break;
                    // Any non-INFO type ends here, and a missing tag listener makes this a no-op.
                    default:
                        if (mOnTagClickListener != null) {
                            mOnTagClickListener.onTagClick();
                        }
                }

            }
        }
    }
}
