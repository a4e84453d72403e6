/*
 * Hooks that RoundAngleHelper calls on its host view while masking corners.
 */
package com.letv.core.roundangleview;

import android.graphics.Canvas;

public interface RoundAngleTarget {
	
	public int getRadius();
	
	public void drawContent(Canvas canvas);

}
