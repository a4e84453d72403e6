package com.letv.search.plugin.detail.leanback.data;

/**
 * Posted by the plugin when the account changes; reaches the AccountUpdateEvent subscribers.
 */
public class AccountChangedEvent extends AccountUpdateEvent {
}
