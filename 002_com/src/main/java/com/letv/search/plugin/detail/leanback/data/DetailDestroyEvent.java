package com.letv.search.plugin.detail.leanback.data;

/**
 * Posted when the detail screen is destroyed; reaches the UnregisterHeaderEvent subscribers.
 */
public class DetailDestroyEvent extends UnregisterHeaderEvent {
}
