package com.letv.tv.control.letv.manager;

/**
 * 拖动进度的接口拦截<br/>
 *
 */
public interface SeekInterceptor {
    /**
     * 拦截拖动之前的操作<br/>
     *
     * @param to 拖动的点<br/>
     * @return 新的点<br/>
     */
    int interceptSeek(int to);
}
