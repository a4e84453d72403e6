/*
 * Single callback, handlerIt, taking no arguments and returning nothing.
 */
package com.letv.tv.menuview.listener;

/**
 * 菜单栏滚动切换条目回调接口
 * HandlerScrollInterface
 *
 */
public interface HandlerScrollInterface {
    
    void handlerIt();
    
}
