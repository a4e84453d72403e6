/*
 * Dispatches a widget show event: a general show listener, if set, takes every event; otherwise
 * the widget type picks between a cloud-window callback and a tag callback. Nine types (BASICWIKI,
 * BASICMIX, ADGIFT, VOTE, ADINFO, CODEGIFT, COUPONGIFT, CARDGAME, VIDEOCLIP) count as cloud
 * windows, and all other types count as tags.
 */
package cn.com.zalrivik.norvarex.listener;

import android.support.annotation.Nullable;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.interf.IWidgetShowListener;

public class OnShowListenerAdapter implements IWidgetShowListener<WidgetInfo> {

    /**
     * Gets onTagShow for every widget type that is not one of the nine cloud-window types.
     */
    private OnTagShowListener mOnTagShowListener;
    /**
     * Receives onCloudWindowShow for the nine cloud-window types listed in onShow.
     */
    private OnCloudWindowShowListener mOnCloundWindowListener;
    /**
     * Overrides both typed listeners when set.
     */
    private IWidgetShowListener mWidgetShowListener;

    public void setOnTagShowListener(OnTagShowListener tagShowListener) {
        this.mOnTagShowListener = tagShowListener;
    }

    public void setOnCloundWindowListener(OnCloudWindowShowListener onCloundWindowListener) {
        this.mOnCloundWindowListener = onCloundWindowListener;
    }

    public void setWidgetShowListener(IWidgetShowListener widgetShowListener) {
        this.mWidgetShowListener = widgetShowListener;
    }

    @Override
    public void onShow(@Nullable WidgetInfo widgetInfo) {
        // The general listener gets every call, null widgetInfo included, and no type routing
        // happens.
        if (mWidgetShowListener != null) {
            mWidgetShowListener.onShow(widgetInfo);
        } else {
            // Without a general listener, a null widgetInfo produces no callback.
            if (widgetInfo != null) {
                WidgetInfo.WidgetType widgetType = widgetInfo.getWidgetType();
                // Each cloud-window case repeats the same null-checked call and then breaks; a
                // type that should count as a cloud window needs its own case here, or it falls
                // through to the tag listener in default.
                switch (widgetType) {
                    case BASICWIKI:
                        if (mOnCloundWindowListener != null) {
                            mOnCloundWindowListener.onCloudWindowShow();
                        }
                        break;
                    case BASICMIX:
                        if (mOnCloundWindowListener != null) {
                            mOnCloundWindowListener.onCloudWindowShow();
                        }
                        break;
                    case ADGIFT:
                        if (mOnCloundWindowListener != null) {
                            mOnCloundWindowListener.onCloudWindowShow();
                        }
                        break;
                    case VOTE:
                        if (mOnCloundWindowListener != null) {
                            mOnCloundWindowListener.onCloudWindowShow();
                        }
                        break;
                    case ADINFO:
                        if (mOnCloundWindowListener != null) {
                            mOnCloundWindowListener.onCloudWindowShow();
                        }
                        break;
                    case CODEGIFT:
                        if (mOnCloundWindowListener != null) {
                            mOnCloundWindowListener.onCloudWindowShow();
                        }
                        break;
                    case COUPONGIFT:
                        if (mOnCloundWindowListener != null) {
                            mOnCloundWindowListener.onCloudWindowShow();
                        }
                        break;
                    case CARDGAME:
                        if (mOnCloundWindowListener != null) {
                            mOnCloundWindowListener.onCloudWindowShow();
                        }
                        break;
                    case VIDEOCLIP:
                        if (mOnCloundWindowListener != null) {
                            mOnCloundWindowListener.onCloudWindowShow();
                        }
                        break;
                    // Every type not listed above is treated as a tag show, and with no tag
                    // listener set the event is dropped.
                    default:
                        if (mOnTagShowListener != null) {
                            mOnTagShowListener.onTagShow();
                        }
                        break;
                }

            }
        }
    }
}
