/*
 * Plain view whose drawing is clipped to rounded corners by a RoundAngleHelper built in each
 * constructor from the same attributes.
 */
package com.letv.core.roundangleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RoundAngleView extends View 
						implements RoundAngleTarget {
	
	private RoundAngleHelper helper;
	
	public RoundAngleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initHelper(context, attrs);
	}
	
	public RoundAngleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		initHelper(context, attrs);
	}
	
	private void initHelper(Context context, AttributeSet attrs) {
		helper = new RoundAngleHelper(context, this, attrs);
	}
	
	@Override
	public final int getRadius() {
		return helper.getRadius();
	}
	
	@Override
	public final void drawContent(Canvas canvas) {
		// Calls the inherited draw rather than this class's draw, which would route back into the
		// helper and recurse.
		super.draw(canvas);
	}
	
	@Override
	public void draw(Canvas canvas) {
		helper.draw(canvas);
	}
	
}
