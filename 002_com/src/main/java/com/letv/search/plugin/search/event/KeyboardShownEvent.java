package com.letv.search.plugin.search.event;

/**
 * Posted on the EventBus by the T9 keyboard when its layer is shown or changes, so the input
 * panel redraws.
 */
public final class KeyboardShownEvent {
}
