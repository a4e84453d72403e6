package com.letv.search.plugin.detail.leanback.data;

/**
 * Event: a fresh VIP result is stored; the detail header reloads its VIP purchase area.
 */
public class LepayReloadEvent {
}
