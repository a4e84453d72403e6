/*
 * Abstract loading view that sends every message through one hook. setSimpleDisplayMessage wraps a
 * plain string in a BaseDisplayMessage and passes it to setDisplayMessage, which hands it to the
 * subclass's applyDisplayMessage. Both public setters are final, so subclasses can change only how
 * a message is shown.
 */
package com.letv.sysletvplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleRelativeLayout;

public abstract class AbsLoadingView extends ScaleRelativeLayout {

    public AbsLoadingView(Context context) {
        super(context);
    }

    public AbsLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AbsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSimpleDisplayMessage(String loadingText) {
        this.setDisplayMessage(new BaseDisplayMessage(loadingText));
    }

    public final void setDisplayMessage(BaseDisplayMessage msg) {
        applyDisplayMessage(msg);
    }

    protected abstract void applyDisplayMessage(BaseDisplayMessage msg);

    /**
     * Holds only the loading text, which may be null. SimpleLoadingView clears its title when
     * given null.
     */
    public static class BaseDisplayMessage {
        private String loadingText;

        public BaseDisplayMessage(String loadingText) {
            super();
            this.loadingText = loadingText;
        }

        public String getLoadingText() {
            return loadingText;
        }

        public void setLoadingText(String loadingText) {
            this.loadingText = loadingText;
        }
    }

}
