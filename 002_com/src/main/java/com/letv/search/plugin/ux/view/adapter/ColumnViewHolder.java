/*
 * Base class for each row holder in the result list. It finds the row's title and horizontal list
 * in the row view, and each subclass fills them in bindData.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.ResultListView;

import java.util.List;

public abstract class ColumnViewHolder extends RecyclerView.ViewHolder {


    final ResultListAdapter parent;
    TextView titleView;
    ResultListView recyclerView;

    public ColumnViewHolder(ResultListAdapter parent, View itemView) {
        super(itemView);
        this.parent = parent;
        titleView = (TextView) itemView.findViewById(R.id.horizontal_title);
        recyclerView = (ResultListView) itemView.findViewById(R.id.horizontal_recyclerview);
    }

    /**
     * The row's items come from the ResultProvider handed to the inner ResultListView.
     */
    public void setAdapter(ResultProvider adapter) {
        recyclerView.bindAdapter(adapter);
    }

    public abstract void bindData(List results);
}
