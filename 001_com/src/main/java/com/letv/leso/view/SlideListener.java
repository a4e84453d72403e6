package com.letv.leso.view;

/**
 * Listener type of SlideHorizontalScrollView.slideListener; it declares no calls.
 */
public interface SlideListener {
}
