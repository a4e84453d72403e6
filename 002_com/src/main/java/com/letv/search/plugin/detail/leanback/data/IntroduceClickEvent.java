package com.letv.search.plugin.detail.leanback.data;

/**
 * Posted when the introduction fragment is clicked; reaches the CloseFragmentEvent subscribers.
 */
public class IntroduceClickEvent extends CloseFragmentEvent {
}
