/*
 * Implementers expose superDraw(Canvas) and an integer angle size.
 */
package com.le.lepay.libs.ui;

import android.graphics.Canvas;

public interface RoundAngelViewInterface {
	
	public void superDraw(Canvas canvas);
	
	public int getAngleSize();
}
