package com.letv.search.plugin.detail.leanback.data;

/**
 * Event: the signed-in account changed; the detail screen fetches the VIP state again.
 */
public class AccountUpdateEvent {
}
