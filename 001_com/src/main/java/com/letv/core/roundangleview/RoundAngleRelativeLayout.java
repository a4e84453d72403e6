package com.letv.core.roundangleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleRelativeLayout;

/** 
 * 圆角RelativeLayout
 */
public class RoundAngleRelativeLayout extends ScaleRelativeLayout implements RoundAngelViewInterface{
    
    /**
     * Created in every constructor, and here it is read by draw and getAngleSize.
     */
    private RoundAngelViewManager manager;
    
    public RoundAngleRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public RoundAngleRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleRelativeLayout(Context context)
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
        // Drawing goes through manager.draw, which applies the rounded mask.
        manager.draw(canvas);
    }
    
    @Override
    public void superDraw(Canvas canvas) {
    	// Base drawing, called by manager.draw inside its layer.
    	super.draw(canvas);
    }
    
    @Override
    public int getAngleSize() {
    	// Returns the configured radius used by draw.
    	return manager.getAngleSize();
    }
}
