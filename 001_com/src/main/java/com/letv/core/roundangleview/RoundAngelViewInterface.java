/*
 * Lets RoundAngelViewManager run a view's own base drawing and read its corner radius.
 */
package com.letv.core.roundangleview;

import android.graphics.Canvas;

public interface RoundAngelViewInterface {

	public void superDraw(Canvas canvas);

	public int getAngleSize();

}
