/*
 * A LinearLayout built on ScaleLinearLayout that clips itself and its children to rounded corners.
 * draw passes the canvas to a RoundAngelViewManager, which calls superDraw for the normal drawing
 * and masks the result; radius and padding handling come from the constructor's attributes.
 */
package com.letv.core.roundangleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleLinearLayout;

/** 
 * 圆角LinearLayout
 */
public class RoundAngleLinearLayout extends ScaleLinearLayout implements RoundAngelViewInterface{
    
    private RoundAngelViewManager manager;
    
    public RoundAngleLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public RoundAngleLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleLinearLayout(Context context)
    {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
    	manager = new RoundAngelViewManager(context, this, attrs);
    }

    @Override
    public void draw(Canvas canvas)
    {
        manager.draw(canvas);
    }
    
    @Override
    public void superDraw(Canvas canvas) {
    	// Calls the base draw directly so the manager's callback does not re-enter this class's
    	// draw and recurse.
    	super.draw(canvas);
    }
    
    @Override
    public int getAngleSize() {
    	return manager.getAngleSize();
    }
}
