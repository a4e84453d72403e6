/*
 * Contract for an animated focus frame: start a move, step it, draw it.
 */
package com.letv.tv.plugin;

public interface FocusMoveManager {
	void draw();

	boolean update();

	void startChange(float fX, float tX, float fY, float tY, float nW, float nH);
}
