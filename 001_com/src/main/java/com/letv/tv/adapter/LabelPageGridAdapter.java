/*
 * A BaseAdapter that subclasses extend with a label per column and a real item count.
 */
package com.letv.tv.adapter;

import android.widget.BaseAdapter;

public abstract class LabelPageGridAdapter extends BaseAdapter {
    public abstract String getLabelByColumn(int column);

    public abstract int getRealCount();
}
