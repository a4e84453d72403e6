package com.letv.search.plugin.detail.leanback.data;

/**
 * Event: the fragment shown over the detail screen is to be closed.
 */
public class CloseFragmentEvent {
}
