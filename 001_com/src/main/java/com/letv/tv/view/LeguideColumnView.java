/*
 * Scaling frame layout that inflates the guide column layout into itself at construction and takes
 * focus as one unit: it is focusable and blocks its descendants from focus, so key events go to
 * this view and any key listener set on it rather than to its children.
 */
package com.letv.tv.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.tv.R;

public class LeguideColumnView extends ScaleFrameLayout {

    private Context mContext;

    public LeguideColumnView(Context context) {
        super(context);
        this.mContext = context;

        onCreate();
        setFocusable(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    private void onCreate() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with attachToRoot false so that addView below can add it once with explicit
        // wrap-content params.
        View mainView = inflater.inflate(R.layout.layout_leguide_column, this, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mainView, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
