/*
 * WebView that turns a D-pad down press into a fixed scroll while the page can still scroll down,
 * and passes every other key event to WebView.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

public class LeWebView extends WebView {

    public LeWebView(Context context) {
        super(context);
    }

    public LeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                && canScrollVertically(1))) {

            return super.dispatchKeyEvent(event);

        } else {

            // Adds the step to the current offset; returning true consumes the press so WebView
            // does not also handle it. Key-up events still reach super.
            scrollTo(0, getScrollY() + duation);

            return true;
        }
    }

    //下移距离
    private int duation = 100;
}
