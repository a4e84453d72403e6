package com.letv.search.plugin.common.view;

/**
 * 位置变化时监听器
 */
public interface ScrollPositionListener {

    /**
     * 位置选中变更回调
     */
    void onPositionSelected(int pos);

    /**
     * 位置变更时回调
     */
    void onPositionChanged(int pos);
}
