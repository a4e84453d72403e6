package com.letv.search.plugin.detail.leanback.data;

/**
 * Event: the detail header presenter stops listening on the event bus.
 */
public class UnregisterHeaderEvent {
}
