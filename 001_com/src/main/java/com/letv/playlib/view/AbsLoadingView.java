/*
 * Base for loading views on a scaling relative layout. Callers pass either plain text or a message
 * object, and both public setters funnel into one abstract hook that each subclass implements to
 * render it. BaseDisplayMessage is a mutable holder for the loading text.
 */
package com.letv.playlib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleRelativeLayout;

/**
 * loading 视图 base
 */
public abstract class AbsLoadingView extends ScaleRelativeLayout{

    public AbsLoadingView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public AbsLoadingView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public AbsLoadingView(Context context){
        super(context);
    }

    /**
     * 设置显示的文字
     * 
     * @param message
     */
    public final void setSimpleDisplayMessage(String message) {
        // Wraps plain text in a message object so subclasses only handle one input type.
        setDisplayMessage(new BaseDisplayMessage(message));
    }

    /**
     * 设置显示状态
     * 
     * @param message
     */
    public final void setDisplayMessage(BaseDisplayMessage message) {
        // Final, so every display update reaches subclasses through showDisplayMessage alone.
        showDisplayMessage(message);
    }

    /**
     * 显示一段消息
     * 
     * @param message
     */
    protected abstract void showDisplayMessage(BaseDisplayMessage message);

    /**
     * 显示簇
     * 
     */
    public static class BaseDisplayMessage {

        private String loadingText;

        public BaseDisplayMessage(String message){
            loadingText = message;
        }

        public String getLoadingText() {
            return loadingText;
        }

        public void setLoadingText(String loadingText) {
            this.loadingText = loadingText;
        }

    }

}
