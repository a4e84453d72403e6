/*
 * Holder for the spacer row; it keeps its adapter and binds nothing, because onBindViewHolder
 * skips it.
 */
package com.letv.search.plugin.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpaceHolder extends RecyclerView.ViewHolder
{
	final ResultAdapter adapter;

	public SpaceHolder(ResultAdapter paramResultAdapter, View paramView)
	{
		super(paramView);
		this.adapter = paramResultAdapter;
	}
}
