package com.letv.tv2.plugin.widget;

/**
 * The panel around a {@link MarqueeTextView}, told when the text starts or stops scrolling.
 */
public interface PanelView {
    /**
     * true when the marquee starts scrolling, false when it stops.
     */
    void onMarqueeEnabledChanged(boolean enabled);
}
