/*
 * Base for album-style cards: it adds a corner label and two detail lines to BaseHolder, sizes the
 * card from dp_490 by dp_186 and uses default_card as the poster placeholder. Focus changes go to
 * ItemFocusManager after the base class handles them. Subclasses rearrange detailViews, and that
 * list decides which lines receive detail text.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.util2.ItemFocusManager;

import java.util.ArrayList;
import java.util.List;

public class BaseAlbumHolder extends BaseHolder
{
	private final Logger2 log = new Logger2("BaseAlbumHolder");
	/**
	 * Ordered targets for detail text, filled from index 0. initViews builds it as [detailView1,
	 * detailView2], and subclasses may replace entries.
	 */
	protected List<TextView> detailViews;
	protected TextView cornerLabel;
	protected TextView detailView1;
	protected TextView detailView2;

	public BaseAlbumHolder(View paramView)
	{
		super(paramView);
	}

	@Override
	protected void onItemFocusChanged(View paramView, boolean paramBoolean)
	{
		super.onItemFocusChanged(paramView, paramBoolean);
		ItemFocusManager.getInstance().onItemFocusChanged(paramView, paramBoolean);
	}

	@Override
	protected void setDefaultImage()
	{
		this.poster.setPlaceholderResource(R.drawable.default_card);
	}

	@Override
	protected void loadDimens()
	{
		this.cardWidth = ((int)this.resources.getDimension(R.dimen.dp_490));
		this.cardHeight = ((int)this.resources.getDimension(R.dimen.dp_186));
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		this.cornerLabel = ((TextView)this.itemView.findViewById(R.id.corner_label));
		this.detailView1 = ((TextView)this.itemView.findViewById(R.id.detail_1));
		this.detailView2 = ((TextView)this.itemView.findViewById(R.id.detail_2));
		this.detailViews = new ArrayList();
		this.detailViews.add(this.detailView1);
		this.detailViews.add(this.detailView2);
	}

	@Override
	public void bind(BaseResult paramBaseResult, int paramInt)
	{
		super.bind(paramBaseResult, paramInt);
	}

	@Override
	protected void resetViews()
	{
		super.resetViews();
		this.detailView1.setText(null);
		this.detailView2.setText(null);
		this.cornerLabel.setText(null);
	}
}
