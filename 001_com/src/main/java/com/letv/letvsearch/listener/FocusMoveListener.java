package com.letv.letvsearch.listener;

/** Told where the focus frame goes: its size and its place on the screen. */
public interface FocusMoveListener {
	void onFocusMove(int width, int height, int x, int y);
}
