/*
 * Overlay layout that blocks touches to the content beneath it while it is visible.
 */
package com.le.lepay.unitedsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.letv.pay.view.scaleview.ScaleRelativeLayout;

public class MontmorilloniteLayer extends ScaleRelativeLayout {

    public MontmorilloniteLayer(Context context) {
        super(context);
    }

    public MontmorilloniteLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MontmorilloniteLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent handler still runs first, but its result is ignored. The return value depends
        // only on visibility, so hidden or gone layers let touches through.
        super.onTouchEvent(event);
        //本层可见时消费触屏事件，不再往下传，以禁止操作下层内容
        int viewVisible= this.getVisibility();
        if(viewVisible != VISIBLE){
            return false;
        }
        return true;
    }
}
