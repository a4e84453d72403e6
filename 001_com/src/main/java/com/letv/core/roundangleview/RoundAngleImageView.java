/*
 * An image view built on ScaleImageView whose whole drawing is clipped to rounded corners by a
 * RoundAngelViewManager created in each constructor. draw passes the canvas to the manager, which
 * calls back superDraw so the base drawing runs inside its mask layer.
 */
package com.letv.core.roundangleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleImageView;

/** 
 * 圆角ImageView
 */
public class RoundAngleImageView extends ScaleImageView implements RoundAngelViewInterface{
    
    private RoundAngelViewManager manager;
    
    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context)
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
    	// This must call super.draw and not draw, because draw goes back into the manager and
    	// would recurse without end.
    	super.draw(canvas);
    }
    
    @Override
    public int getAngleSize() {
    	return manager.getAngleSize();
    }
}
