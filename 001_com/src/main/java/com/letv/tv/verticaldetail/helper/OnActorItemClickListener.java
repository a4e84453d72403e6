/*
 * Callback for clicks on an item in an actor list.
 */
package com.letv.tv.verticaldetail.helper;

/**
 * actor 列表 的监听
 */

public interface OnActorItemClickListener {
    /**
     * Receives the clicked position and whether the item currently has focus.
     */
    void OnActorItemClick(int position, boolean isHasFocus);
}
