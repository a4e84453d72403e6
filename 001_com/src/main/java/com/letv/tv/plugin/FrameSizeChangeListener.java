/*
 * Declares one callback that supplies a frame size as an int array.
 */
package com.letv.tv.plugin;

public interface FrameSizeChangeListener {
	int[] getFrameSize();
}
