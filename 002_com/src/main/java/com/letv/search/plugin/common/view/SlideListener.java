/*
 * Marker interface with no methods, held by SlideHorizontalScrollView's listener field.
 */
package com.letv.search.plugin.common.view;

public interface SlideListener {
}
