package com.letv.core.activity;

/**
 * The host's listener of a content page's focus, which a {@link PageFocusable} page hands to its
 * paged view; nothing in the tree calls a member of it.
 */
public interface PageFocusListener {
}
