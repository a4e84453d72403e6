/*
 * A plain View whose drawing, background included, is clipped to rounded corners. Each constructor
 * creates a RoundAngelViewManager from the attributes; draw delegates to it, and superDraw hands
 * it the View's own draw.
 */
package com.letv.core.roundangleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** 
 * 圆角View
 */
public class RoundAngleView extends View implements RoundAngelViewInterface{
    
    private RoundAngelViewManager manager;
    
    public RoundAngleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public RoundAngleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleView(Context context)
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
        // Background and content are both drawn inside the manager's layer, so the mask rounds
        // both of them.
        manager.draw(canvas);
    }
    
    @Override
    public void superDraw(Canvas canvas) {
    	super.draw(canvas);
    }
    
    @Override
    public int getAngleSize() {
    	return manager.getAngleSize();
    }
}
