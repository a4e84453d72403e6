/*
 * Relative layout whose drawing, including its children, is clipped to rounded corners by a
 * RoundAngleHelper created in every constructor.
 */
package com.letv.core.roundangleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleRelativeLayout;

public class RoundAngleRelativeLayout extends ScaleRelativeLayout
						implements RoundAngleTarget {

	private RoundAngleHelper helper;

	public RoundAngleRelativeLayout(Context context) {
		super(context);
		
		// With null attributes the helper keeps the default radius resource and insets the mask by
		// padding.
		initHelper(context, null);
	}
	
	public RoundAngleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initHelper(context, attrs);
	}
	
	public RoundAngleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
		// helper and recurse endlessly.
		super.draw(canvas);
	}
	
	/**
	 * Delegates to the helper, which draws the content and then masks the corners.
	 */
	@Override
	public void draw(Canvas canvas) {
		helper.draw(canvas);
	}
	
}
