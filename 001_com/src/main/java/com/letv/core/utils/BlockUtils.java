/*
 * Stores a list position in a view's tag under R.id.tag_adapter_position and reads it back,
 * returning -1 when the view is null or no position was stored.
 */
package com.letv.core.utils;

import android.support.annotation.Nullable;
import android.view.View;

import com.letv.core.R;

public final class BlockUtils {

    private BlockUtils() {
    }

    /**
     * 获取绑定的position
     */
    public static int getAdapterPosition(@Nullable View view) {
        if (view != null) {
            // The cast assumes the tag was set by setAdapterPosition; any other type stored under
            // this id throws ClassCastException.
            Integer position = (Integer) view.getTag(R.id.tag_adapter_position);
            return position == null ? -1 : position;
        }
        return -1;
    }

    /**
     * 绑定 position
     */
    public static void setAdapterPosition(@Nullable View view, int position) {
        if (view != null) {
            view.setTag(R.id.tag_adapter_position, position);
        }
    }
}
