package com.letv.search.plugin.detail.leanback.data;

/**
 * Posted when the detail header shows its VIP purchase area; reaches the VipButtonInitEvent subscribers.
 */
public class LepayShownEvent extends VipButtonInitEvent {
}
