/*
 * Callbacks for detail-page sections: clicks by module id, focus changes with module id and
 * section position, and selection.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.view.View;

/**
 * 详情页ListView点击事件
 */
public interface OnRecycleVerticalItemClickListener {
    /**
     * 点击事件
     */
    void onItemClick(View view, int moduleId);

    /**
     * 焦点监听事件
     */
    void onItemHasFocus(boolean hasFocus, View view, int moduleId, int sectionPosition);

    void onSelect(int position);
}
