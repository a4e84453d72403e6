/*
 * A single callback with no arguments, for a key-down event.
 */
package com.letv.letvsearch.interfaces;

public interface IFragmentKeyListener {
	public void onKeyDown();
}
