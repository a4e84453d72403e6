package com.letv.tv.newhistory.fragment.history;

/**
 * Only NONE allows a buffer prefetch to start.
 */
public enum PlayHistoryRequestTypeEnum {
    /**
     * 无请求
     */
    NONE,
    /**
     * resume 时的请求
     */
    RESUME,
    /**
     * buffer 预加载的请求
     */
    BUFFER,
    /**
     * 按键翻页的请求
     */
    KEY_DOWN,
    /**
     * 删除历史后的请求
     */
    REMOVE
}
