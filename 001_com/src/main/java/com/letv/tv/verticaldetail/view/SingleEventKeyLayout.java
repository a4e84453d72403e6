/*
 * Relative layout that logs each key down and key up event, then handles it exactly as its
 * superclass would.
 */
package com.letv.tv.verticaldetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleRelativeLayout;

public class SingleEventKeyLayout extends ScaleRelativeLayout {

    public SingleEventKeyLayout(Context context) {
        super(context);
    }

    public SingleEventKeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleEventKeyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logging only; the return value comes straight from the superclass.
        Logger.e("SingleEventKeyLayout", "SingleEventKeyLayout onKeyDown");

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.e("SingleEventKeyLayout", "SingleEventKeyLayout onKeyUp");
        return super.onKeyUp(keyCode, event);
    }

}
