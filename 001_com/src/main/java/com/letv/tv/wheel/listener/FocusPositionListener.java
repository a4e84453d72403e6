package com.letv.tv.wheel.listener;

/**
 * Told where the focus frame of a wheel panel goes: its size and its place on the screen, and
 * whether the panel itself asked for that focus.
 */
public interface FocusPositionListener {
    /**
     * requested false means the focus came without the panel asking for it.
     */
    void onFocusPosition(int width, int height, int x, int y, boolean requested);
}
