/*
 * Holder for a clips title row; the constructor casts the root view, so the title layout's root
 * must be a TextView.
 */
package com.letv.search.plugin.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.TitleResult;

public final class TitleHolder extends RecyclerView.ViewHolder
{
	private TextView titleView;
	final ResultAdapter adapter;

	public TitleHolder(ResultAdapter paramResultAdapter, View paramView)
	{
		super(paramView);
		this.adapter = paramResultAdapter;
		this.titleView = ((TextView)paramView);
	}

	/**
	 * Sets text only for a TitleResult; any other item, or null, leaves the previous text
	 * unchanged.
	 */
	public final void bind(BaseResult paramBaseResult)
	{
		if ((paramBaseResult instanceof TitleResult))
			this.titleView.setText(((TitleResult)paramBaseResult).getTitle());
	}
}
