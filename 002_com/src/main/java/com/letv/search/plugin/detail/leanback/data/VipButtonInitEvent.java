package com.letv.search.plugin.detail.leanback.data;

/**
 * Event: the detail header's VIP purchase area is set up.
 */
public class VipButtonInitEvent {
}
