package com.letv.search.plugin.detail.leanback.data;

/**
 * Posted when a VIP result has been fetched; reaches the LepayReloadEvent subscribers.
 */
public class EmptyHolderP extends LepayReloadEvent {
}
