/*
 * Image switcher whose children always fill it with a stretched image, and whose drawing order
 * flips each time an in-animation is set, so the incoming image can be drawn over or under the
 * outgoing one.
 */
package com.letv.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

public class LetvImageSwitcher extends ImageSwitcher{
    
    private boolean reverse = true;
    
    public LetvImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void setInAnimation(Animation inAnimation) {
        super.setInAnimation(inAnimation);
        // Starts true, so the first call sets it to false and each later call toggles it.
        reverse = reverse ? false : true;
    }

    @Override
    public View getNextView() {
        // The cast requires the view factory to make ImageViews.
        ImageView view = (ImageView) super.getNextView();
        view.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        view.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // When reversed, child 0 is drawn last, on top.
        return reverse ? childCount - 1 - i : i;
    }
    
}
