package com.letv.search.plugin;

/**
 * Attribute sets of the plugin's own views, read by index (see attrs_search_ux.xml).
 */
public final class PluginStyleables {
    public static final int[] controllableImageView = R.styleable.ControllableImageView;
    public static final int[] RotateTextView = R.styleable.RotateTextView;
    public static final int[] SearchRatingBar = R.styleable.SearchRatingBar;
    public static final int[] TAB_VIEW = R.styleable.TabView;

    private PluginStyleables() {
    }
}
