/*
 * Reasons a play history load was started; NONE marks no load running.
 */
package com.letv.tv.history.fragment.history;

public enum PlayHistoryRequestTypeEnum {
    NONE,
    RESUME,
    BUFFER,
    KEY_DOWN,
    REMOVE,
}
