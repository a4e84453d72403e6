package com.letv.core.view;

/**
 * The page listener under the name the older host search screens implement; the grid hands them
 * the same page notices as any PageChangeListener.
 */
public interface OnPageChangeListener extends PageChangeListener {
}
