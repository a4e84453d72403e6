/*
 * Linear layout whose drawing is clipped to rounded corners by a RoundAngleHelper built in each
 * constructor from the same attributes.
 */
package com.letv.core.roundangleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleLinearLayout;

public class RoundAngleLinearLayout extends ScaleLinearLayout
						implements RoundAngleTarget {

	private RoundAngleHelper helper;
	
	public RoundAngleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initHelper(context, attrs);
	}
	
	public RoundAngleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
		// The helper draws the content through drawContent, then masks the corners.
		helper.draw(canvas);
	}
	
}
